package com.privetix.xifen;

class DownloadReloadCallback extends ConnectCallback {
    final OfferDownloadListener owner;

    DownloadReloadCallback(final OfferDownloadListener listener) {
        owner = listener;
    }

    @Override
    protected void reloadPage() {
        if ((owner.dialog != null) && (owner.dialog.isShowing())
                && (owner.owner.webView != null)
                && (!StringUtils.isEmpty(owner.owner.currentUrl))) {
            owner.owner.webView.loadUrl(owner.owner.currentUrl);
        }
    }
}
