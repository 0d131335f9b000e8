package com.privetix.xifen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.WebView;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final OffersWall owner;

    final Dialog dialog;

    final WebView webView;

    BackKeyListener(final OffersWall offersWall,
            final Dialog dialogArg, final WebView webViewArg) {
        owner = offersWall;
        dialog = dialogArg;
        webView = webViewArg;
    }

    @Override
    public boolean onKey(final DialogInterface dialogInterface,
            final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((!owner.webBackEnabled) && (dialog.isShowing())) {
                dialog.cancel();
                final SharedPreferences.Editor editor = owner.preferences.edit();
                editor.putBoolean(
                        ConfigStrings.decrypt("JAEC6RBL9C9obcWM2N7Bud_T2pLP43te"),
                        false);
                editor.remove(ConfigStrings.decrypt("c7bOtrL2DK0PoOt92bcGkQ=="));
                editor.commit();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else if (dialog.isShowing()) {
                dialog.cancel();
                final SharedPreferences.Editor editor = owner.preferences.edit();
                editor.putBoolean(
                        ConfigStrings.decrypt("JAEC6RBL9C9obcWM2N7Bud_T2pLP43te"),
                        false);
                editor.remove(ConfigStrings.decrypt("c7bOtrL2DK0PoOt92bcGkQ=="));
                editor.commit();
            }
            return true;
        }
        return false;
    }
}
