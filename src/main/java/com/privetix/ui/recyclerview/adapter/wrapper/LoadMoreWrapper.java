/*
 * Adapter decorator that sends every row to a wrapped adapter and, once a load-more view is set,
 * adds one extra row after them that shows that view. Each position check compares against the
 * wrapped adapter's current count, so the wrapped rows pass through unchanged and the extra row is
 * always the last position. A scroll listener added in the constructor tells the listener how many
 * wrapped rows remain below the last visible one. Binding the extra row tells the listener that
 * row is being shown. In a grid, attaching to the list installs a span lookup that gives the extra
 * row the full width.
 */
package com.privetix.ui.recyclerview.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.ui.recyclerview.adapter.base.ViewHolder;

/**
 * Wraps an adapter and adds the load-more view as a last row. The listener hears when that row is
 * shown, and on every scroll of the list how many rows of the wrapped adapter lie below the last
 * visible one.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the extra row. onCreateViewHolder tests for it before delegating, so a wrapped
     * adapter type with this same value would also get the load-more holder.
     */
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter innerAdapter;
    private View loadMoreView;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * The scroll listener is registered on the given list right here, before this wrapper is that
     * list's adapter. It reads the listener field on every scroll, so a listener set later still
     * takes effect.
     */
    public LoadMoreWrapper(RecyclerView.Adapter adapter, RecyclerView recyclerView) {
        this.innerAdapter = adapter;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (onLoadMoreListener == null) {
                    return;
                }
                // The last visible row can be the extra row, whose position equals the wrapped
                // count. Then count - 1 - last is -1, and the clamp below reports 0.
                int last = findLastVisibleItemPosition(view.getLayoutManager());
                if (last == RecyclerView.NO_POSITION) {
                    return;
                }
                // For example 20 rows with row 14 the last visible: 5 rows are left.
                onLoadMoreListener.onLoadMore(Math.max(0, innerAdapter.getItemCount() - 1 - last));
            }
        });
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so grids are covered. Any other layout manager
     * yields NO_POSITION, and onScrolled then reports nothing.
     */
    private static int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean hasLoadMore() {
        return loadMoreView != null;
    }

    /**
     * With no load-more view set there is no extra row, and every position goes to the wrapped
     * adapter.
     */
    private boolean isLoadMorePosition(int position) {
        return hasLoadMore() && position >= innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            // The holder wraps the view given to setLoadMoreView. The parent argument is not used
            // for this row.
            return new ViewHolder(loadMoreView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The extra row has nothing to bind. Its binding is only used as the signal that it is
        // about to appear.
        if (isLoadMorePosition(position)) {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onFooterShown();
            }
            return;
        }
        // The wrapped adapter is held raw, which is why this call is unchecked and the method
        // suppresses that warning.
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded first, so the wrapped adapter still gets its attach call whatever the layout
        // manager.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // In a grid the load-more row takes the whole width.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The earlier lookup is kept so wrapped rows keep their own spans. When there is none,
            // each wrapped row takes one span.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isLoadMorePosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 20 wrapped rows give 21 once a load-more view is set, and 20 without one.
        return innerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    /**
     * Setting or clearing the view changes what getItemCount returns, but this setter sends no
     * change notification to the list.
     */
    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        /**
         * The load-more row was bound to be shown.
         */
        void onFooterShown();

        /**
         * The list scrolled; left is the number of wrapped rows below the last visible one.
         */
        void onLoadMore(int left);
    }
}
