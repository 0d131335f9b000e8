package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollable;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.show.view.search.SearchResultListView;

/**
 * Base fragment for search result tab page.
 */
public abstract class SubSearchResultFragment<V extends SearchResultListView, D> extends BaseSearchFragment<V, D>
        implements HeaderScrollable, SearchResultListView {

    protected String searchKey;
    protected boolean hasMore;
    private View footerView;

    @Override
    protected boolean isSubFragment() {
        return true;
    }

    @Override
    public void setEmptyVisible(boolean valid) {
        hasMore = valid;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("search_key", "");
        }
    }

    @Override
    public View getEmptyView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer, null, false);

        return footerView;
    }

    @Override
    public void setLoadingVisible(boolean valid) {
        footerView.findViewById(R.id.ll_footer_loading).setVisibility(toVisibility(valid));
    }

    @Override
    public void setRefreshing(boolean valid) {
        footerView.findViewById(R.id.tv_no_more).setVisibility(toVisibility(valid));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_key", searchKey);
    }
}
