/*
 * Shows a model's text as parsed HTML in one TextView, then applies its size and, when a style
 * object is present, its color.
 */
package com.privetix.universaltemplate.show.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.privetix.ui.utils.ThemeUtils;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.domain.model.itemview.UTTextViewModel;
import com.privetix.universaltemplate.domain.model.itemview.UTViewModel;

public class UTTextViewHolder extends UTViewHolder<UTTextViewModel> {
    private TextView textView;

    public UTTextViewHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.ut_text_view);
    }

    @Override
    public void bind(UTTextViewModel textViewModel, int index, UTViewModel prev, UTViewModel next) {
        super.bind(textViewModel, index, prev, next);
        Spanned spanned = Html.fromHtml(textViewModel.getText());
        textView.setText(spanned);
        // A size of 0 means unset. A nonzero value goes through setTextSize(float), which reads it
        // as scaled pixels, while the fallback dimension is already resolved to pixels and so is
        // set with COMPLEX_UNIT_PX.
        if (textViewModel.getTextSize() != 0) {
            textView.setTextSize(textViewModel.getTextSize());
        } else {
            float medium = itemView.getContext().getResources().getDimension(R.dimen.text_size_medium);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, medium);
        }
        if (textViewModel.getStyle() != null) {
           if (!TextUtils.isEmpty(textViewModel.getStyle().getColor())) {
                textView.setTextColor(Color.parseColor(textViewModel.getStyle().getColor()));
           } else {
               // An empty color string falls back to the theme's primary text color, which is
               // first resolved from the attribute to a resource id.
               int colorResId = ThemeUtils.resolveResourceId(itemView.getContext(), android.R.attr.textColorPrimary);
               textView.setTextColor(itemView.getContext().getResources().getColor(colorResId));
           }
       }
    }
}
