/*
 * Shows the recent search keywords kept by UserBadgeUtils, switching between the list with its
 * divider and an empty state, and clears them on request.
 */
package com.privetix.xifenapp.show.presentation.search;

import java.util.List;

import javax.inject.Inject;

import com.privetix.xifenapp.show.fragment.util.UserBadgeUtils;
import com.privetix.xifenapp.show.view.search.SearchHistoryView;

/**
 * 搜索记录功能
 */
public class SearchHistoryPresenter extends SearchPresenterBase<SearchHistoryView, Object> {


    @Inject
    public SearchHistoryPresenter() {
    }

    @Override
    public void resume() {
        // Re-reading on every resume shows keywords saved since the last display, for example by
        // performSearch.
        super.resume();
        present();
    }

    @Override
    public void present() {
        // 读取历史记录
        List<String> recentSearches = UserBadgeUtils.getRecentSearches();
        // A null list is treated the same as an empty one.
        if (recentSearches == null || recentSearches.isEmpty()) {
            mView.setDividerVisible(false);
            mView.showEmpty(true);
        } else {
            mView.showHistory(recentSearches);
            mView.setDividerVisible(true);
            mView.showEmpty(false);
        }

    }

    public void clearHistory() {
        UserBadgeUtils.clearRecentSearches();
        mView.setDividerVisible(false);
        mView.showEmpty(true);
    }
}
