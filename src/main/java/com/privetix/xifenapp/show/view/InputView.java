package com.privetix.xifenapp.show.view;

import android.widget.EditText;

import com.privetix.designpattern.clean.view.MvpView;

/**
 * View contract for the nickname and password fields, the chosen gender and the account being registered.
 */
public interface InputView extends MvpView {
    EditText getNicknameField();
    EditText getPasswordField();

    int getGender();
    String getAccount();
}
