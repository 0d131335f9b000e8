/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonDisplayListener, which fills one
 * emoticon cell.
 */
package sj.keyboard.b;

import android.view.ViewGroup;

public interface b_2<T> {
    void a(int position, ViewGroup parent, sj.keyboard.a.a_2.a_3 viewHolder, T t, boolean isDelBtn);
}
