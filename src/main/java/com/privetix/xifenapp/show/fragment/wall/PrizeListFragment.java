/*
 * Shows a pull-to-refresh prize list and a loading-status view, both handed to the injected
 * PrizeListPresenter through the CreditsRecyclerView getters. The presenter is injected in
 * onCreate, given this fragment as its view at the start of initView, and asked to load in
 * present(). The getters return null until initView has run.
 */
package com.privetix.xifenapp.show.fragment.wall;

import android.os.Bundle;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.wall.PrizeListPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsRecyclerView;

import javax.inject.Inject;

public class PrizeListFragment extends BaseFragment<CreditsRecyclerView, Object> implements CreditsRecyclerView {

    @Inject
    PrizeListPresenter presenter;
    private PullToRefreshRecyclerView recyclerView;
    private LoadingView stateView;


    /**
     * Injection follows super.onCreate and must finish before initView, which dereferences
     * presenter immediately.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_prize_list;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        this.presenter.setView(this);
        // Uses rootView: getView() is still null while onCreateView runs initView.
        this.stateView = new LoadingStatusView(this.rootView);
        // Looked up in the layout from getLayoutRes(). If recycler_prize_list is not in
        // fragment_prize_list, findViewById returns null and so does getRefreshList().
        recyclerView = (PullToRefreshRecyclerView) this.rootView.findViewById(R.id.recycler_prize_list);
    }

    @Override
    protected void present() {
        this.presenter.present();
    }

    @Override
    public PullToRefreshRecyclerView getRefreshList() {
        return recyclerView;
    }

    @Override
    public LoadingView getLoadingView() {
        return stateView;
    }
}
