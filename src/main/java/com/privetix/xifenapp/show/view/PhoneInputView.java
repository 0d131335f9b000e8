package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for the account and password fields and their clear icons' visibility.
 */
public interface PhoneInputView extends MvpView {
    EditText getAccountField();
    void setClearAccountVisibility(int visibility);
    EditText getPasswordField();
    void setClearPasswordVisibility(int visibility);
}
