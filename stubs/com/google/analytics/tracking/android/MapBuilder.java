// Stand-in for the analytics service's hit builder: builds the map of fields of one hit (an
// event or a screen view) that EasyTracker.send takes.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> fields = new HashMap<>();

    private MapBuilder(String hitType) {
        fields.put("hitType", hitType);
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder("event");
        builder.fields.put("category", category);
        builder.fields.put("action", action);
        builder.fields.put("label", label);
        builder.fields.put("value", value == null ? null : value.toString());
        return builder;
    }

    public static MapBuilder createAppView() {
        return new MapBuilder("appview");
    }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
