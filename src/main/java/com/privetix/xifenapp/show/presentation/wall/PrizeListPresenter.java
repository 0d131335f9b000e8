/*
 * Shows prizes in a two-column pull-to-refresh grid, loads them page by page through the manager
 * from AppInjector's component, and lets the user exchange a prize for points. present sets up the
 * grid and its listeners, then loads page 1. PrizeRefreshListener changes page directly for later
 * pages. A prize click must pass the login, bound-mobile and points checks before the exchange
 * goes through the injected repository. The presenter is on the Bus from construction until
 * onDestroy.
 */
package com.privetix.xifenapp.show.presentation.wall;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.aipaibase.video.history.VideoNavigator;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.bus.Bus;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.data.wall.entity.PrizeInfo;
import com.privetix.xifenapp.data.wall.entity.PrizeResultInfo;
import com.privetix.xifenapp.data.wall.task.WallTaskHelper;
import com.privetix.xifenapp.domain.manager.impl.WallManager;
import com.privetix.xifenapp.domain.manager.impl.WallRepository;
import com.privetix.xifenapp.show.adapter.PrizeAdapter;
import com.privetix.xifenapp.show.dialog.api.DialogFactory;
import com.privetix.xifenapp.show.view.credits.CreditsRecyclerView;
import com.welretra.kit.ui.helper.UiHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrizeListPresenter extends BasePresenter<CreditsRecyclerView, Object> {

    List<PrizeInfo> prizes;

    private PrizeAdapter adapter;
    /**
     * page is the last page requested, from 1; PrizeRefreshListener compares the list size with
     * pageSize × page before asking for more.
     */
    int page = 1, pageSize = 20;
    Handler handler = new Handler();

    /**
     * These fields are set by PrizeListPresenterMembersInjector after the constructor has run, so
     * they are null inside the constructor.
     */
    @Inject
    UiHelper toaster;
    @Inject
    WallRepository prizeRepository;
    @Inject
    Activity activity;
    @Inject
    UserSessionManager account;
    @Inject
    DialogFactory dialogManager;

    @Inject
    public PrizeListPresenter() {
        prizes = new ArrayList<PrizeInfo>();
        Bus.register(this);
    }

    @Override
    public void present() {
        initList();
        loadPrizes(true);
    }

    private void initList() {

        // Because position 0 spans both columns, items 1 and 2 share the next row, items 3 and 4
        // the row after, and so on.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        // The first item spans both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });
        mView.getRefreshList().setLayoutManager(layoutManager);
        mView.getRefreshList().setMode(PullToRefreshBase.Mode.BOTH);

        mView.getLoadingView().setRetryListener(new LoadingView.RetryListener() {
            @Override
            public void onRetry() {
                retry();
            }
        });

        mView.getRefreshList().setOnRefreshListener(new PrizeRefreshListener(this));
    }

    /**
     * Retry goes through refresh, so it restarts at page 1 without showing the loading indicator.
     */
    final void retry() {
        refresh();
    }

    final void refresh() {
        // The old prizes are not cleared here. showPrizes clears them only when page 1 comes back
        // non-empty, so a failed or empty refresh keeps the old items on screen.
        page = 1;
        loadPrizes(false);
    }

    void loadPrizes(boolean showLoading) {
        if (showLoading) {
            mView.getLoadingView().showLoading();
        }
        AppInjector.getComponent().getJifenManager().getPrizeList(GameConfig.getInstance().getAppId(), page, new ResultCallback() {
            @Override
            public void onSuccess(Object prizeInfos) {
                onPrizesLoaded((List) prizeInfos);
            }

            public void onPrizesLoaded(List<PrizeInfo> infos) {
                mView.getLoadingView().hideLoading();
                mView.getRefreshList().onRefreshComplete();
                showPrizes(infos);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.getLoadingView().hideLoading();
                mView.getLoadingView().showContent();
                mView.getRefreshList().onRefreshComplete();
            }

        });
    }

    private void showPrizes(List<PrizeInfo> infos) {

        // A later page that comes back empty or null only redraws. page stays raised, so with 40
        // prizes on page 3 the next pull-up sees 40 < 60 and loads nothing.
        if (infos != null && infos.size() > 0) {
            if (page == 1) {
                prizes.clear();
            }
            prizes.addAll(infos);
        } else {
            if (page == 1) {
                mView.getLoadingView().showNetworkError();
            }
        }

        if (adapter == null) {
            adapter = new PrizeAdapter(prizes, activity, clickListener);
            mView.getRefreshList().setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * The checks run in order and the first that fails decides the outcome. A logged-out user goes
     * to VideoNavigator.openPageForResult with request code 1000. A user without a bound mobile
     * goes to the message page. Points below the price show a dialog. Only when all checks pass
     * does the loading dialog open and the exchange get sent.
     */
    private PrizeAdapter.OnPrizeClickListener clickListener = new PrizeAdapter.OnPrizeClickListener() {
        @Override
        public void onPrizeClick(PrizeInfo info) {
            if (!account.isLoggedIn()) {
                VideoNavigator.openPageForResult(activity, 1000);

            } else if (!account.isMobileBound()) {
                VideoNavigator.openMessagePage(mView.getContext());

            } else if (WallManager.getInstance().getPoints() < info.getPrice()) {
                dialogManager.showOneButtonDialog(mView.getContext(), "豆豆不足", "先去做任务获取豆豆吧~");

            } else {
                showLoadingDialog(mView.getContext(), "正在提交，请稍后...");
                prizeRepository.exchangePrize(mView.getContext(), GameConfig.getInstance().getAppId(), info.getId(), account.getToken(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onPrizeExchanged((PrizeResultInfo) result);
                    }

                    public void onPrizeExchanged(PrizeResultInfo infos) {
                        cancelLoadingDialog();
                        dialogManager.showPrizeResultDialog(mView.getContext(), infos);
                        // After a successful exchange, the points are reloaded through WallManager
                        // and a new WallTaskHelper is posted on the Bus.
                        WallManager.getInstance().loadPoints(mView.getContext());
                        Bus.post(new WallTaskHelper());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        cancelLoadingDialog();
                        // Codes -2, -1 and -3 each get their own message, and -3 shows the
                        // callback's msg as it is; any other code shows the network-exception
                        // string.
                        if (code == -2) {
                            dialogManager.showOneButtonDialog(mView.getContext(), "十分遗憾", mView.getContext().getString(R.string.wall_prize_is_catch_out));
                        } else if (code == -1) {
                            toaster.showToast(mView.getContext(), "兑换失败，请稍后再试");
                        } else if (code == -3) {
                            toaster.showToast(mView.getContext(), msg);
                        } else {
                            toaster.showToast(mView.getContext(), mView.getContext().getString(R.string.net_work_exception));
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bus.unregister(this);
    }

    /**
     * Redraws the existing adapter without a request; before the first result it does nothing.
     */
    public void onEvent(WallManager.PointsChangedEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
