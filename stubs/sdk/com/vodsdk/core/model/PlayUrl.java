/*
 * Stand-in for the VOD SDK (com.vodsdk, not served by any registry): one play address of a video, in the
 * definition order the service gives (lowest first).
 */
package com.vodsdk.core.model;

public class PlayUrl {
    private final String url;
    private final String definition;

    public PlayUrl(String url, String definition) {
        this.url = url;
        this.definition = definition;
    }

    public String getUrl() {
        return url;
    }

    public String getDefinition() {
        return definition;
    }
}
