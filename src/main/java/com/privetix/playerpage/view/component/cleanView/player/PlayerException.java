/*
 * Checked exception holding a what value, a code and a detail string; its own exception message is
 * left unset.
 */
package com.privetix.playerpage.view.component.cleanView.player;

public class PlayerException extends Exception {
    private int what;
    private int code;
    private String detail;

    public PlayerException(int what, int code, String detail) {
        this.what = what;
        this.code = code;
        this.detail = detail;
    }


}
