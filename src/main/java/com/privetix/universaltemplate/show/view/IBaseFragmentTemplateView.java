/*
 * View contract shared by fragment-based templates: a root view, a view for loading, failure or
 * empty states, and style application.
 */
package com.privetix.universaltemplate.show.view;

import android.view.View;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.universaltemplate.domain.model.itemview.UTViewStyle;

public interface IBaseFragmentTemplateView extends IBaseTemplateView {

	View getRootView();

	LoadingView getLoadingOrFailOrEmptyView();

	void initStyle(UTViewStyle style);

}
