/*
 * Wraps many unrelated UI, lifecycle and sensor actions in one Runnable: the integer kind picks
 * the branch and target is the object that branch acts on. Each run performs one branch only, and
 * that branch first casts target to the type it expects. Kinds 14 and 16 set up ANT connections on
 * a MonitorActivity. Kind 15 runs updateMetrics, which folds the latest speed, power, cadence and
 * heart-rate samples into on-screen values, running averages, history maps and chart series while
 * holding that activity's lock.
 */
package app.monitor.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.androidplot.Plot;
import com.androidplot.xy.SimpleXYSeries;
import com.daldetec.virtualpower.BleAdvertisementService;
import com.daldetec.virtualpower.MonitorActivity;
import com.daldetec.virtualpower.ScanBleDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import common.EmojiMetadataRepo;
import common.IndexedTask;
import dispatch.PairedTask;
import drag.DragHelper;
import emoji.MetadataRepoCallback;
import endicon.DropdownIconDelegate;
import endicon.IconDelegate;
import executors.TaskQueue;
import fileio.FileMapping;
import androidx.core.provider.FontsContractCompat.FontInfo;
import metadata.MetadataReader;
import services.ServiceLookup;
import services.ServiceNames;
import sheet.SettlingTracker;
import typeface.TypefaceFactory;
import work.UpdateScheduler;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import app.ant.scan.ActivityOwner;
import app.ant.scan.MonitorActionRunnable;
import app.ant.scan.MonitorServiceConnection;
import app.ant.scan.SimulatedSpeedTask;

/**
 * Runnable wrapper for different tasks
 */

public final class MonitorUpdateTask implements Runnable {
  /**
   * Selects the branch in run; 0 to 17 and 20 have their own cases, and any other value reaches
   * the default branch.
   */
  public final int kind;
  /**
   * Object the selected branch acts on; its runtime type must match kind or the cast in run throws
   * ClassCastException.
   */
  public final Object target;

