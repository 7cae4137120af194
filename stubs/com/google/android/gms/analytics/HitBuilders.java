package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders, which no registry serves.
 */
public class HitBuilders {
    /**
     * Builds an event's fields.
     */
    public static class EventBuilder {
        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder setCategory(String category) {
            fields.put("category", category);
            return this;
        }

        public EventBuilder setLabel(String label) {
            fields.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            fields.put("value", Long.toString(value));
            return this;
        }

        /**
         * The library's builder keys fields by protocol codes and adds a hit type.
         */
        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
