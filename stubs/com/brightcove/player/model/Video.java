/* Stand-in for the Brightcove player SDK (not served): a catalog video, a map of properties. */
package com.brightcove.player.model;

import java.util.Map;

public class Video {

    private final Map<String, Object> properties;

    public Video(Map<String, Object> properties) {
        this.properties = properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "Video" + properties;
    }
}
