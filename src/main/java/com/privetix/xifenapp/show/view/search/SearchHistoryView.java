package com.privetix.xifenapp.show.view.search;

import java.util.List;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for search history with toggles for the empty and divider states.
 */
public interface SearchHistoryView extends MvpView {
    void showHistory(List<String> history);
    void showEmpty(boolean show);
    void setDividerVisible(boolean visible);
}
