/*
 * View contract for screens that switch among loading, content, error, network-error and no-data
 * states, with a listener for retry requests.
 */
package com.privetix.base.clean.show.view;

import com.privetix.designpattern.clean.view.MvpView;

public interface LoadingView extends MvpView {
    void setRetryListener(RetryListener listener);

    void showLoading();

    void hideLoading();

    void showContent();

    void showError(String message);

    void hideFailure();

    void showNetworkError();

    /**
     * Hides the no-data view.
     */
    void hideNoData();

    public interface RetryListener {
        void onRetry();
    }
}
