/*
 * Shows the explore-task list: a pull-to-refresh RecyclerView with a vertical linear layout, a
 * loading/status view wrapped around the root layout, and an orange toolbar with a centred white
 * title. The back arrow finishes the activity. onCreate injects the presenter and builds the views
 * before initListener attaches this activity to ExploreTaskPresenter as a ListContainerView. The
 * presenter reaches the list, the loading view and the context only through getRefreshList,
 * getLoadingView and getContext.
 */
package com.privetix.xifenapp.show.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.view.LoadingView;
import com.privetix.base.clean.show.loading.LoadingStatusView;
import com.privetix.designpattern.clean.presenter.MvpPresenter;
import com.privetix.ui.pulltorefresh.PullToRefreshRecyclerView;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.di.AppInjector;
import com.privetix.xifenapp.show.activity.base.XifenPresenterActivity;
import com.privetix.xifenapp.show.presentation.wall.ExploreTaskPresenter;
import com.privetix.xifenapp.show.view.list.ListContainerView;

import javax.inject.Inject;

public class ExploreTaskActivity extends XifenPresenterActivity<ListContainerView> implements ListContainerView {
    private View actionBarView;
    private PullToRefreshRecyclerView recyclerView;
    private LoadingView stateView;
    private LinearLayout rootView;
    @Inject
    ExploreTaskPresenter presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_task_privetix);
        AppInjector.activityComponent(this).inject(this);
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
    }

    @Override
    protected void initListener() {
        // Binding the presenter is the only listener setup here. It runs after initView, so the
        // list and loading view the presenter can ask for are already non-null.
        initData();
    }

    @Override
    protected void initView() {
        initActionBar();
        setupActionBar();
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.refresh_recycle_task);
        rootView = (LinearLayout)findViewById(R.id.explore_root_view);
        // The loading and status view wraps the root layout. getLoadingView returns it.
        stateView = new LoadingStatusView(rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public LoadingView getLoadingView() {
        return stateView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public PullToRefreshRecyclerView getRefreshList() {
        return recyclerView;
    }



    public void setupActionBar() {
        ActionBar actionBar = getActionBarCompat();
        // The custom title view is inflated only once and kept in actionBarView, so a repeat call
        // reuses it instead of inflating another copy.
        if(actionBarView==null){
            // Passing the toolbar as parent without attaching gives the inflated view layout
            // params suited to the toolbar. setCustomView attaches it below.
            actionBarView = LayoutInflater.from(this).inflate(R.layout.ut_toolbar_custom_title, toolbar,/*  attachToToolbar*/false);
            TextView titleView = (TextView)actionBarView.findViewById(R.id.action_bar_title);
            titleView.setTextColor(getResources().getColor(R.color.white));
            titleView.setText("探索任务");
        }
        // The title is centred, wraps its width to the text and fills the bar's height.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        actionBar.setCustomView(actionBarView,layoutParams);

        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_wall_back));
        // Enabling home-as-up shows the back indicator; its clicks reach onBackClicked through the
        // navigation listener set next.
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick (View v) {
                onBackClicked(v);
            }
        });
        toolbarContainer.setBackgroundColor(getResources().getColor(R.color.credits_wall_common_orange));
    }
    final void onBackClicked(View v) {
        finish();
    }

    private ActionBar getActionBarCompat () {
        return this instanceof AppCompatActivity ? ((AppCompatActivity)this).getSupportActionBar() : null;
    }
    @Override
    public MvpPresenter<ListContainerView> getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
