/*
 * Binds one play-history entry: a thumbnail, a title and an overlay image that the model's isShow
 * flag toggles. The holder is reused, so each branch in bind either sets a view or resets it, and
 * no value from an earlier entry stays visible.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTVideoHistoryViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTVideoHistoryViewHolder extends UTViewHolder<UTVideoHistoryViewModel> {
    private ImageView ivImage;
    private ImageView ivPitchOn;
    private TextView tvTitle;
    private RelativeLayout rlContent;

    public UTVideoHistoryViewHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.item_iv_play_history_image);
        ivPitchOn = (ImageView) itemView.findViewById(R.id.item_iv_play_history_pitch_on);
        tvTitle = (TextView) itemView.findViewById(R.id.item_tv_play_history_title);
        rlContent = (RelativeLayout) itemView.findViewById(R.id.item_rl_play_history_content);
    }

    @Override
    public void bind(UTVideoHistoryViewModel viewModel, int position, UTViewModel prev, UTViewModel next) {
        super.bind(viewModel, position, prev, next);
        // Thumb and title are set only when present; a missing part is cleared.
        if(viewModel.getCardThumb() != null) {
            // DisplayOptions.errorOptions() is passed as a third argument, unlike the two-argument
            // display calls in the other holders.
            ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getCardThumb().getThumb(), ivImage, DisplayOptions.errorOptions());
        } else {
            ivImage.setImageDrawable(null);
        }
        if(viewModel.getCard() != null) {
            tvTitle.setText(viewModel.getCard().getTitle());
        } else {
            tvTitle.setText(null);
        }
        // When isShow is true the overlay appears and the content drops to 80% opacity. Otherwise
        // both go back to hidden and fully opaque, which reuse requires.
        if (viewModel.isShow()) {
            ivPitchOn.setVisibility(View.VISIBLE);
            rlContent.setAlpha(0.8f);
        } else {
            ivPitchOn.setVisibility(View.GONE);
            rlContent.setAlpha(1.0f);
        }
    }
}
