/*
 * Binds a user video view model into a ranked row with a rank number, a circular avatar, a
 * nickname and a heat text. The avatar image, the name with its click handlers and the heat text
 * are each set only when their source object is non-null. The rank number is always set, from the
 * adapter position.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import com.privetix.aipaibase.util.SpanUtils;
import com.privetix.ui.widget.CircleImageView;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTStarTalentContentViewHolder extends UTViewHolder<UTUserVideoViewModel> {
    private TextView tvNumber, tvName, tvHeat;
    private CircleImageView ivAvatar;

    public UTStarTalentContentViewHolder(View itemView) {
        super(itemView);

        tvNumber = itemView.findViewById(R.id.item_tv_talent_content_number);
        ivAvatar = itemView.findViewById(R.id.item_iv_talent_content_avatar);
        tvName = itemView.findViewById(R.id.item_tv_talent_content_name);
        tvHeat = itemView.findViewById(R.id.item_tv_talent_content_heat);
    }

    @Override
    public void bind(UTUserVideoViewModel t, int position, UTViewModel parent, UTViewModel top) {
        super.bind(t, position, parent, top);

        if (t.getUserThumb() != null) {
            ActivityComponents.getComponent().getImageDisplayer().display(t.getUserThumb().getThumb(), ivAvatar);
        }
        if (t.getUser() != null) {
            tvName.setText(t.getUser().getNickname());
            // The avatar and the name both open the page addressed by the user's bid converted to
            // a string.
            ivAvatar.setOnClickListener(v -> {
                ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), t.getUser().getBid() + "");
            });
            tvName.setOnClickListener(v -> {
                ActivityComponents.getComponent().getActivityNavigator().startActivityByUrl(itemView.getContext(), t.getUser().getBid() + "");
            });
        }
        if (t.getUserScore() != null) {
            // The score is followed by a fixed suffix, and the span ends at the score's length.
            // For score "120" the text is "120热度" and the colored range is 0 to 3.
            Spannable spannable = SpanUtils.colorSpan(t.getUserScore().getScore() + "热度", 0, t.getUserScore().getScore().length(), Color.parseColor("#cb8b00"));
            tvHeat.setText(spannable);
        }

        // The displayed rank is the position plus 3, so position 0 shows 3 and position 1 shows 4.
        tvNumber.setText(String.valueOf(position + 3));
    }
}
