/*
 * A Dialog that reports its own show and dismiss to an optional DialogLifecycleListener, and
 * serves as a DialogHandle by exposing a hint TextView that the caller supplies.
 */
package com.privetix.base.tools.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.widget.TextView;

import com.privetix.base.tools.dialog.api.DialogHandle;
import com.privetix.base.tools.dialog.callback.DialogLifecycleListener;

public class CallbackDialog extends Dialog implements DialogHandle {
    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * May stay null, in which case show and dismiss skip the callback.
     */
    private DialogLifecycleListener listener;
    /**
     * Null until setHintView is called, so getHintView returns null before that.
     */
    private TextView hintView;

    public CallbackDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // An exception from super.dismiss or from the listener is caught and printed; if
        // super.dismiss throws, onDismiss is not called.
        try {
            super.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // onShow runs only after super.show returns without throwing.
            super.show();
            if (listener != null) {
                listener.onShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TextView getHintView() {
        return hintView;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }
}
