package com.privetix.testsupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

/** A screen's pull-to-refresh lists, found and laid out as the tests tap their rows. */
public final class Lists {

    /** Waits for the shown list under the root that holds that many rows, and lays it out whole. */
    public static RecyclerView shown(View root, int rows) {
        RecyclerView[] found = new RecyclerView[1];
        // Polls until a shown list has exactly that many rows; any other count keeps it waiting up
        // to Wait's limit.
        Wait.until(() -> (found[0] = find(root, rows)) != null);
        layoutAll(found[0]);
        return found[0];
    }

    /**
     * Depth-first search. Hidden lists are skipped, and the first shown match wins.
     */
    private static RecyclerView find(View view, int rows) {
        if (view instanceof PullToRefreshRecyclerView && view.isShown()) {
            RecyclerView list = ((PullToRefreshRecyclerView) view).getRefreshableView();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == rows) {
                return list;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = find(((ViewGroup) view).getChildAt(i), rows);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Lays the list out tall enough to bind every row. */
    public static void layoutAll(RecyclerView list) {
        // The exact 1080 by 20000 size gives room to bind every row. Rows that fall below 20000 px
        // stay unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }
}
