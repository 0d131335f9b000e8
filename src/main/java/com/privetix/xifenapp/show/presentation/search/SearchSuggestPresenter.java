/*
 * Runs the search field on the suggestion screen. A search here does not open the result screen;
 * it shows the keyword and the history, and a second later posts a SearchKeyword event on the Bus.
 * The presenter registers with the Bus in its constructor and unregisters in destroy. It hides the
 * hot, history and search panels once both a SearchFilter and a SearchSuggestion event have
 * arrived, in either order.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privetix.bus.Bus;
import com.privetix.xifenapp.data.search.keyword.SearchFilter;
import com.privetix.xifenapp.data.search.keyword.SearchKeyword;
import com.privetix.xifenapp.data.search.keyword.SearchSuggestion;
import com.privetix.xifenapp.show.view.search.SearchKeywordView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

/**
 * 搜索提示框
 */
public class SearchSuggestPresenter extends SearchPresenterBase<SearchKeywordView, Object> {

    private boolean historyLoaded = false;
    /**
     * Neither flag is reset in this class, so after both are set every further event of either
     * type hides the panels again.
     */
    private boolean tagsLoaded = false;

    @Inject
    public SearchSuggestPresenter() {
        // Registration happens at construction, before injection and present; destroy must run to
        // undo it.
        Bus.register(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        Bus.unregister(this);
    }

    public void onEvent(SearchFilter event) {
        historyLoaded = true;
        if (tagsLoaded) {
            hideSuggestions();
        }
    }

    public void onEvent(SearchSuggestion event) {
        tagsLoaded = true;
        if (historyLoaded) {
            hideSuggestions();
        }
    }

    private void hideSuggestions() {
        mView.setHotVisible(false);
        mView.setHistoryVisible(false);
        mView.setSearchVisible(false);
    }

    @Override
    public void present() {
        bindInput();
    }

    @Override
    public void performSearch(Context context, String keyword) {
        // The base call handles the empty keyword, the keyboard and history, and shouldOpenResult
        // returning false keeps it from navigating.
        super.performSearch(context, keyword);
        // Repeats the base check, since its early return does not reach this override.
        if (!TextUtils.isEmpty(keyword)) {
            mView.showSuggestion(keyword);
            showSuggestions();
        }
    }

    private void bindInput() {
        mView.setEditorActionListener(SearchSuggestEditorActionListener.create(this));
        mView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mView.setClearVisible(s.length() > 0);

            }
        });

    }

    final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == 3) {
            performSearch(mView.getContext(), mView.getKeyword());
            handled = true;
        }
        return handled;
    }

    @Override
    protected boolean shouldOpenResult() {
        return false;
    }

    /**
     * 显示search suggestions
     */
    public void showSuggestions() {
        mView.setHistoryVisible(true);
        mView.setHotVisible(false);
        // The keyword is read when the task runs after 1000 ms, not now, so text typed in between
        // is what gets posted.
        ThreadUtils.postOnMain(SearchSuggestShowRunnable.create(this), 1000L);
    }

    final void postSearchEvent() {
        Bus.post(new SearchKeyword(mView.getKeyword()));
    }

    final void postKeywordEvent() {
        Bus.post(new SearchKeyword(mView.getKeyword()));
    }

    public void scheduleKeywordEvent() {
        ThreadUtils.postOnMain(SearchSuggestHideRunnable.create(this), 1000L);
    }
}
