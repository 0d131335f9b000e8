/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonSpan, an image span of one emoticon.
 */
package sj.keyboard.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class a_2 extends ImageSpan {

    public a_2(Drawable drawable) {
        super(drawable);
    }
}
