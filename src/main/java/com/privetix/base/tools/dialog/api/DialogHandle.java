package com.privetix.base.tools.dialog.api;

import android.widget.TextView;

/**
 * A shown dialog, to dismiss it or change its hint later.
 */
public interface DialogHandle {

    boolean isShowing();

    /**
     * dismissLoading calls this only while isShowing returns true.
     */
    void cancel();

    TextView getHintView();
}
