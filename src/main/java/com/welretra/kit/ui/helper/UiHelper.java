package com.welretra.kit.ui.helper;

import android.content.Context;

/**
 * Shows short messages to the user.
 */
public interface UiHelper {

    void show(Context context, CharSequence text);

    /**
     * Forwards to show, so implementations only need to supply show.
     */
    default void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
