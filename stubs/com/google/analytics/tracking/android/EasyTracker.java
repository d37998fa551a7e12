// Stand-in for the analytics service's tracker: there is no analytics service here, so it sends
// nothing. It only keeps the fields last set.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EasyTracker {

    private static EasyTracker instance;

    private final Map<String, String> fields = new HashMap<>();

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    /**
     * Drops the hit; the real tracker dispatches it.
     */
    public void send(Map<String, String> hit) {
        // Nothing to send it to.
    }
}
