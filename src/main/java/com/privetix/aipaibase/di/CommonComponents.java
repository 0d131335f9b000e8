package com.privetix.aipaibase.di;

import com.privetix.aipaibase.di.component.PrivetixBaseAppComponent;

/**
 * Holds the app-wide component that the application publishes at start, for the account and video
 * code that is not injected.
 */
public class CommonComponents {
    /**
     * Null until setComponent runs. Callers dereference it directly, so it must be set before any
     * account, video, push or dialog code runs.
     */
    private static PrivetixBaseAppComponent component;

    public static void setComponent(PrivetixBaseAppComponent appComponent) {
        component = appComponent;
    }

    public static PrivetixBaseAppComponent getComponent() {
        return component;
    }
}
