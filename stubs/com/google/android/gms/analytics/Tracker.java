/*
 * Stand-in for Google Analytics' tracker (analytics is not served here): it records the hits it
 * is sent, each with the parameters set before it. See README.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();
    public final List<Map<String, String>> hits = new ArrayList<>();

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        hits.add(sent);
    }
}
