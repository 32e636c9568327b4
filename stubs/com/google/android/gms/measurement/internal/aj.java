/*
 * Stand-in for Firebase's measurement service (not served here): one FirebaseAnalytics per app.
 * See README.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.WeakHashMap;

public class aj {
    private static final Map<Context, aj> apps = new WeakHashMap<>();
    public final FirebaseAnalytics i = new FirebaseAnalytics();

    /** The service of the context's app. */
    public static synchronized aj a(Context context) {
        Context app = context.getApplicationContext();
        aj service = apps.get(app);
        if (service == null) {
            service = new aj();
            apps.put(app, service);
        }
        return service;
    }
}
