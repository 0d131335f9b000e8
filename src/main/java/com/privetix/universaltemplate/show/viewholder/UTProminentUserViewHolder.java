/*
 * Binds a featured user's picture. When the model has a user thumb, its image is passed to the
 * image displayer for the single ImageView.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTProminentUserViewHolder  extends UTViewHolder<UTUserVideoViewModel> {
    private ImageView ivUser;
    public UTProminentUserViewHolder(View itemView) {
        super(itemView);
        ivUser = (ImageView) itemView.findViewById(R.id.item_iv_prominent_userPic);
    }

    @Override
    public void bind(UTUserVideoViewModel user, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
        super.bind(user, index, previous, next);
        // When the thumb is null nothing is set, so a recycled row keeps the picture from its
        // previous bind.
        if (user.getUserThumb() != null){
            ActivityComponents.getComponent()
                    .getImageDisplayer()
                    .display(user.getUserThumb().getThumb(),ivUser);
        }
    }
}
