// Stand-in for Play services' GetServiceRequest: calling package q, scopes s, extras t, features v and w.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public class GetServiceRequest {
    public static final Scope[] B = new Scope[0];
    public static final Feature[] C = new Feature[0];
    public String q;
    public Scope[] s;
    public Bundle t;
    public Feature[] v;
    public Feature[] w;

    /**
     * Keeps five arguments only; Play services' class stores all of them, account and request id
     * included.
     */
    public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
            Scope[] scopes, Bundle extras, Account account, Feature[] defaultFeatures, Feature[] apiFeatures,
            boolean supportsConnectionInfo, int requestId, boolean requestingTelemetry, String attributionTag) {
        q = callingPackage;
        s = scopes;
        t = extras;
        v = defaultFeatures;
        w = apiFeatures;
    }
}
