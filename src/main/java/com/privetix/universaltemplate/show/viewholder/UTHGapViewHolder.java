/*
 * Binds a gap item, painting its gap view with the style color when the model has one.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTHGapViewHolder extends UTViewHolder<UTViewModel> {

    public View gapView;

    public UTHGapViewHolder(View itemView) {
        super(itemView);
        gapView = itemView.findViewById(R.id.gapView);
    }

    @Override
    public void bind(UTViewModel viewModel, int position, UTViewModel prevViewModel, UTViewModel nextViewModel) {
        super.bind(viewModel, position, prevViewModel, nextViewModel);
        // With no style or an empty color, the background stays as set by the layout or an earlier
        // bind. Color.parseColor throws on a non-empty string it cannot read.
        if (viewModel.getStyle() != null && !TextUtils.isEmpty(viewModel.getStyle().getColor())) {
            gapView.setBackgroundColor(Color.parseColor(viewModel.getStyle().getColor()));
        }
    }
}
