package com.privetix.xifen;

/**
 * Lays the freshly built banner view out again once it has its size.
 */
class ViewPostRunnable implements Runnable {
    final AdBannerView owner;

    ViewPostRunnable(AdBannerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The view may be gone before this runs, so a null view is skipped.
        if (owner.adView != null) {
            owner.adView.requestLayout();
        }
    }
}
