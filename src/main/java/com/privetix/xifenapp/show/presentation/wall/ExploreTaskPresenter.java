/*
 * Loads the explore task list page by page through the manager from AppInjector's component and
 * shows it in a pull-to-refresh list. attachView must come first: it stores the view, starts an
 * empty task list, wires the retry and refresh listeners, and loads page 1 with the loading
 * indicator. Each result is appended to exploreTasks. The adapter is built once over that list and
 * is only notified after that. ExploreRefreshListener drives paging by changing page directly.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.os.Handler;

import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.data.wall.entity.ExploreTaskEntity;
import com.privetix.xifenapp.data.wall.entity.ExploreTaskInfo;
import com.privetix.xifenapp.show.adapter.ExploreTaskAdapter;
import com.privetix.xifenapp.show.view.list.ListContainerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ExploreTaskPresenter  implements MvpPresenter {

    protected ListContainerView view;
    List<ExploreTaskEntity> exploreTasks;

    private ExploreTaskAdapter adapter;
    private String content;
    /**
     * page is the last page requested, starting at 1; pageSize is used only by the listener's
     * check for a full last page.
     */
    int page = 1, pageSize = 10;
    /**
     * Bound to the looper of the thread that builds the presenter; the listener uses it to delay
     * closing the refresh.
     */
    Handler handler = new Handler();

    @Override
    public void setView(MvpView iview) {
        attachView((ListContainerView) iview);
    }

    @Inject
    public ExploreTaskPresenter() {
    }

    public void attachView(ListContainerView view) {
        this.view = view;
        exploreTasks = new ArrayList<ExploreTaskEntity>();
        initList();
        loadTasks(true);
    }

    /**
     * showLoading is true for the first load and for retries, and false for loads started by a
     * pull on the list.
     */
    void loadTasks(boolean showLoading) {
        if (showLoading) {
            view.getLoadingView().showLoading();
        }
        AppInjector.getComponent().getJifenManager().getExploreTasks(GameConfig.getInstance().getAppId(), page, new ResultCallback() {
            @Override
            public void onSuccess(Object entity) {
                onTasksLoaded((ExploreTaskInfo) entity);
            }

            public void onTasksLoaded(ExploreTaskInfo infos) {
                view.getLoadingView().hideLoading();
                view.getRefreshList().onRefreshComplete();
                showTasks(infos);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the content is shown again and the refresh stopped; a failed next-page
                // load takes page back, so the next pull asks for the same page again.
                if (page > 1) {
                    page--;
                }
                view.getLoadingView().hideLoading();
                view.getLoadingView().showContent();
                view.getRefreshList().onRefreshComplete();
            }

        });
    }

    private void showTasks(ExploreTaskInfo exploreTaskInfo) {
        if (exploreTaskInfo != null) {
            // Only the first page sets the header content. A first page without an apk list counts
            // as a network error and returns before any adapter is made.
            if (page == 1) {
                this.content = exploreTaskInfo.getContent();
                if (exploreTaskInfo.getApkList() == null) {
                    view.getLoadingView().showNetworkError();
                    return;
                }
            }
            if (exploreTaskInfo.getApkList() != null)
            {
                this.exploreTasks.addAll(exploreTaskInfo.getApkList());
            }
        } else {
            // A null result on a later page falls through to the adapter notify and leaves the
            // list unchanged.
            if (page == 1) {
                view.getLoadingView().showNetworkError();
                return;
            }
        }

        // The adapter is built with the content taken on the first successful page; later loads
        // only notify it.
        if (adapter == null) {
            adapter = new ExploreTaskAdapter(exploreTasks, content, view.getContext());
            view.getRefreshList().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initList() {
        view.getLoadingView().setRetryListener(new LoadingView.RetryListener() {
            @Override
            public void onRetry() {
                retry();
            }
        });

        view.getRefreshList().setMode(PullToRefreshBase.Mode.BOTH);
        view.getRefreshList().setOnRefreshListener(new ExploreRefreshListener(this));
    }

    final void retry() {
        loadTasks(true);
    }

    final void refresh() {
        page = 1;
        // Clearing before the request keeps the page-1 result from being appended after the old
        // entries. Notifying the adapter shows the emptied list while the request runs.
        exploreTasks.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadTasks(false);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
