/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonsKeyboardUtils (a(TextView) =
 * getFontHeight).
 */
package sj.keyboard.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class a_2 {

    public static int a(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
