/*
 * Stand-in for Google App Indexing (not served here): it records the starts and ends of the
 * views it is sent. See README.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public class AppIndex {
    public static final Api a = new Api();
    public static final Views c = new Views();

    public static class Views {
        public final List<String> log = new ArrayList<>();

        /** The view of the action starts. */
        public void a(GoogleApiClient client, Action action) {
            log.add("start " + action.title);
        }

        /** The view of the action ends. */
        public void b(GoogleApiClient client, Action action) {
            log.add("end " + action.title);
        }
    }
}
