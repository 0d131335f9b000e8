/*
 * Binds a hot-video card: thumbnail, uploader avatar, play count and title, with click handlers
 * that open the video or the user's page. Cards alternate sides. Each bind reads the model's right
 * flag, lays out the avatar on that side, and writes the opposite flag into the next model so the
 * following card mirrors it. This chaining relies on models being bound in list order. Image
 * loading and navigation come from the component returned by ActivityComponents.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.ui.component.giftShow.util.DensityUtil;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTHotVideoViewHolder extends UTViewHolder<UTUserVideoViewModel> {


  private ImageView ivVideoThumb;
  private ImageView ivUserAvatar;
  private TextView tvPlayCount;
  private TextView tvVideoName;
  private RelativeLayout rlHotContent;
  private RelativeLayout flAvatar;

  public UTHotVideoViewHolder(View itemView) {
    super(itemView);
    ivVideoThumb = (ImageView) itemView.findViewById(R.id.item_iv_video_img);
    ivUserAvatar = (ImageView) itemView.findViewById(R.id.item_iv_user_avatar);
    tvPlayCount = (TextView) itemView.findViewById(R.id.item_tv_play_count);
    tvVideoName = (TextView) itemView.findViewById(R.id.item_tv_video_name);
    rlHotContent = (RelativeLayout) itemView.findViewById(R.id.item_rl_hot_content);
    flAvatar = (RelativeLayout) itemView.findViewById(R.id.fl_avatar);
  }

  @Override
  public void bind(UTUserVideoViewModel viewModel, int position, UTViewModel prevViewModel, UTViewModel nextViewModel) {
    super.bind(viewModel, position, prevViewModel, nextViewModel);

    // Example: if this model is right, the next video model is set to not right before it binds,
    // so a run lays out right, left, right. The chain stops at a model of another type, and the
    // video after it uses whatever flag it already holds.
    if (viewModel.isRight()) {
      setIvUserAvatarRight();
      if (nextViewModel instanceof UTUserVideoViewModel) {
        ((UTUserVideoViewModel) nextViewModel).setRight(false);
      }
    } else {
      setUserAvatarLeft();
      if (nextViewModel instanceof UTUserVideoViewModel) {
        ((UTUserVideoViewModel) nextViewModel).setRight(true);
      }
    }

    // Thumb and avatar are only loaded when present; a recycled view without them is cleared.
    if (null != viewModel.getCardThumb()) {
      ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getCardThumb().getThumb(), ivVideoThumb, DisplayOptions.errorOptions());
    } else {
      ivVideoThumb.setImageDrawable(null);
    }

    if (null != viewModel.getUserThumb()) {
      ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getUserThumb().getThumb(), ivUserAvatar);
    } else {
      ivUserAvatar.setImageDrawable(null);
    }


    // Counts and title are cleared when the card is missing.
    if (viewModel.getCard() != null) {
      // String.valueOf renders the click value as text before it is shown as the play count.
      tvPlayCount.setText(String.valueOf(viewModel.getCard().getClick()));
      tvVideoName.setText(viewModel.getCard().getTitle());
    } else {
      tvPlayCount.setText(null);
      tvVideoName.setText(null);
    }

    // The thumbnail and the title both open the video for this model. The lambdas capture
    // viewModel, so each rebind replaces them with listeners for the new model.
    ivVideoThumb.setOnClickListener(v -> {
      if (v.getContext() != null) {
        ActivityComponents.getComponent().getNavigator().startVideoActivity(v.getContext(), viewModel);
      }
    });

    tvVideoName.setOnClickListener(v -> {
      if (v.getContext() != null) {
        ActivityComponents.getComponent().getNavigator().startVideoActivity(v.getContext(), viewModel);
      }
    });

    // A model without a user ignores the avatar click.
    flAvatar.setOnClickListener(v -> {
      if (v.getContext() != null && viewModel.getUser() != null) {
        // The user's bid is turned into a string and passed as the url argument.
        ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(v.getContext(), "" + viewModel.getUser().getBid());
      }
    });
  }

  /**
   * Aligns the avatar to the parent's left edge and gives the content a 12dp left margin and no
   * right margin. New avatar params are built at the avatar dimension, so no ALIGN_PARENT_RIGHT
   * rule from an earlier right-side bind remains.
   */
  private void setUserAvatarLeft() {
    RelativeLayout.LayoutParams hotContentParams = (RelativeLayout.LayoutParams) rlHotContent.getLayoutParams();
    hotContentParams.rightMargin = 0;
    // dp2px converts density-independent units to pixels for the current screen.
    hotContentParams.leftMargin = DensityUtil.dp2px(context, 12.0F);
    rlHotContent.setLayoutParams(hotContentParams);

    int imgSize = (int) context.getResources().getDimension(R.dimen.hot_video_avatar_width);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgSize, imgSize);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    flAvatar.setLayoutParams(params);
  }

  /**
   * Mirror of setUserAvatarLeft. The content gets a 5dp left and 12dp right margin, and fresh
   * avatar params align to the parent's right edge.
   */
  private void setIvUserAvatarRight() {
    RelativeLayout.LayoutParams hotContentParams = (RelativeLayout.LayoutParams) rlHotContent.getLayoutParams();
    hotContentParams.leftMargin = DensityUtil.dp2px(context, 5.0F);
    hotContentParams.rightMargin = DensityUtil.dp2px(context, 12.0F);
    rlHotContent.setLayoutParams(hotContentParams);

    int imgSize = (int) context.getResources().getDimension(R.dimen.hot_video_avatar_width);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgSize, imgSize);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    flAvatar.setLayoutParams(params);
  }
}
