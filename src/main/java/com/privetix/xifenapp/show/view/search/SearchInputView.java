/*
 * Search box contract: a presenter attaches text and editor-action listeners, toggles the clear
 * control and reads the current keyword.
 */
package com.privetix.xifenapp.show.view.search;

import android.text.TextWatcher;
import android.widget.TextView;

import com.privetix.designpattern.clean.view.MvpView;

public interface SearchInputView extends MvpView {
    void addTextWatcher(TextWatcher watcher);
    void setEditorActionListener(TextView.OnEditorActionListener listener);
    void setClearVisible(boolean visible);
    String getKeyword();
}
