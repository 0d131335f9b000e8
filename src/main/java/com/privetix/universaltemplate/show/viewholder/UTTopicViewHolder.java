/*
 * Shows one topic: the image item's thumbnail, loaded through the shared image displayer, and its
 * name as the title.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTImageViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTTopicViewHolder extends UTViewHolder<UTImageViewModel> {
    private ImageView ivImage;
    private TextView tvTitle;

    public UTTopicViewHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.item_iv_topic_image);
        tvTitle = (TextView) itemView.findViewById(R.id.item_tv_topic_title);
    }

    @Override
    public void bind(UTImageViewModel viewModel, int position, UTViewModel prev, UTViewModel next) {
        super.bind(viewModel, position, prev, next);
        // getImageItem() must return non-null, since this line and the next both dereference it.
        // The displayer loads the thumb into ivImage.
        ActivityComponents.getComponent().getImageDisplayer().display(viewModel.getImageItem().getThumb(), ivImage);
        tvTitle.setText(viewModel.getImageItem().getName());
    }
}
