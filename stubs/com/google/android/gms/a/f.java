package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders, which no registry serves.
 */
public class f {
    /**
     * Builds an event: a(category), b(label), a(value), then a() gives its fields.
     */
    public static class a_2 {
        private final Map<String, String> fields = new HashMap<>();

        public a_2 a(String category) {
            fields.put("category", category);
            return this;
        }

        public a_2 b(String label) {
            fields.put("label", label);
            return this;
        }

        public a_2 a(long value) {
            fields.put("value", Long.toString(value));
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(fields);
        }
    }
}
