package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for the phone and code fields, their clear icons' visibility and the code countdown.
 */
public interface CodeInputView extends MvpView {
    EditText getPhoneField();
    void setClearPhoneVisibility(int visibility);
    EditText getCodeField();
    void setClearCodeVisibility(int visibility);

    void restartCountdown();
    void stopCountdown();
}
