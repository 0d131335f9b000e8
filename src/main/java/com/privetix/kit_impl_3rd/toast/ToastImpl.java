/*
 * Shows a short Android toast for a piece of text, posting the work to the main thread through
 * ThreadUtils.runOnMain. Before each new message it cancels whichever toast or SuperToast this
 * instance still holds, so at most one message from it is on screen at a time.
 */
package com.privetix.kit_impl_3rd.toast;

import android.content.Context;
import android.widget.Toast;

import com.welretra.kit.helper.ThreadUtils;
import com.welretra.kit.ui.helper.UiHelper;
import com.github.johnpersano.supertoasts.SuperToast;

public class ToastImpl implements UiHelper {
    private SuperToast superToast;
    private Toast toast;

    private int backgroundColor = 0xffa60707;
    private int textColor = 0xff6daa18;

    @Override
    public void show(final Context context, final CharSequence text) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {

                // Cancelling first makes a new message replace the previous one instead of
                // queueing behind it.
                dismissCurrent();

                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                toast.show();

            }
        });
    }


    public void dismissCurrent() {

        // superToast is dismissed and cleared only while it is still showing.
        if (superToast != null && superToast.isShowing()) {
            superToast.dismiss();
            superToast = null;
        }

        if (toast != null) {
            toast.cancel();
            toast = null;
        }


    }
}
