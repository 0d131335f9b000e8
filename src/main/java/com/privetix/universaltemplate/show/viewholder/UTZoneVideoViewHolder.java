/*
 * Binds a user video view model into a list row: thumbnail, play count, title and a play icon, and
 * makes taps on the thumbnail or the title open the video screen for that model. Each part of the
 * model is checked for null and the matching views are cleared instead, so a recycled row does not
 * keep showing the previous item's data.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTZoneVideoViewHolder extends UTViewHolder<UTUserVideoViewModel> {
  private ImageView ivVideoThumb;
  private TextView tvPlayCount;
  private TextView tvVideoName;
  private ImageView ivPlay;

  public UTZoneVideoViewHolder(View itemView) {
    super(itemView);
    ivVideoThumb = (ImageView) itemView.findViewById(R.id.item_iv_video_img);
    tvPlayCount = (TextView) itemView.findViewById(R.id.item_tv_play_count);
    tvVideoName = (TextView) itemView.findViewById(R.id.item_tv_video_name);
    ivPlay = (ImageView) itemView.findViewById(R.id.item_iv_play);
  }

  @Override
  public void bind(UTUserVideoViewModel model,
      int position,
      UTViewModel prevModel,
      UTViewModel nextModel) {
    super.bind(model, position, prevModel, nextModel);

    if (model.getCardThumb() != null) {
      ActivityComponents.getComponent().getImageDisplayer().display(model.getCardThumb().getThumb(), ivVideoThumb, DisplayOptions
          .errorOptions());
    } else {
      ivVideoThumb.setImageDrawable(null);
    }
    if (model.getCard() != null) {
      tvPlayCount.setText(model.getCard().getClick());
      tvVideoName.setText(model.getCard().getTitle());
    } else {
      tvPlayCount.setText(null);
      tvVideoName.setText(null);
    }
    ivPlay.setVisibility(View.VISIBLE);
    // Each bind replaces both listeners, so a tap always opens the model bound last rather than
    // one captured by an earlier bind of this recycled row.
    ivVideoThumb.setOnClickListener(view -> {
      if (view.getContext() != null) {
        ActivityComponents.getComponent().getNavigator().startVideoActivity(view.getContext(), model);
      }
    });
    tvVideoName.setOnClickListener(view -> {
      if (view.getContext() != null) {
        ActivityComponents.getComponent().getNavigator().startVideoActivity(view.getContext(), model);
      }
    });
  }

}
