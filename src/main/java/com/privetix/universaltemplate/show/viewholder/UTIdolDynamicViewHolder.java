/*
 * Binds an idol activity item. The avatar, nickname and text content are set first, then the item
 * branches on the dynamic type. Type 0 is shown as text only, hiding the video area, fans badge
 * and counts. Any other type shows them, loads the video thumbnail and makes the video area open
 * the card's video. Visibility is set in both branches, so a reused holder never keeps the other
 * type's layout.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTIdolDynamicViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTIdolDynamicViewHolder extends UTViewHolder<UTIdolDynamicViewModel> implements View.OnClickListener {
  private ImageView ivUserAvatar;
  private TextView tvUsername;

  private ImageView ivFans;
  private RelativeLayout rlVideo;
  private ImageView ivVideoThumb;

  private TextView tvIssueTime;
  private TextView tvCommentCount;
  private TextView tvPlayCount;
  private TextView tvDynamicContent;

  public UTIdolDynamicViewHolder(View itemView) {
    super(itemView);

    ivUserAvatar = (ImageView) itemView.findViewById(R.id.item_iv_idol_user_avatar);
    tvUsername = (TextView) itemView.findViewById(R.id.item_tv_idol_user_name);

    ivFans = (ImageView) itemView.findViewById(R.id.item_iv_idol_fans);
    rlVideo = (RelativeLayout) itemView.findViewById(R.id.item_rl_idol_video);
    ivVideoThumb = (ImageView) itemView.findViewById(R.id.item_iv_idol_video_img);

    tvIssueTime = (TextView) itemView.findViewById(R.id.item_tv_idol_issue_time);
    tvCommentCount = (TextView) itemView.findViewById(R.id.item_tv_idol_comment_count);
    tvPlayCount = (TextView) itemView.findViewById(R.id.item_tv_idol_play_count);
    tvDynamicContent = (TextView) itemView.findViewById(R.id.item_tv_idol_dynamic_content);
  }

  @Override
  public void bind(UTIdolDynamicViewModel viewModel, int position, UTViewModel prevViewModel, UTViewModel nextViewModel) {
    super.bind(viewModel, position, prevViewModel, nextViewModel);
    // Avatar and nickname are set only when present; otherwise the views keep whatever an earlier
    // bind left.
    if (null != viewModel.getUserThumb()) {
      ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getUserThumb().getThumb(), ivUserAvatar);
    }
    if (null != viewModel.getUser()) {
      tvUsername.setText(viewModel.getUser().getNickname());
    }

    tvDynamicContent.setText(viewModel.getDynamicContent());

    // 文本类型
    if (viewModel.getDynamicType() == 0) {
      // Html.fromHtml renders the font tag, so part of the line appears in the given color.
      tvIssueTime.setText(Html.fromHtml("一个小时前发布 来自<font color=\"#cb8b00\">你的偶像</font>"));
      rlVideo.setVisibility(View.GONE);

      ivFans.setVisibility(View.GONE);
      tvCommentCount.setVisibility(View.GONE);
      tvPlayCount.setVisibility(View.GONE);
    } else {
      if (null != viewModel.getCardThumb()) {
        ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getCardThumb().getThumb(), ivVideoThumb, DisplayOptions.errorOptions());
      }

      if (null != viewModel.getCard()) {
        tvCommentCount.setText(viewModel.getCard().getComment());
        tvPlayCount.setText(viewModel.getCard().getClick());
      }
      tvIssueTime.setText("一个小时前发布");

      // The fans badge background is chosen from isFans. Without stats, the badge keeps its
      // earlier background.
      if (viewModel.getUserStats() != null) {
        ivFans.setBackgroundResource(viewModel.getUserStats().isFans() ? R.drawable.ic_idol_fans_yes :
                R.drawable.ic_idol_fans_no);
      }
      rlVideo.setVisibility(View.VISIBLE);
      ivFans.setVisibility(View.VISIBLE);
      tvCommentCount.setVisibility(View.VISIBLE);
      tvPlayCount.setVisibility(View.VISIBLE);

      // The card is read at click time, so a card that is null then makes the click do nothing.
      // Only the video branch sets this listener; a text item hides the area instead.
      rlVideo.setOnClickListener(v -> {
        if (null != viewModel.getCard()) {
          String cardId = String.valueOf(viewModel.getCard().getId());
          VideoNavigator.loadAndOpenVideo(rlVideo.getContext(), cardId);
        }
      });
    }
  }

  @Override
  public void onClick(View view) {

  }

}
