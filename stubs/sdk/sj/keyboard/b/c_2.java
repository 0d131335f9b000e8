/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonFilter, run on every text change of an
 * EmoticonsEditText; a(Context, int) loads a drawable by resource id.
 */
package sj.keyboard.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public abstract class c_2 {

    public abstract void a(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    public static Drawable a(Context context, int resourceId) {
        try {
            return context.getResources().getDrawable(resourceId);
        } catch (Exception e) {
            return null;
        }
    }
}
