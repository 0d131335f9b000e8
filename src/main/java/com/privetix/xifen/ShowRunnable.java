/*
 * Runnable that opens a requested page URL with an ACTION_VIEW intent from the owning banner's
 * context.
 */
package com.privetix.xifen;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a page the banner asked for, on the main thread.
 */
class ShowRunnable implements Runnable {
    final BannerAd owner;
    final PageRequest request;

    ShowRunnable(BannerAd owner, PageRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        // Empty or whitespace-only URLs are skipped.
        if (StringUtils.isEmpty(request.getUrl())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl()));
            // NEW_TASK is needed when the banner's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
