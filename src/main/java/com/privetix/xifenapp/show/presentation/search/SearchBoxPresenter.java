/*
 * Drives the search keyword box. present empties the box, routes the keyboard action to
 * onSearchAction through SearchBoxEditorActionListener, and shows the clear control only while
 * text is present. A search runs the inherited performSearch, which here opens the result screen.
 */
package com.privetix.xifenapp.show.presentation.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privetix.xifenapp.show.view.search.SearchInputActionView;

import javax.inject.Inject;

/**
 * 搜索关键字输入框
 */
public class SearchBoxPresenter extends SearchPresenterBase<SearchInputActionView, Object> {


    @Inject
    public SearchBoxPresenter() {
    }

    @Override
    public void present() {
        mView.clearKeyword();
        mView.setEditorActionListener(SearchBoxEditorActionListener.create(this));
        mView.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting the last character hides the clear control
                // again.
                mView.setClearVisible(s.length() > 0);
            }
        });
    }

    final boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Any other action id returns false and leaves the TextView to its default handling.
        if (actionId == 3) {
            performSearch(mView.getContext(), mView.getKeyword());
            handled = true;
        }
        return handled;
    }
}
