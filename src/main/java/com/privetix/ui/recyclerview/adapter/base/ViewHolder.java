package com.privetix.ui.recyclerview.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder that finds the row's child views by id and keeps them for the next bind.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * @return the child view with this id, typed as the caller's variable, or null when the row
     * has none
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A stored null reads as absent, so an id missing from the row is searched again on every
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // A wrong target type throws ClassCastException at the caller's assignment, not here.
        return (T) view;
    }
}
