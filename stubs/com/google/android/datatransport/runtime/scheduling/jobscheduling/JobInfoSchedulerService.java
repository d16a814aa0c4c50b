// Stand-in for datatransport's JobInfoSchedulerService, a framework JobService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
