/*
 * Footer row holding a load-more button and a progress bar. It adds no binding of its own; it only
 * looks the two views up and exposes them as public fields.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.model.itemview.UTLoadingMoreViewModel;

public class UTLoadingMoreViewHolder extends UTViewHolder<UTLoadingMoreViewModel> {
	public View btnLoadMore;
	public View progressBarLoading;

	public UTLoadingMoreViewHolder(View itemView) {
		super(itemView);
		btnLoadMore = itemView.findViewById(R.id.btn_loadMore);
		progressBarLoading = itemView.findViewById(R.id.progress_bar);
	}
}
