package com.privetix.base.di;

import com.privetix.base.di.component.AppComponent;

/**
 * Holds the app-wide component that the application publishes at start, for code that is not
 * injected.
 */
public class BaseComponents {
    private static AppComponent component;

    public static void setComponent(AppComponent appComponent) {
        component = appComponent;
    }

    public static AppComponent getComponent() {
        // Null until setComponent has been called. Code that runs earlier gets null.
        return component;
    }
}
