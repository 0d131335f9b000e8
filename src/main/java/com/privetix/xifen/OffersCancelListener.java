package com.privetix.xifen;

import android.content.DialogInterface;
import android.webkit.WebView;

class OffersCancelListener implements DialogInterface.OnCancelListener {
    final OffersWall owner;

    final WebView webView;

    OffersCancelListener(final OffersWall offersWall,
            final WebView webViewArg) {
        owner = offersWall;
        webView = webViewArg;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OffersWall.messages = null;
        try {
            if ((owner.listeners != null) && (owner.listenerKey != -1)) {
                final AppListener listener = (AppListener) owner.listeners
                        .get(owner.listenerKey);
                if (listener != null) {
                    listener.onOffersClose();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if ((owner.handler != null) && (owner.closeRunnables != null)
                    && (owner.listenerKey != -1)) {
                final Runnable runnable = (Runnable) owner.closeRunnables
                        .get(owner.listenerKey);
                if (runnable != null) {
                    owner.handler.post(runnable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
