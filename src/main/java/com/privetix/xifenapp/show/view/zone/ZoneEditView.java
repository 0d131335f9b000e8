/*
 * Edit-form contract: a presenter sets the input text, shows an error tip from an int message and
 * reads the submit button and input field.
 */
package com.privetix.xifenapp.show.view.zone;

import android.widget.Button;

import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.view.ClearEditText;

public interface ZoneEditView extends MvpView {
    void setInputText(String text);
    void showErrorTip(int message);

    Button getSubmitButton();
    ClearEditText getInputField();
}
