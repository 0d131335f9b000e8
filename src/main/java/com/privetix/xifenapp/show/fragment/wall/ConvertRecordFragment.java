/*
 * Shows a pull-to-refresh list and a loading-status view, which the injected
 * ConvertRecordPresenter reaches through the CreditsListView getters. The presenter is injected in
 * onCreate, bound to this fragment at the start of initView, and asked to load in present() and
 * again on each reload(). Every widget lookup goes through rootView, so initView needs the base
 * class to have inflated getLayoutRes() first. The getters return null until initView has run.
 */
package com.privetix.xifenapp.show.fragment.wall;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.universaltemplate.show.fragment.BaseFragment;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.wall.ConvertRecordPresenter;
import com.privetix.xifenapp.show.view.credits.CreditsListView;

import javax.inject.Inject;

public class ConvertRecordFragment extends BaseFragment<CreditsListView, Object> implements CreditsListView {
    /**
     * Set by ConvertRecordFragmentMembersInjector when onCreate calls inject(this), and null
     * before that; initView dereferences it straight away.
     */
    @Inject
    ConvertRecordPresenter presenter;
    private TextView userPointCount;
    private PullToRefreshRecyclerView recyclerView;
    private LoadingView stateView;
    private RelativeLayout loginHintLayout;
    private TextView loginHintText;

    /**
     * Injection happens here, before onCreateView, so presenter is already set when initView uses
     * it. The cast throws ClassCastException if the activity's component is not an
     * ActivityComponent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_conert_record;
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
        // Binding the view first means the presenter already holds this fragment when present()
        // later asks it to load.
        this.presenter.setView(this);
        this.recyclerView = (PullToRefreshRecyclerView) this.rootView.findViewById(R.id.recycler_reword_list);
        this.userPointCount = (TextView) this.rootView.findViewById(R.id.user_point_count);
        // Built from rootView: getView() is still null while onCreateView runs initView.
        this.stateView = new LoadingStatusView(rootView);
        loginHintText = (TextView) this.rootView.findViewById(R.id.tv_user_login_hint);
        loginHintLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_user_login_hint);
    }

    @Override
    protected void present() {
        this.presenter.present();
    }

    /**
     * Runs the same load as present(), so callers outside the lifecycle can refresh the list. It
     * needs initView to have bound the view first.
     */
    public void reload(){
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
