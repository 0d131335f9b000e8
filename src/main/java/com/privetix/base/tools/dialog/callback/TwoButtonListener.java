/*
 * A callback for two-button dialogs, with one method for each button.
 */
package com.privetix.base.tools.dialog.callback;

public interface TwoButtonListener {
    void onClickLeft();
    void onClickRight();
}
