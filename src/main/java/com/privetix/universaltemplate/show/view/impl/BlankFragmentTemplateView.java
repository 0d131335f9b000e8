/*
 * Fragment template view whose root layout holds a pull-to-refresh list. The constructor looks the
 * list up once by id, and the getter returns that same instance.
 */
package com.privetix.universaltemplate.show.view.impl;

import android.view.View;

import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.show.view.IBlankFragmentTemplateView;

public class BlankFragmentTemplateView extends BaseFragmentTemplateView implements IBlankFragmentTemplateView {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    public BlankFragmentTemplateView(View rootView) {
        super(rootView);
        // The cast assumes ptr_recycler_view in the root layout is a PullToRefreshRecyclerView. If
        // the id is absent, findViewById returns null and the getter returns null.
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.ptr_recycler_view);
    }

    @Override public PullToRefreshRecyclerView getPullToRefreshRecyclerView() {
        return mPullToRefreshRecyclerView;
    }
}
