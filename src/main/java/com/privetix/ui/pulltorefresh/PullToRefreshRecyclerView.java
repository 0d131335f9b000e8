/*
 * Pull-to-refresh around a RecyclerView, pullable at both edges once the list cannot scroll
 * further that way. The helper methods pass layout manager, adapter and decorations straight to
 * the inner RecyclerView.
 */
package com.privetix.ui.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that can be pulled at the top (refresh) or the bottom (load more).
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // True when the list cannot scroll up, which includes an empty list or one shorter than
        // the view.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // True when the list cannot scroll down, so a short list is ready at both ends.
        return !getRefreshableView().canScrollVertically(1);
    }

    /**
     * Passthrough to the inner RecyclerView, which needs a layout manager before it shows any
     * rows.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRefreshableView().addItemDecoration(decoration);
    }
}
