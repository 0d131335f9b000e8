/*
 * Abstract base for a search result page. It keeps its search key across saved instance state,
 * records whether its list has reached the top for the header scroll view, and owns one footer
 * with loading and no-more indicators.
 */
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
    /**
     * Written through setReachedTop by the HeaderScrollable caller and read through isReachedTop.
     */
    protected boolean reachedTop;
    private View footerView;

    @Override
    protected boolean isSubFragment() {
        return true;
    }

    @Override
    public void setReachedTop(boolean reached) {
        reachedTop = reached;
    }

    public boolean isReachedTop() {
        return reachedTop;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored only from saved state; a first start leaves searchKey null, and a saved
            // state without the key falls back to the getString default.
            searchKey = savedInstanceState.getString("search_key", "");
        }
    }

    @Override
    public View createFooterView() {
        // Inflated with no parent, so the footer root gets no parent layout params. Each call
        // replaces the stored footer, and the two footer setters need this to have run first.
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer, null, false);

        return footerView;
    }

    @Override
    public void setFooterLoadingVisible(boolean visible) {
        footerView.findViewById(R.id.ll_footer_loading).setVisibility(toVisibility(visible));
    }

    @Override
    public void setNoMoreVisible(boolean visible) {
        footerView.findViewById(R.id.tv_no_more).setVisibility(toVisibility(visible));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putString("search_key", searchKey);
    }
}
