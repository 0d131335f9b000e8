package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for two code fields, each with a settable length and its own done callback.
 */
public interface CodeInputView extends MvpView {
    EditText getFirstField();
    void setFirstLength(int length);
    EditText getSecondField();
    void setSecondLength(int length);

    void onFirstDone();
    void onSecondDone();
}
