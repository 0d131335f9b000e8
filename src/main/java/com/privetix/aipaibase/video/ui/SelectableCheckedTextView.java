package com.privetix.aipaibase.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * Comment text that can be picked (checked) for a reply: a checked view is shown on a highlight
 * background, an unchecked one on none.
 */
public class SelectableCheckedTextView extends CheckedTextView {

    private static final int CHECKED_BACKGROUND = 0x3333B5E5;

    public SelectableCheckedTextView(Context context) {
        super(context);
    }

    public SelectableCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The background follows the checked state on every change and replaces any background set
     * before.
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // 0 is fully transparent, so unchecking removes the highlight.
        setBackgroundColor(checked ? CHECKED_BACKGROUND : 0);
    }
}
