/*
 * Stand-in for Firebase Analytics (not served here): it records the events it is sent. See
 * README.
 */
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
