/*
 * Shows the signed-in user's gift exchange records as a paged list with pull-down refresh and
 * pull-up loading. present wires the refresh list, then loads page 1 only when a user is logged
 * in. Each load goes through loadRecords, and updateRecords merges the result into the records
 * list that the adapter was built on. The presenter registers on the Bus when constructed and
 * unregisters in onDestroy, and its Bus events either redraw the rows or reload.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.bus.Bus;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.data.wall.entity.ConvertRecordEntity;
import com.privetix.xifenapp.data.wall.task.WallTaskHelper;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.show.adapter.ConvertRecordAdapter;
import com.privetix.xifenapp.show.view.credits.CreditsListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 兑礼记录
 */
public class ConvertRecordPresenter extends BasePresenter<CreditsListView, Object> {

    /**
     * 1-based page number sent with the request; pull-down resets it to 1 and pull-up advances it.
     */
    private int page = 1;
    /**
     * Not sent with the request; only used to judge whether another page may exist.
     */
    private int pageSize = 10;

    /**
     * The same list instance the adapter is built with, so clear and addAll need only a notify
     * afterwards.
     */
    private List<ConvertRecordEntity> records = new ArrayList<>();
    private ConvertRecordAdapter adapter;

    @Inject Activity activity;
    @Inject UserSessionManager accountManager;

    @Inject
    public ConvertRecordPresenter() {
        Bus.register(this);
    }

    @Override
    public void present() {
        // Listeners are set before the login check, so the list is wired even while the login
        // error is shown.
        setupRefresh();
        if (!accountManager.isLoggedIn()) {
            mView.getLoadingView().showError("登录后才能查看哦~");
        } else {
            mView.getLoadingView().showContent();
            loadRecords(true);
        }
    }

    private void setupRefresh() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView.getContext());
        mView.getRefreshList().setLayoutManager(linearLayoutManager);
        mView.getRefreshList().setMode(PullToRefreshBase.Mode.BOTH);
        mView.getRefreshList().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                loadRecords(false);
                // 刷新豆子数
                WallManager.getInstance().loadPoints(mView.getContext());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A next page is requested only when every page so far came back full. For
                // example, on page 2 with pageSize 10, 20 records move to page 3, while 15 records
                // just end the refresh.
                if (records.size() >= page * pageSize) {
                    page += 1;
                    loadRecords(false);
                } else {
                    mView.getRefreshList().onRefreshComplete();
                }
            }
        });
        mView.getLoadingView().setRetryListener(this::reload);
    }

    final void reload() {
        loadRecords(true);
    }

    /**
     * showLoading is true for the first load and for retries, and false for pull gestures and
     * Bus-triggered loads.
     */
    private void loadRecords(boolean showLoading) {
        if (showLoading) {
            mView.getLoadingView().showLoading();
        }
        AppInjector.getComponent().getJifenManager().getConvertRecords(mView.getContext(),
                GameConfig.getInstance().getAppId(),
                accountManager.getToken(), page, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                onRecordsLoaded((List<ConvertRecordEntity>) o);
            }

            public void onRecordsLoaded(List<ConvertRecordEntity> data) {
                mView.getLoadingView().hideLoading();
                mView.getLoadingView().showContent();
                mView.getRefreshList().onRefreshComplete();
                updateRecords(data);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                mView.getLoadingView().hideLoading();
                mView.getLoadingView().showNetworkError();
                // The refresh header is closed on both paths, so the list can be pulled again.
                mView.getRefreshList().onRefreshComplete();
            }
        });
    }

    private void updateRecords(List<ConvertRecordEntity> data) {
        // A null or empty page leaves records as they are; the empty message is shown only on page
        // 1.
        if (data == null || data.size() == 0) {
            if (page == 1) {
                mView.getLoadingView().showError("你还没有兑换过奖品哦 ~");
            }
            return;
        }

        // Page 1 replaces the list's contents; later pages append to it.
        if (page == 1) {
            records.clear();
        }

        records.addAll(data);

        if (adapter == null) {
            adapter = new ConvertRecordAdapter(records, mView.getContext());
            mView.getRefreshList().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
    }

    /**
     * Only redraws the existing rows; no request is made.
     */
    public void onEvent(WallManager.PointsChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads at the current page value without showing the loading view.
     */
    public void onEvent(WallTaskHelper entity) {
        loadRecords(false);
    }
}
