/*
 * Binds up to three user entries into a fixed head row of avatar, nickname and heat slots. The
 * constructor collects the slot views into three parallel lists, and bind walks the model's user
 * list, filling slot i through setViewData and clearing any slot past the end of the list. Tapping
 * a filled avatar or nickname opens that user's page through the activity navigator.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.aipaibase.util.SpanUtils;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserInfoListViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;
import com.privetix.universaltemplate.domain.model.pojo.user.UserModel;

import java.util.ArrayList;
import java.util.List;

public class UTStarTalentHeadViewHolder extends UTViewHolder<UTUserInfoListViewModel> {
    /**
     * These are parallel lists: index 0, 1 and 2 in each list belong to the same slot, so the add
     * calls below must keep the same order in all three.
     */
    private List<ImageView> avatarList = new ArrayList<>();
    private List<TextView> tvNameList = new ArrayList<>();
    private List<TextView> tvHeat = new ArrayList<>();

    public UTStarTalentHeadViewHolder(View itemView) {
        super(itemView);
        ImageView ivAvatarOne = (ImageView) itemView.findViewById(R.id.item_iv_talent_avatar_one);
        TextView tvNameOne = (TextView) itemView.findViewById(R.id.item_tv_talent_name_one);
        TextView tvHeatOne = (TextView) itemView.findViewById(R.id.item_tv_talent_heat_one);
        ImageView ivAvatarTwo = (ImageView) itemView.findViewById(R.id.item_iv_talent_avatar_two);
        TextView tvNameTwo = (TextView) itemView.findViewById(R.id.item_tv_talent_name_two);
        TextView tvHeatTwo = (TextView) itemView.findViewById(R.id.item_tv_talent_heat_two);
        ImageView ivAvatarThree = (ImageView) itemView.findViewById(R.id.item_iv_talent_avatar_three);
        TextView tvNameThree = (TextView) itemView.findViewById(R.id.item_tv_talent_name_three);
        TextView tvHeatThree = (TextView) itemView.findViewById(R.id.item_tv_talent_heat_three);

        avatarList.add(ivAvatarOne);
        avatarList.add(ivAvatarTwo);
        avatarList.add(ivAvatarThree);
        tvNameList.add(tvNameOne);
        tvNameList.add(tvNameTwo);
        tvNameList.add(tvNameThree);
        tvHeat.add(tvHeatOne);
        tvHeat.add(tvHeatTwo);
        tvHeat.add(tvHeatThree);
    }

    @Override
    public void bind(UTUserInfoListViewModel viewModel, int index, UTViewModel prev, UTViewModel next) {
        super.bind(viewModel, index, prev, next);
        List<UserModel> list = viewModel.getUserInfos();
        // Users beyond the third are ignored, and slots with no matching user are cleared.
        for (int i = 0; i < list.size(); i++) {
            if (i < avatarList.size()) {
                setViewData(list.get(i), avatarList.get(i), tvNameList.get(i), tvHeat.get(i));
            }
        }
        // The loop starts where the data ends: with two users only slot index 2 is reset, and with
        // three or more users it doesn't run.
        for (int i = list.size(); i < avatarList.size(); i++) {
            avatarList.get(i).setImageDrawable(null);
            avatarList.get(i).setOnClickListener(null);
            tvNameList.get(i).setText(null);
            tvNameList.get(i).setOnClickListener(null);
            tvHeat.get(i).setText(null);
        }
    }

    /**
     * Each part of the slot is set only when its source object is non-null, so a missing thumb,
     * user or score leaves that view as it was.
     */
    private void setViewData(final UserModel model, ImageView avatar, TextView nickname, TextView heat) {
        if (model.getUserThumb() != null) {
            ActivityComponents.getComponent().getImageDisplayer().display(model.getUserThumb().getNormal(), avatar);
        }
        if (model.getUser() != null) {
            nickname.setText(model.getUser().getNickname());
            // The bid is turned into a string with + "" and passed as the URL, and the lambda
            // reads model when tapped.
            nickname.setOnClickListener(view -> ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), model.getUser().getBid() + ""));
            avatar.setOnClickListener(view -> ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), model.getUser().getBid() + ""));
        }
        if (model.getUserScore() != null) {
            String heatStr = model.getUserScore().getScore();
            String show = heatStr + "热度";
            // For a score of "1200" the text is "1200" plus the suffix, and the span range 0 to 4
            // covers only the score digits, which get the fixed color.
            heat.setText(SpanUtils.colorSpan(show, 0, heatStr.length(), Color.parseColor("#cb8b00")));
        }
    }
}
