/*
 * Pull-to-refresh listener for PrizeListPresenter that works through the presenter's
 * package-private page, pageSize, prizes, handler and mView fields. A pull-down restarts from page
 * 1 and also reloads the points through WallManager. A pull-up requests the next page only when
 * the list holds at least pageSize × page prizes.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.support.v7.widget.RecyclerView;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.xifenapp.domain.manager.impl.WallManager;

class PrizeRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private final PrizeListPresenter presenter;

    PrizeRefreshListener(PrizeListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refresh();
        WallManager.getInstance().loadPoints(presenter.mView.getContext());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Only request the next page when the loaded pages were full; otherwise just stop the refresh.
        if (presenter.prizes.size() >= (presenter.pageSize * presenter.page)) {
            presenter.page++;
            presenter.loadPrizes(false);
        } else {
            // With 20 per page, page 2 and 33 prizes, 33 < 40, so no request is made and the
            // spinner closes after 300 ms.
            presenter.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, 300);
        }
    }

    final void finishRefresh() {
        presenter.mView.getRefreshList().onRefreshComplete();
    }
}
