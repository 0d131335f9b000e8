/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): its debug log (a(String)).
 */
package sj.keyboard.utils;

import android.util.Log;

public class b_2 {

    public static void a(String message) {
        Log.d("XhsEmoticonsKeyboard", String.valueOf(message));
    }
}
