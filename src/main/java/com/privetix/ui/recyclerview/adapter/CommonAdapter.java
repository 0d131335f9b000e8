package com.privetix.ui.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.privetix.ui.recyclerview.adapter.base.ViewHolder;

import java.util.List;

/**
 * Adapter for rows of one layout: each row is inflated from layoutId and filled by
 * {@link #convert(ViewHolder, Object, int)}. The list is kept by reference, so changes to it show
 * after notifyDataSetChanged().
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final int layoutId;
    private final List<T> datas;
    private final LayoutInflater inflater;

    /**
     * The list may be null, which reads as no rows.
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the root's layout params apply; attachToRoot stays false because
        // RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the list directly, so any change to the list needs a notify call before
        // the next bind.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Fills the row at position from its item.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
