/*
 * Binds an image item row by letting the base class bind first, then passing the model's image
 * thumbnail to the activity component's image displayer, which shows it in the single ImageView.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTImageViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTImageViewHolder extends UTViewHolder<UTImageViewModel> {

    private ImageView ivImage;

    public UTImageViewHolder(View itemView) {
        super(itemView);
        // The image view is looked up once here, so rebinding a recycled row does not search the
        // view tree again.
        ivImage = (ImageView) itemView.findViewById(R.id.ut_iv_image);
    }


    @Override
    public void bind(UTImageViewModel utImageViewModel, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
        super.bind(utImageViewModel, index, previous, next);
        ActivityComponents
                .getComponent()
                .getImageDisplayer()
                .display(utImageViewModel.getImageItem().getThumb(),ivImage);

    }

}
