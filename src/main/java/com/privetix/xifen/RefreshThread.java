package com.privetix.xifen;

import android.webkit.WebView;

/**
 * Background worker used in two ways: for {@link BannerAd} it loads the banner page into its web
 * view; for {@link CrashReporter} ({@link #execute()}) it sends the saved crash report.
 */
class RefreshThread extends Thread {
    private BannerAd banner;
    private WebView webView;
    private CrashReporter reporter;

    RefreshThread(BannerAd banner, WebView webView) {
        this.banner = banner;
        this.webView = webView;
    }

    RefreshThread(CrashReporter reporter) {
        this.reporter = reporter;
    }

    void execute() {
        // Only starts the thread; run picks its path by which constructor set a field.
        start();
    }

    @Override
    public void run() {
        if (banner != null) {
            // The running flag is read once at start; a banner stopped afterwards still finishes
            // this load.
            if (banner.running) {
                banner.dispatchLoad(webView, ConfigStrings.getAdUrl());
            }
        } else if (reporter != null) {
            String report = reporter.loadSavedReport();
            if (!StringUtils.isEmpty(report)) {
                // A non-blank saved report only triggers a request to the crash URL, with no
                // parameters.
                new AdRequester().sendReport(ConfigStrings.getCrashUrl(), "");
            }
        }
    }
}
