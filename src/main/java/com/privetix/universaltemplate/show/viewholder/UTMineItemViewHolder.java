/*
 * Binds a list row showing an icon, a title and a divider line from an image item model. The title
 * and thumbnail come from the model's image item, and the divider depends on the model that
 * follows this row.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.model.itemview.UTImageViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTMineItemViewHolder extends UTViewHolder<UTImageViewModel> {
    private ImageView icon;
    private TextView tvTitle;
    private View hLine;
    public UTMineItemViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        hLine = itemView.findViewById(R.id.hLine);
    }

    @Override
    public void bind(UTImageViewModel model, int index, @Nullable UTViewModel previous, @Nullable UTViewModel next) {
        super.bind(model, index, previous, next);
        tvTitle.setText(model.getImageItem().getName());
        ActivityComponents
                .getComponent()
                .getImageDisplayer()
                .display(model.getImageItem().getThumb(),icon);

        // The divider shows only when the next row is also an image model; a null next, as on the
        // last row, or any other model type hides it. Both branches set visibility because rows
        // are recycled, and INVISIBLE keeps the line's space.
        if (!(next instanceof UTImageViewModel)){
            hLine.setVisibility(View.INVISIBLE);
        }else {
            hLine.setVisibility(View.VISIBLE);
        }

    }
}
