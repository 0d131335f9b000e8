/*
 * Click listener that forwards clicks on the retry view to the package-private onRetryClick of the
 * LoadingStatusView it was created for.
 */
package com.privetix.base.clean.show.loading;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final LoadingStatusView owner;

    private RetryClickListener(LoadingStatusView owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(LoadingStatusView owner) {
        return new RetryClickListener(owner);
    }

    @Override
    public void onClick(View view) {
        owner.onRetryClick(view);
    }
}
