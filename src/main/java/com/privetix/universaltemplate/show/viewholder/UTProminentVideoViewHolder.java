/*
 * Binds a user video view model into a card with a thumbnail, a nickname and a score text. The
 * four child views are looked up once in the constructor and filled in bind. bind runs the base
 * class bind first, then sets each part only when its source object on the model is non-null.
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

public class UTProminentVideoViewHolder extends UTViewHolder<UTUserVideoViewModel> {
    private ImageView ivVideoThumb;
    private TextView tvUserName;
    private TextView tvHeat;
    private ImageView ivUp;

    public UTProminentVideoViewHolder(View itemView) {
        super(itemView);

        ivVideoThumb = itemView.findViewById(R.id.item_iv_prominent_video_img);
        tvUserName = itemView.findViewById(R.id.item_tv_prominent_user_name);
        tvHeat = itemView.findViewById(R.id.item_tv_prominent_heat_number);
        ivUp = itemView.findViewById(R.id.item_iv_prominent_heat_number);
    }

    @Override
    public void bind(UTUserVideoViewModel t, int position, UTViewModel parent, UTViewModel top) {
        super.bind(t, position, parent, top);

        // The thumbnail is handed to the shared image displayer from ActivityComponents with the
        // error display options, so the image is not loaded here.
        if (t.getCardThumb() != null) {
            ActivityComponents.getComponent().getImageDisplayer().display(t.getCardThumb().getThumb(), ivVideoThumb, DisplayOptions.errorOptions());
        }
        if (t.getUser() != null) {
            tvUserName.setText(t.getUser().getNickname());
        }
        if (t.getUserScore() != null) {
            tvHeat.setText(t.getUserScore().getScore());
        }
    }
}
