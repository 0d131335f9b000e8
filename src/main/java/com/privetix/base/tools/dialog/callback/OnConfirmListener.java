/*
 * A single-method callback invoked when a confirm action happens.
 */
package com.privetix.base.tools.dialog.callback;

public interface OnConfirmListener {
        void onConfirm();
}
