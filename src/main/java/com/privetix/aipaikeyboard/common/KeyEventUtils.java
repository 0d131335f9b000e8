/*
 * Deletes as a backspace would, by sending a KEYCODE_DEL down event straight to the EditText's
 * onKeyDown.
 */
package com.privetix.aipaikeyboard.common;

import android.view.KeyEvent;
import android.widget.EditText;

public class KeyEventUtils {

    public static void sendDeleteKey(EditText etContent) {
        etContent.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}
