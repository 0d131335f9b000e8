/*
 * Shows a list of UTViewModel items in a RecyclerView and manages trailing footer rows for
 * "loading more" and "no more data". Each item's view type is the hash of its template view id,
 * and TemplateProvider turns that type back into a view holder. Binding hands each holder its
 * model together with the previous and next models. The adapter keeps the list it is given and
 * adds or removes footer rows directly in that list, sending the matching insert, change or remove
 * notification. A registered OnLoadingMoreListener is called when the user taps the load-more
 * button.
 */
package com.privetix.universaltemplate.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.itemview.UTLoadingMoreViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTTextViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewStyle;
import com.privetix.universaltemplate.show.viewholder.UTLoadingMoreViewHolder;
import com.privetix.universaltemplate.show.viewholder.UTViewHolder;

import java.util.List;

public class UTRecyclerViewAdapter extends RecyclerView.Adapter<UTViewHolder> {

    /**
     * Same list object the caller passed in or set with setData; footer rows are appended to and
     * removed from it in place.
     */
    private List<UTViewModel> viewModels;
    private Context context;
    /**
     * Created on first use and then reused, so the identity check against the last row in
     * showLoadingMoreModel can recognise it.
     */
    private UTLoadingMoreViewModel loadingMoreViewModel;
    /**
     * Row used by the most recent showNoMoreView call, either the caller's model or the default
     * text row.
     */
    private UTViewModel noMoreDataViewModel;

    public UTRecyclerViewAdapter(Context context, List<UTViewModel> viewModels) {
        this.context = context;
        this.viewModels = viewModels;
    }

    public UTViewModel getItemModel(int position) {
        // Out-of-range positions give null instead of throwing, so the first row gets a null
        // "before" neighbour and the last row a null "after" neighbour.
        return position >= 0 && position < viewModels.size() ? viewModels.get(position) : null;
    }

    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }

    private OnLoadingMoreListener onLoadingMoreListener;

    public void setOnLoadingMoreListener(OnLoadingMoreListener onLoadingMoreListener) {
        this.onLoadingMoreListener = onLoadingMoreListener;
    }

    @Override
    public int getItemCount() {
        return viewModels.size();
    }

    @Override
    public UTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the hash produced by getItemViewType; TemplateProvider maps it back to the
        // matching holder.
        return TemplateProvider.getInstance().produceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UTViewHolder holder, int position) {
        // With 5 items, binding position 0 passes before = null and after = item 1, while position
        // 4 passes after = null.
        UTViewModel before = getItemModel(position - 1);
        UTViewModel after = getItemModel(position + 1);
        UTViewModel viewModel = getItemModel(position);
        holder.bind(this,viewModel,position, before, after);
        // The load-more footer holder may be recycled from an earlier bind, so its visibility and
        // click listener are set again on every bind.
        if (holder instanceof UTLoadingMoreViewHolder) {
            if (viewModel instanceof UTLoadingMoreViewModel) {
                UTLoadingMoreViewHolder loadingMoreViewHolder = (UTLoadingMoreViewHolder) holder;
                setLoadingMoreViewState(loadingMoreViewHolder, ((UTLoadingMoreViewModel) viewModel).isLoading());
                // The click shows the spinner and hides the button before calling the listener, so
                // the button cannot be tapped again until the row is rebound with loading set to
                // false.
                loadingMoreViewHolder.btnLoadMore.setOnClickListener(view -> {
                    setLoadingMoreViewState(loadingMoreViewHolder, true);
                    if (onLoadingMoreListener != null) {
                        onLoadingMoreListener.onLoadingMore();
                    }
                });
            }
        }
    }

    /**
     * Makes exactly one of the progress bar and the button visible.
     */
    private void setLoadingMoreViewState(UTLoadingMoreViewHolder viewHolder, boolean isLoading) {
        if (isLoading) {
            viewHolder.progressBarLoading.setVisibility(View.VISIBLE);
            viewHolder.btnLoadMore.setVisibility(View.GONE);
        } else {
            viewHolder.progressBarLoading.setVisibility(View.GONE);
            viewHolder.btnLoadMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items that share a template view id get the same view type and share a holder pool.
        return getItemModel(position).getTemplateViewId().hashCode();
    }

    /**
     * If the shared footer is already the last row, only its loading flag is refreshed. Otherwise
     * it is appended: with 10 content rows it is added at index 10 and notifyItemInserted(10) is
     * sent.
     */
    public void showLoadingMoreModel(boolean loading) {
        if (loadingMoreViewModel == null) {
            loadingMoreViewModel = new UTLoadingMoreViewModel();
        }
        loadingMoreViewModel.setLoading(loading);
        UTViewModel last = viewModels.get(viewModels.size() - 1);
        if (last == loadingMoreViewModel) {
            // A null payload makes the RecyclerView rebind the row fully, so onBindViewHolder
            // reads isLoading again.
            notifyItemChanged(viewModels.size() - 1, null);
        } else {
            viewModels.add(loadingMoreViewModel);
            notifyItemInserted(viewModels.size() - 1);
        }
    }

    public void showNoMoreView(UTViewModel noMoreView) {
        this.noMoreDataViewModel = noMoreView;
        // With no model supplied, a default full-span, centred text row of height 40 is built from
        // the no_more_data string.
        if (this.noMoreDataViewModel == null) {
            UTTextViewModel utTextView = new UTTextViewModel();
            utTextView.setTemplateViewId("item_text");
            utTextView.setSpanSize("full");
            utTextView.setText(context.getString(R.string.no_more_data));
            UTViewStyle style = new UTViewStyle();
            style.setGravity("center");
            style.setHeight(40.0F);
            style.setBackground("#00FF0000");
            utTextView.setStyle(style);
            this.noMoreDataViewModel = utTextView;
        }
        UTViewModel last = viewModels.get(viewModels.size() - 1);
        // Compared by identity with the current last row, so passing the same model twice adds it
        // only once.
        if (this.noMoreDataViewModel != last) {
            viewModels.add(this.noMoreDataViewModel);
            notifyItemInserted(viewModels.size() - 1);
        }
    }

    /**
     * Only swaps the list reference and sends no change notification.
     */
    public void setData(List<UTViewModel> utViewList) {
        this.viewModels = utViewList;
    }

    public boolean hideLoadingMoreModel() {
        // Removes the last row only when it is a loading-more model; any other last row is left in
        // place and false is returned.
        UTViewModel last = viewModels.get(viewModels.size() - 1);
        if (last instanceof UTLoadingMoreViewModel) {
            boolean b = viewModels.remove(last);
            // After removal, size() equals the old last index: with 11 rows, size drops to 10 and
            // notifyItemRemoved(10) reports the removed footer.
            notifyItemRemoved(viewModels.size());
            return b;
        } else {
            return false;
        }
    }
}
