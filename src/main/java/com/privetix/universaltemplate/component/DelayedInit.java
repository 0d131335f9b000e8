package com.privetix.universaltemplate.component;

import com.privetix.universaltemplate.data.TemplateConfig;

/**
 * Runs once the app component is published: reads the template config, so the first screen finds
 * it loaded.
 */
public class DelayedInit implements Runnable {
    private static final DelayedInit INSTANCE = new DelayedInit();

    public static DelayedInit getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        // Only the getInstance call matters; its result is not kept.
        TemplateConfig.getInstance();
    }
}
