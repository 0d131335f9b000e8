/*
 * Stand-in for XhsEmoticonsKeyboard (sj.keyboard, jitpack only, in the obfuscated form the app names): EmoticonPageView, a page holding one grid.
 */
package sj.keyboard.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class EmoticonPageView extends RelativeLayout {
    private final GridView gridView;

    public EmoticonPageView(Context context) {
        super(context);
        gridView = new GridView(context);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public GridView getEmoticonsGridView() {
        return gridView;
    }

    public void setNumColumns(int row) {
        gridView.setNumColumns(row);
    }
}
