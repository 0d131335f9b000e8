package com.privetix.base.tools.dynamicskin;

import android.app.Activity;
import android.view.View;

/**
 * Applies a downloaded skin to activities and views.
 */
public interface DynamicSkinManager {

    void updateViewSkin(View view);

    void register(Activity activity);

    void unregister(Activity activity);
}
