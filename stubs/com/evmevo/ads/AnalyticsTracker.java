package com.evmevo.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics library, which no registry serves: it keeps the events it is sent in
 * memory instead of sending them.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final List<Map<String, String>> sentEvents = new ArrayList<>();

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public AnalyticsTracker getTracker() {
        return this;
    }

    /**
     * Sends an event built by HitBuilders.EventBuilder.
     */
    public void send(Map<String, String> event) {
        sentEvents.add(event);
    }

    public List<Map<String, String>> getSentEvents() {
        return sentEvents;
    }
}
