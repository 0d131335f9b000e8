/*
 * Template view whose content is shown in a pull-to-refresh recycler list.
 */
package com.privetix.universaltemplate.show.view;

import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;

public interface IBlankFragmentTemplateView extends IBaseFragmentTemplateView {

	PullToRefreshRecyclerView getPullToRefreshRecyclerView();

}
