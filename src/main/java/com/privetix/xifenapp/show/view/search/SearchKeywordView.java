/*
 * Search input contract that also shows a suggestion for a keyword and toggles the history, hot
 * and search panels.
 */
package com.privetix.xifenapp.show.view.search;

import android.content.Context;

public interface SearchKeywordView extends SearchInputView {
    void showSuggestion(String keyword);
    void setHistoryVisible(boolean visible);
    void setHotVisible(boolean visible);
    void setSearchVisible(boolean visible);

    Context getContext();
}
