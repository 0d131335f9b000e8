/*
 * Binds one ranked entry of a video list. The top three get a medal and a large white rank, and
 * the rest get a plain grey rank; then come the thumbnail, title, play count, and the author with
 * a badge. The rank shown is the list index plus one. Clicking the video area or the title opens
 * the video screen with the whole model, and clicking the author name opens a page addressed by
 * the author's bid.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.aipaibase.video.history.DisplayOptions;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

/**
 * Describe: 作品
 */
public class UTProductionViewHolder extends UTViewHolder<UTUserVideoViewModel> {
    private ImageView ivLabel;
    private TextView tvRank;
    private RelativeLayout rlVideo;
    private ImageView ivVideoThumb;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvPlayNumber;
    private ImageView ivHotIcon;

    public UTProductionViewHolder(View itemView) {
        super(itemView);
        ivLabel = (ImageView) itemView.findViewById(R.id.item_iv_produciton_label);
        tvRank = (TextView) itemView.findViewById(R.id.item_tv_production_rank);
        rlVideo = (RelativeLayout) itemView.findViewById(R.id.item_rl_production_video);
        ivVideoThumb = (ImageView) itemView.findViewById(R.id.item_iv_produciton_video_img);
        tvTitle = (TextView) itemView.findViewById(R.id.item_tv_production_title);
        tvUserName = (TextView) itemView.findViewById(R.id.item_tv_production_user_name);
        tvPlayNumber = (TextView) itemView.findViewById(R.id.item_tv_production_play_number);
        ivHotIcon = (ImageView) itemView.findViewById(R.id.item_iv_production_icon_user);

    }

    @Override
    public void bind(UTUserVideoViewModel user, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
        super.bind(user, index, previous, next);
        // Indexes 0, 1 and 2 get the first, second and third medals. For example, index 4 hides
        // the medal and shows rank 5 in grey at size 20. Size and colour are set in both branches
        // because rows are recycled.
        if (index < 3){
            ivLabel.setVisibility(View.VISIBLE);
            if (index == 0){
                ivLabel.setImageResource(R.drawable.ic_production_first);
            } else if (index == 1){
                ivLabel.setImageResource(R.drawable.ic_production_second);
            } else {
                ivLabel.setImageResource(R.drawable.ic_production_thirdly);
            }
            tvRank.setTextColor(Color.WHITE);
            tvRank.setTextSize(24);
        } else {
            ivLabel.setVisibility(View.GONE);
            tvRank.setTextSize(20);
            tvRank.setTextColor(Color.parseColor("#888888"));
        }
        // Appending an empty string turns the rank into text, so setText takes the CharSequence
        // overload instead of treating the int as a resource id.
        tvRank.setText((index + 1) + "");


        // Each part is only updated when present. A missing thumb or card is cleared; a missing
        // user leaves the recycled row's old name in place.
        if (user.getCardThumb() != null) {
            ActivityComponents.getComponent()
                    .getImageDisplayer()
                    .display(user.getCardThumb().getThumb(), ivVideoThumb, DisplayOptions.errorOptions());
        } else {
            ivVideoThumb.setImageDrawable(null);
        }
        if (user.getCard() != null){
            tvTitle.setText(user.getCard().getTitle());
            // String.valueOf likewise keeps the click count away from the resource-id overload of
            // setText.
            tvPlayNumber.setText(String.valueOf(user.getCard().getClick()));
        } else {
            tvTitle.setText(null);
            tvPlayNumber.setText(null);
        }
        if (user.getUser() != null){
            tvUserName.setText(user.getUser().getNickname());
            setUserRenZheng(user.getUser().getType(),user.getUser().getStatus());

            // The listener reads the user again at click time, and appending an empty string turns
            // the bid into the text argument.
            tvUserName.setOnClickListener(v -> {
                ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(),user.getUser().getBid()+"");
            });
        }

        // These two listeners are set on every bind, even when the card parts are null, and each
        // passes the whole model to the video screen.
        rlVideo.setOnClickListener(v -> {
            ActivityComponents.getComponent().getNavigator().startVideoActivity(itemView.getContext(),user);
        });
        tvTitle.setOnClickListener(v -> {
            ActivityComponents.getComponent().getNavigator().startVideoActivity(itemView.getContext(),user);
        });


    }

    /**
     * Uses the same type and status rules as the signed-in card, but the badge is never hidden
     * here: the fallback case shows a grey flag with a black name.
     */
    private void setUserRenZheng(int type,int status){
        if (type == 1 && status == 1){
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_red_verify);
            tvUserName.setTextColor(Color.RED);
        }else if (status == 1){
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_red);
            tvUserName.setTextColor(Color.RED);
        }else {
            ivHotIcon.setImageResource(R.drawable.ic_flag_user_grey);
            tvUserName.setTextColor(Color.BLACK);
        }
    }
}
