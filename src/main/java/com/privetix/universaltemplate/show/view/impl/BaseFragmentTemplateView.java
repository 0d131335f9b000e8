/*
 * Holds a template fragment's root view and a loading, failure or empty status view built on that
 * root. It can also apply an optional background style to the root. initStyle first reads the
 * style's background string as a color. If that fails, it looks the same string up as a drawable
 * resource.
 */
package com.privetix.universaltemplate.show.view.impl;

import android.graphics.Color;
import android.view.View;

import com.privetix.aipaibase.util.ImageHelper;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.universaltemplate.domain.model.itemview.UTViewStyle;
import com.privetix.universaltemplate.show.view.IBaseFragmentTemplateView;

public class BaseFragmentTemplateView implements IBaseFragmentTemplateView {

    protected LoadingView loadingOrFailOrEmptyView;
    protected View rootView;

    public BaseFragmentTemplateView(View rootView) {
        this.rootView = rootView;
        loadingOrFailOrEmptyView = new LoadingStatusView(rootView);
    }

    @Override public View getRootView() {
        return rootView;
    }

    @Override public LoadingView getLoadingOrFailOrEmptyView() {
        return loadingOrFailOrEmptyView;
    }

    @Override public void initStyle(UTViewStyle style) {
        if (null == style) {
            return;
        }
        // Color.parseColor throws on strings it cannot read as colors. The catch then treats the
        // same string as a drawable name, and a zero id leaves the background unchanged.
        try {
            rootView.setBackgroundColor(Color.parseColor(style.getBackground()));
        } catch (Exception e) {
            int id = ImageHelper.getDrawableId(rootView.getContext(), style.getBackground());
            if (id != 0) {
                rootView.setBackgroundResource(id);
            }
        }
    }
}
