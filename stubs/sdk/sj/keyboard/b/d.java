/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): PageViewInstantiateListener.
 */
package sj.keyboard.b;

import android.view.View;
import android.view.ViewGroup;

public interface d<T> {
    View a(ViewGroup container, int position, T pageEntity);
}
