/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonsFuncView, the emoticon
 * panel, a pager over the PageSetAdapter's pages.
 */
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class EmoticonsFuncView extends ViewPager {

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
