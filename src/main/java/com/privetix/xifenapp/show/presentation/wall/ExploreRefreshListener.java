/*
 * Pull-to-refresh listener for ExploreTaskPresenter that works through the presenter's
 * package-private page, pageSize, exploreTasks, handler and view fields. A pull-down restarts from
 * page 1. A pull-up asks for the next page only when the list holds at least pageSize × page
 * tasks.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.support.v7.widget.RecyclerView;

import com.privetix.ui.pulltorefresh.PullToRefreshBase;

class ExploreRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    private final ExploreTaskPresenter presenter;

    ExploreRefreshListener(ExploreTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        presenter.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Only request the next page when the loaded pages were full; otherwise just stop the refresh.
        if (presenter.exploreTasks.size() >= (presenter.pageSize * presenter.page)) {
            presenter.page++;
            presenter.loadTasks(false);
        } else {
            // With pageSize 10, page 2 and 14 tasks, 14 < 20, so no load runs and the spinner is
            // closed after 300 ms.
            presenter.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, 300);
        }
    }

    final void finishRefresh() {
        presenter.view.getRefreshList().onRefreshComplete();
    }
}
