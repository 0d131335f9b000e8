package com.privetix.xifen;

/**
 * Refresh loop of the text banner: every refresh interval it shows the next ad on the main thread.
 */
class ShowAdThread extends Thread {
    final AdBannerView owner;

    ShowAdThread(AdBannerView owner) {
        this.owner = owner;
        // Daemon, so a loop still sleeping does not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        // Checked before each sleep, so turning autoRefresh off still lets one more ad be posted.
        while (owner.autoRefresh && AdBannerView.adCount > 0) {
            try {
                Thread.sleep(AdBannerView.refreshInterval * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            // Wraps around, e.g. with 3 ads index 2 goes to 0.
            final int next = (owner.adIndex + 1) % AdBannerView.adCount;
            owner.adIndex = next;
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    owner.loadAd(next);
                }
            });
        }
    }
}
