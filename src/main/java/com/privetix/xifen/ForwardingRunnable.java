/*
 * Runnable that calls rebuildAdView on the AdBannerView it was given, so that call can be posted
 * to a handler.
 */
package com.privetix.xifen;

class ForwardingRunnable implements Runnable {
    final AdBannerView target;

    ForwardingRunnable(AdBannerView targetOwner) {
        target = targetOwner;
    }

    @Override
    public void run() {
        target.rebuildAdView();
    }
}
