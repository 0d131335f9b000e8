/*
 * Stand-in for the AndroidChangeSkin library (not served by Maven Central): it keeps the registered
 * activities and applies no skin, so views keep their own look.
 */
package com.zhy.changeskin;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private final List<Activity> activities = new ArrayList<>();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void injectSkin(View view) {
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