  /**
   * Stores both values without checking them, so a kind and target that do not match only fail
   * once run is called.
   */
  public MonitorUpdateTask(int type, Object source) {
    this.kind = type;
    this.target = source;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        Activity act = (Activity) this.target;
        if (!act.isFinishing()) {
          int version = Build.VERSION.SDK_INT;
          // From API 28 on, and whenever any reflective lookup below is missing, the activity is
          // recreated with the plain recreate call.
          if (version < 28) {
            // On API 26 and 27 the reflected relaunch method is required; if it was not found,
            // control drops to the plain recreate at the end.
            boolean applyRelaunch = (version == 26 || version == 27);
            Method relaunchMethod = RecreateHelper.relaunchMethod;
            if (!applyRelaunch || relaunchMethod != null) {
              if (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null) {
                Handler handler = RecreateHelper.mainHandler;
                try {
                  // Token and activity thread are read reflectively; if either is null the nested
                  // ifs fall through to the plain recreate below.
                  Object token = RecreateHelper.tokenField.get(act);
                  if (token != null) {
                    Object activityThread = RecreateHelper.mainThreadField.get(act);
                    if (activityThread != null) {
                      Application app = act.getApplication();
                      // The callbacks are registered before the recreate or relaunch, and a
                      // PairedTask of kind 2 carrying the token is posted to the main handler.
                      RecreationCallbacks callbck = new RecreationCallbacks(act);
                      app.registerActivityLifecycleCallbacks(callbck);
                      handler.post(new PairedTask(callbck, 2, token));
                      try {
                        boolean pre28b = (version == 26 || version == 27);
                        if (pre28b) {
                          // Calls the reflected relaunch method on the activity thread with the
                          // token and fixed arguments; below API 26 the else branch uses recreate
                          // instead.
                          relaunchMethod.invoke(activityThread, token, null, null, 0, false,
                                  null, null, false, false);
                          return;
                        } else {
                          act.recreate();
                          return;
                        }
                      } finally {
                        // Runs on both return paths and before the catch below, so the kind-3
                        // PairedTask holding the application and callbacks is always posted once
                        // registration has happened.
                        handler.post(new PairedTask(app, 3, callbck));
                      }
                    }
                  }
                } catch (Throwable error) {
                  // Any Throwable from the reflective reads or the invoke ends in a plain
                  // recreate, so the activity is still rebuilt.
                  act.recreate();
                  return;
                }
              }
            }
            act.recreate();
          } else {
            act.recreate();
          }
        }
        break;
      case 1:
        View target = (View) this.target;
        Context ctx = target.getContext();
        InputMethodManager manager = null;
        // On API 23 and above the manager is fetched by class; on older versions its service name
        // comes from the ServiceNames.byClass map and stays null if that map has no entry.
        if (Build.VERSION.SDK_INT >= 23) {
          manager = (InputMethodManager) ServiceLookup.getSystemService(ctx, InputMethodManager.class);
        } else {
          String mgrSprnvrName = null;
          if (Build.VERSION.SDK_INT >= 23) {
              mgrSprnvrName = ServiceLookup.getSystemServiceName(ctx, InputMethodManager.class);
            }
            else {
            mgrSprnvrName = (String) ServiceNames.byClass.get(InputMethodManager.class);
          }
          if (mgrSprnvrName != null) {
            manager = (InputMethodManager) ctx.getSystemService(mgrSprnvrName);
          }
        }
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        manager.showSoftInput(target, 1);
        break;
      case 2:
        SettlingTracker itm = (SettlingTracker) this.target;
        // Clearing the posted flag first lets settleToState post this tracker again while the drag
        // helper is still moving.
        itm.settlingPosted = false;
        SideSheetBehavior<?> bhv = (SideSheetBehavior<?>) itm.behavior;
        DragHelper drgHlpr = bhv.viewDragHelper;
        // Keeps settling while the drag helper reports motion; once motion stops, a behavior still
        // in state 2 is moved to the tracker's target state.
        if(drgHlpr != null && drgHlpr.continueSettling()){
            itm.settleToState(itm.targetState);
        } else if(bhv.state == 2){
            bhv.setStateInternal(itm.targetState);
        }
        break;
      case 3:
        ((IconDelegate) this.target).updateIconState(true);
        break;
      case 4:
        DropdownIconDelegate dropdown = (DropdownIconDelegate) this.target;
        boolean isDropdownShowing = dropdown.autoCompleteView.isPopupShowing();
        // The popup state is read once, applied to the icon and then recorded in popupShowing, so
        // both reflect the same moment.
        dropdown.updateIconState(isDropdownShowing);
        dropdown.popupShowing = isDropdownShowing;
        break;
      case 5:
        ((TextInputLayout) this.target).q.requestLayout();
        break;
      case 6:
        UpdateScheduler updater = (UpdateScheduler) this.target;
        // Wraps the scheduler in an IndexedTask of kind 7 and hands it to the scheduler's
        // executor, which must be a TaskQueue for the cast to succeed.
        IndexedTask task = new IndexedTask(7, updater);
        TaskQueue uiSync = (TaskQueue) updater.executor;
        uiSync.enqueue(task);
        break;
      case 7:
        ((ComponentActivity) this.target).invalidateOptionsMenu();
        break;
      case 8:
        androidx.activity.j_2 backHandler = (androidx.activity.j_2) this.target;
        // The stored Runnable runs at most once; the field is cleared only after run returns, so
        // if it throws the Runnable stays in place.
        Runnable task2 = backHandler.o;
        if (task2 != null) {
          task2.run();
          backHandler.o = null;
        }
        break;
      case 9:
        androidx.activity.l_2.a((androidx.activity.l_2) this.target);
        break;
      case 10:
        FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader =
            (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
        // Returns from run without work when no callback is set, checked under the same lock the
        // callback is later read with.
        synchronized(loader.mLock){
            if(loader.mCallback == null){
                return;
            }
        }

        try {
          FontInfo result = loader.retrieveFontInfo();
          int resultCode = result.resultCode;
          if (resultCode == 2) {
            synchronized (loader.mLock) {
            }
          }

          // Any non-zero result code is thrown and caught by the outer catch, so it reaches the
          // callback through onFailed.
          if (resultCode != 0) {
            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
          } else {
              Object metadataRepository;
              try {
                  // The two Trace sections are nested, and each finally closes one, so begin and
                  // end stay balanced even when building the typeface or metadata throws.
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  Context context = loader.mContext;
                  Typeface emojiFont = TypefaceFactory.impl.createFromFontInfo(context, new FontInfo[]{result}, 0);
                  MappedByteBuffer buffer = FileMapping.map(loader.mContext, result.uri);
                  // A missing mapped buffer or typeface is treated as a load failure and reported
                  // through onFailed.
                  if (buffer == null || emojiFont == null) {
                      throw new RuntimeException("Unable to open file.");
                  }

                  try {
                      Trace.beginSection("EmojiCompat.MetadataRepo.create");
                      metadataRepository = new EmojiMetadataRepo(emojiFont, MetadataReader.read(buffer));
                  } finally {
                      Trace.endSection();
                  }
              } finally {
                  Trace.endSection();
              }

              // The callback is read and called under the lock; if onLoaded itself throws, the
              // outer catch reports that error through onFailed as well.
              synchronized (loader.mLock) {
                  MetadataRepoCallback callback = loader.mCallback;
                  if (callback != null) {
                      callback.onLoaded((EmojiMetadataRepo) metadataRepository);
                  }
              }

              // cleanUp runs outside the lock, on the success path here and on the failure path
              // below.
              loader.cleanUp();

          }
        } catch (Throwable loadError) {
          synchronized (loader.mLock) {
              MetadataRepoCallback callback = loader.mCallback;
              if (callback != null) {
                  callback.onFailed(loadError);
              }
          }
            loader.cleanUp();
        }
        break;
      case 11:
        ProcessLifecycleOwner onStopOnPause = (ProcessLifecycleOwner) this.target;
        int resumedCount = onStopOnPause.resumedCounter;
        LifecycleRegistry lcRegistry = onStopOnPause.registry;
        // ON_PAUSE is dispatched when no activity is resumed; ON_STOP then needs both zero started
        // activities and a pause already sent. With resumedCounter 0 and startedCounter 0, both
        // events fire in one run, pause first.
        if (resumedCount == 0) {
          onStopOnPause.pauseSent = true;
          lcRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (onStopOnPause.startedCounter == 0 && onStopOnPause.pauseSent) {
          lcRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
          onStopOnPause.stopSent = true;
        }
        break;
      case 12:
        ((Plot) this.target).redraw();
        break;
      case 13:
        ((com.google.android.material.timepicker.e_2) this.target).m();
        break;
      case 14:
        final MonitorServiceConnection service = (MonitorServiceConnection) this.target;
        try {
          MonitorActivity.initAntChannel((MonitorActivity) service.target);
        } catch (Exception ex) {
          // The failure is logged and rethrown as a RuntimeException, so it surfaces on whichever
          // thread runs this task.
          Log.e("MonitorActivity", "Error connecting to the service: " + ex.getMessage());
          throw new RuntimeException(ex);
        }
        break;
      case 15:
        updateMetrics();
        break;
      case 16:
        ActivityOwner receiver = (ActivityOwner) this.target;
        MonitorActivity monitor = receiver.activity;
        // Stores the handle returned by requestAccess in cadencePccRelease; updateMetrics treats a
        // non-null value there as a found cadence sensor.
        monitor.cadencePccRelease = AntPlusBikeCadencePcc.requestAccess(
          monitor.activityContext,
          monitor.speedCadenceDeviceId,
          0,
          true,
          monitor.cadenceAccessReceiver,
          monitor.cadenceStateReceiver
        );
        break;
      case 17:
        ((ScanBleDevicesActivity) this.target).startScan();
        break;
      case 20:
        ((BleAdvertisementService) this.target).stopAdvertising();
        break;
      // Every kind without its own case, including 18 and 19, ends here and casts target to
      // CarouselLayoutManager.
      default:
        ((CarouselLayoutManager) this.target).l0();
    }
  }

  /**
   * Performs one metrics tick for the SimulatedSpeedTask's activity, one sensor section after
   * another, while holding that activity's monitor for the whole update.
   */
  private void updateMetrics() {
    SimulatedSpeedTask task = (SimulatedSpeedTask) this.target;
    // Whole seconds since the epoch, used as the key for every history map written during this
    // tick.
    Long timestamp = System.currentTimeMillis() / 1000L;

    synchronized(task.activity){
        // The tick count is raised before any average is computed, so it is at least 1 when used
        // as a divisor; every tick counts, including stale ones, so gaps lower the averages.
        ++task.activity.lastTickTime;
        boolean updatedPower = false;
        // The found flags only ever turn true here; once a sensor has been seen, its section keeps
        // running even after it disconnects.
        if ((task.activity.speedPccRelease != null || task.activity.bleSpeedConnected || task.activity.demoMode) && !task.activity.speedSensorFound) {
            task.activity.speedSensorFound = true;
        }

        if ((task.activity.cadencePccRelease != null || task.activity.bleCadenceConnected) && !task.activity.cadenceSensorFound) {
            task.activity.cadenceSensorFound = true;
        }

        if ((task.activity.powerPccRelease != null || task.activity.blePowerConnected) && !task.activity.powerSensorFound) {
            task.activity.powerSensorFound = true;
        }

        if ((task.activity.heartRatePccRelease != null || task.activity.bleHeartRateConnected) && !task.activity.heartRateSensorFound) {
            task.activity.heartRateSensorFound = true;
        }

        Float dataValue;
        int speedValue;
        Integer hrValue;

        // Process speed data
        if (task.activity.speedSensorFound) {
            // A result of -1 means no usable sample: the last speed is reused and powerTimestamp
            // counts consecutive missed ticks, while a real value resets that count to 0.
            dataValue = MonitorActivity.averageNonZero(task.activity.speedSamples);
            if (dataValue == -1.0F) {
                dataValue = task.activity.lastSpeedValue;
                ++task.activity.powerTimestamp;
            } else {
                task.activity.lastSpeedValue = dataValue;
                task.activity.powerTimestamp = 0L;
                // Counts ticks with positive speed before sampling starts; on the fourth such tick
                // sampling becomes true and a kind-0 MonitorActionRunnable is posted to the UI
                // thread, and that happens only once.
                if (dataValue > 0.0F && !task.activity.sampling) {
                    ++task.activity.sampleCount;
                    if (task.activity.sampleCount > 3) {
                        task.activity.sampling = true;
                        task.activity.runOnUiThread(new MonitorActionRunnable(task.activity, 0));
                    }
                }
            }

            // After more than three missed ticks in a row, for example a fourth, speed is forced
            // to 0 and the views show dashes instead of stale numbers.
            if (task.activity.powerTimestamp > 3L) {
                dataValue = 0f;
                task.activity.speedView.setText("---");
                task.activity.speedAverageView.setText("------");
                if (!task.activity.powerSensorFound) {
                    task.activity.powerView.setText("---");
                    task.activity.powerUnitView.setText("------");
                }

                speedValue = 0;
            } else {
                // Speed is converted to virtual power; both running sums grow. For example,
                // speedSum 250 after 10 ticks shows Avg 25.0.
                speedValue = task.activity.interpolatePower(dataValue);
                task.activity.virtualPowerSum += speedValue;
                task.activity.speedSum += (double) dataValue;
                // Virtual power is shown only when no power sensor was found, so a real power
                // reading takes the power views.
                if (!task.activity.powerSensorFound) {
                    if (task.activity.effortSeries != null) {
                        // The effort bar shows power as a percentage of riderFtp; for example, 200
                        // W with an FTP of 250 gives 80.
                        task.activity.effortSeries.setModel(
                                Arrays.asList(Math.round((float) speedValue * 100.0 / (double) task.activity.riderFtp)),
                                SimpleXYSeries.ArrayFormat.Y_VALS_ONLY
                        );
                    }

                    task.activity.powerView.setText(String.format("%d", speedValue));
                    task.activity.powerUnitView.setText(
                            String.format("Avg %d", Math.round((float) task.activity.virtualPowerSum / (float) task.activity.lastTickTime))
                    );
                }
                task.activity.speedView.setText(String.format("%.1f", dataValue));
                task.activity.speedAverageView.setText(String.format("Avg %.1f", task.activity.speedSum / (double) task.activity.lastTickTime));
            }

            if (!task.activity.powerSensorFound && task.activity.effortSeries != null) {
                // A zone index above 0 gets a "Zone n  name" label and a percentage; index 0 shows
                // only its name. The zone colour is a hex string with "#" added in front.
                int zoneIndex = task.activity.powerToZone(speedValue);
                if (zoneIndex > 0) {
                    task.activity.timelinePlot.setRangeLabel(String.format("%d", Math.round((float) speedValue * 100.0 / (double) task.activity.riderFtp)) + "% FTP");
                    task.activity.effortPlot.setDomainLabel("Zone " + task.activity.zoneNumbers[zoneIndex] + "  " + task.activity.zoneNames[zoneIndex]);
                } else {
                    task.activity.timelinePlot.setRangeLabel("% FTP");
                    task.activity.effortPlot.setDomainLabel(task.activity.zoneNames[zoneIndex]);
                }

                if (task.activity.coloredZones) {
                    task.activity.barFillPaint.setColor(Color.parseColor("#" + task.activity.zoneColors[zoneIndex]));
                }
            }

            task.activity.zoneHistoryC.put(timestamp, dataValue.floatValue());
            task.activity.zoneHistoryB.put(timestamp, speedValue);
            // Virtual power is broadcast when the advertising service exists or ANT broadcasting
            // is active, and updatedPower then stops the power section from broadcasting in the
            // same tick.
            if (task.activity.bleAdvertService != null || task.activity.antBroadcasting()) {
                task.activity.updateAntPower(speedValue);
            }

            if (task.activity.virtualPowerSeries != null) {
                // One oldest point is removed whenever size exceeds domainSize, so each series
                // holds at most domainSize + 1 points; speed and virtual power are trimmed
                // together based on the virtual power size.
                if (task.activity.virtualPowerSeries.size() > task.activity.domainSize) {
                    task.activity.speedSeries.removeFirst();
                    task.activity.virtualPowerSeries.removeFirst();
                }

                task.activity.virtualPowerSeries.addLast(null, speedValue);
                task.activity.speedSeries.addLast(null, dataValue);
            }

            updatedPower = true;

        }

        // Process power data
        if (task.activity.powerSensorFound) {
            // Same stale-value rule as speed, with cadenceTimestamp as the missed-tick counter.
            dataValue = MonitorActivity.averageNonZero(task.activity.powerSamples);
            if (dataValue == -1.0F) {
                dataValue = task.activity.lastPowerValue;
                ++task.activity.cadenceTimestamp;
            } else {
                task.activity.lastPowerValue = dataValue;
                task.activity.cadenceTimestamp = 0L;
            }

            if (task.activity.cadenceTimestamp > 3L) {
                dataValue = 0f;
                task.activity.powerView.setText("---");
                task.activity.powerUnitView.setText("------");
            } else {
                task.activity.powerSum += dataValue;
                task.activity.powerView.setText(String.format("%d", dataValue.intValue()));
                task.activity.powerUnitView.setText(
                        String.format("Avg %d", Math.round((float) task.activity.powerSum / (float) task.activity.lastTickTime))
                );
            }

            task.activity.zoneHistoryA.put(timestamp, dataValue.intValue());
            // A measured power value is broadcast only when the speed section did not already send
            // virtual power during this tick.
            if ((task.activity.bleAdvertServiceBound || task.activity.antBroadcasting()) && !updatedPower) {
                task.activity.updateAntPower(dataValue.intValue());
            }

            if (task.activity.powerSeries != null) {
                if (task.activity.powerSeries.size() > task.activity.domainSize) {
                    task.activity.powerSeries.removeFirst();
                }

                task.activity.powerSeries.addLast(null, dataValue.intValue());
            }

            // When a power sensor exists, the effort bar and zone labels use measured power,
            // replacing what the speed section set; speedValue is reused here as the zone index.
            if (task.activity.effortSeries != null) {
                task.activity.effortSeries.setModel(
                        Arrays.asList(Math.round(dataValue * 100.0F / (float) task.activity.riderFtp)),
                        SimpleXYSeries.ArrayFormat.Y_VALS_ONLY
                );
                speedValue = task.activity.powerToZone(dataValue.intValue());
                if (speedValue > 0) {
                    task.activity.timelinePlot.setRangeLabel(String.format("%d", Math.round(dataValue * 100.0 / (double) task.activity.riderFtp)) + "% FTP");
                    task.activity.effortPlot.setDomainLabel("Zone " + task.activity.zoneNumbers[speedValue] + "  " + task.activity.zoneNames[speedValue]);
                } else {
                    task.activity.timelinePlot.setRangeLabel("% FTP");
                    task.activity.effortPlot.setDomainLabel(task.activity.zoneNames[speedValue]);
                }

                if (task.activity.coloredZones) {
                    task.activity.barFillPaint.setColor(Color.parseColor("#" + task.activity.zoneColors[speedValue]));
                }
            }
        }

        // Process cadence data
        if (task.activity.cadenceSensorFound) {
            // Same stale-value rule again, with speedTimestamp counting missed cadence ticks.
            dataValue = MonitorActivity.averageNonZero(task.activity.cadenceSamples);
            if (dataValue == -1.0F) {
                dataValue = task.activity.lastCadenceValue;
                ++task.activity.speedTimestamp;
            } else {
                task.activity.lastCadenceValue = dataValue;
                task.activity.speedTimestamp = 0L;
            }

            if (task.activity.speedTimestamp > 3L) {
                dataValue = 0f;
                task.activity.cadenceView.setText("---");
                task.activity.cadenceUnitView.setText("------");
            } else {
                task.activity.cadenceSum += dataValue;
                task.activity.cadenceView.setText(String.format("%d", dataValue.intValue()));
                task.activity.cadenceUnitView.setText(
                        String.format("Avg %d", Math.round(task.activity.cadenceSum / (double) task.activity.lastTickTime))
                );
            }

            task.activity.zoneHistoryD.put(timestamp, dataValue.intValue());
            if (task.activity.cadenceSeries != null) {
                if (task.activity.cadenceSeries.size() > task.activity.domainSize) {
                    task.activity.cadenceSeries.removeFirst();
                }

                task.activity.cadenceSeries.addLast(null, dataValue.intValue());
            }
        }

        if (task.activity.heartRateSensorFound) {
            // -1 marks a tick with no heart-rate samples; samples are averaged with integer
            // division and then cleared. For example, 140, 141 and 141 give 422 / 3 = 140.
            speedValue = -1;
            if (task.activity.heartRateSamples != null && !task.activity.heartRateSamples.isEmpty()) {
                int speedSum = 0;

                // a zero sample makes the whole average zero
                for (Integer sample : (ArrayList<Integer>) task.activity.heartRateSamples) {
                    if (sample.intValue() == 0) {
                        speedSum = 0;
                        break;
                    }
                    speedSum += sample.intValue();
                }

                speedValue = speedSum / task.activity.heartRateSamples.size();
                task.activity.heartRateSamples.clear();
            }

            hrValue = speedValue;
            // A tick without samples reuses the last heart rate and counts one more missed tick in
            // heartRateTimestamp.
            if (speedValue == -1) {
                hrValue = task.activity.lastHeartRateValue;
                ++task.activity.heartRateTimestamp;
            } else {
                task.activity.lastHeartRateValue = speedValue;
                task.activity.heartRateTimestamp = 0L;
            }

            if (task.activity.heartRateTimestamp > 3L) {
                hrValue = 0;
                task.activity.heartRateView.setText("---");
                task.activity.heartRateUnitView.setText("------");
            } else if (hrValue == 0) {
                task.activity.heartRateView.setText("---");
            } else {
                task.activity.heartRateSum += hrValue;
                task.activity.heartRateView.setText(String.format("%d", hrValue));
                task.activity.heartRateUnitView.setText(
                        String.format("Avg %d", Math.round((float) task.activity.heartRateSum / (float) task.activity.lastTickTime))
                );
            }

            task.activity.zoneHistoryE.put(timestamp, hrValue);
            if (task.activity.heartRateSeries != null) {
                if (task.activity.heartRateSeries.size() > task.activity.domainSize) {
                    task.activity.heartRateSeries.removeFirst();
                }

                task.activity.heartRateSeries.addLast(null, hrValue);
            }
        }
    }

  }
}
