/*
 * Stand-in for Google Analytics' hit builders (analytics is not served here). A hit is a map of
 * its parameters. See README.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        /** The category. */
        public EventBuilder a(String category) {
            hit.put("&ec", category);
            return this;
        }

        /** The action. */
        public EventBuilder b(String action) {
            hit.put("&ea", action);
            return this;
        }

        /** The label. */
        public EventBuilder c(String label) {
            hit.put("&el", label);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }
    }

    public static class ScreenViewBuilder {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
