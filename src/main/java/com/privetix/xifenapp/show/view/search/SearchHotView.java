package com.privetix.xifenapp.show.view.search;

import java.util.List;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for hot search words with loading, failure and divider states.
 */
public interface SearchHotView extends MvpView {
    void showHotWords(List<String> hotWords);
    void setLoadingVisible(boolean visible);
    void setFailureVisible(boolean visible);
    void setDividerVisible(boolean visible);
}
