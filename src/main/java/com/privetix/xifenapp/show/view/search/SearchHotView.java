package com.privetix.xifenapp.show.view.search;

import java.util.List;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for hot search words with empty, loading and retry states.
 */
public interface SearchHotView extends MvpView {
    void showHotWords(List<String> hotWords);
    void showEmpty(boolean show);
    void setLoading(boolean loading);
    void setRetryVisible(boolean show);
}
