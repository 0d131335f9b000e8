/*
 * Switches a content area between loading, network-failure, no-data and plain content states by
 * toggling the visibility of three status views. The constructor finds them in the given layout,
 * or inflates the default status layout when any of them is missing. Each show method makes one
 * status view visible and hides the others, and a click on the retry view goes back to loading
 * before calling the registered RetryListener.
 */
package com.privetix.base.clean.show.loading;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.base.R;
import com.privetix.base.clean.show.view.LoadingView;

public class LoadingStatusView implements LoadingView{
    private TextView noDataTipView;
    private View loadingView;
    private View failureView;
    private View noDataView;
    private RetryListener retryListener;

    public LoadingStatusView(View contentLayoutView) {
        View loadingView = contentLayoutView.findViewById(R.id.ll_loading);
        View failureView = contentLayoutView.findViewById(R.id.ll_failure);
        View noDataView = contentLayoutView.findViewById(R.id.ll_no_data);
        // Fall back to the default status layout when the given view lacks any of the status views
        if (loadingView == null || failureView == null || noDataView == null) {
            // With a ViewGroup as parent, View.inflate attaches the inflated layout to it and
            // returns that parent, so the lookups below find the new children; with any other view
            // it returns the detached layout.
            View statusView = View.inflate(contentLayoutView.getContext(), R.layout.view_loading_fail_empty,
                contentLayoutView instanceof ViewGroup ? (ViewGroup) contentLayoutView : null);
            loadingView = statusView.findViewById(R.id.ll_loading);
            failureView = statusView.findViewById(R.id.ll_failure);
            noDataView = statusView.findViewById(R.id.ll_no_data);
            contentLayoutView = statusView;
        }
        // Looked up on the layout that actually holds the status views, which after the fallback
        // is statusView.
        this.noDataTipView = ((TextView) contentLayoutView.findViewById(R.id.tv_no_data_tip));
        this.loadingView = loadingView;
        this.failureView = failureView;
        this.noDataView = noDataView;
        // The failure view must contain a tv_retry child, otherwise this call fails inside the
        // constructor.
        getRetryView().setOnClickListener(RetryClickListener.create(this));
    }

    void onRetryClick(View view){
        if (this.retryListener != null) {
            // Loading is shown before onRetry so that the listener can switch straight to another
            // state; with no listener set, a click does nothing.
            LoadingStatusView.this.showLoading();
            this.retryListener.onRetry();
        }
    }

    public View getRetryView() {
        return this.failureView.findViewById(R.id.tv_retry);
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        hideFailure();
        hideNoData();
    }

    @Override
    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        this.failureView.setVisibility(View.GONE);
        hideNoData();
        hideLoading();
    }

    @Override
    public void hideFailure() {
        this.failureView.setVisibility(View.GONE);
    }

    @Override
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void showNetworkError() {
        this.failureView.setVisibility(View.VISIBLE);
        hideNoData();
        hideLoading();
    }

    /**
     * Errors reuse the no-data view; an empty or null tip keeps whatever text that view already
     * shows.
     */
    @Override
    public void showError(String tip) {
        this.noDataView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tip)) {
            this.noDataTipView.setText(tip);
        }
        hideFailure();
        hideLoading();
    }

    @Override
    public void hideNoData() {
        this.noDataView.setVisibility(View.GONE);
    }
}
