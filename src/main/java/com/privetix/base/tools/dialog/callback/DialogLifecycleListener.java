package com.privetix.base.tools.dialog.callback;

/**
 * Told when a dialog is shown, dismissed, or could not be shown.
 */
public interface DialogLifecycleListener {

    void onShow();

    void onDismiss();

    /**
     * The only callback a listener gets when showLoadingWithListener throws.
     */
    void onError();
}
