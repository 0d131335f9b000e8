/*
 * Shows a model's title type in square brackets above its plain text, using two TextViews.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.view.View;
import android.widget.TextView;

import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.model.itemview.UTTextViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

import java.util.Locale;

public class UTTitleTextViewHolder extends UTViewHolder<UTTextViewModel> {
    private TextView tvTitle;
    private TextView tvContent;

    public UTTitleTextViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.item_tv_title);
        tvContent = (TextView) itemView.findViewById(R.id.item_tv_content);
    }

    @Override
    public void bind(UTTextViewModel viewModel, int i, UTViewModel prev, UTViewModel next) {
        super.bind(viewModel, i, prev, next);
        // For a title type of "News" the title reads "[News]", and the text below is set as it is,
        // without HTML parsing.
        String title = String.format(Locale.CHINA, "[%s]", viewModel.getTitleType());
        tvTitle.setText(title);
        tvContent.setText(viewModel.getText());
    }
}
