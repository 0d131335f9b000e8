package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for two text fields that share a maximum length and a hint.
 */
public interface InputView extends MvpView {
    EditText getInputField();
    EditText getSecondField();

    int getMaxLength();
    String getHint();
}
