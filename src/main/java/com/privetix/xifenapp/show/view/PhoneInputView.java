package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for two phone input fields whose lengths are set by the caller.
 */
public interface PhoneInputView extends MvpView {
    EditText getFirstInput();
    void setFirstInputLength(int length);
    EditText getSecondInput();
    void setSecondInputLength(int length);
}
