/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): AutoHeightLayout, a layout whose height the
 * keyboard panel follows (e(int) = updateMaxParentHeight).
 */
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoHeightLayout extends RelativeLayout {
    protected int maxParentHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void e(int maxParentHeight) {
        this.maxParentHeight = maxParentHeight;
    }
}
