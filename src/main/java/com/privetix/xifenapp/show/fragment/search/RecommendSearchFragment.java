/*
 * Shows recommended search words as clickable tags, with loading, failure and divider states, all
 * driven by the injected SearchRecommendPresenter. initView finds the widgets and then hands this
 * fragment to the presenter, which calls back into showHotWords and the set*Visible methods.
 * Retry, next-batch, tag and guide taps are forwarded to the presenter. Unlike the recent tab, it
 * does not re-present on visibility changes.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.search.SearchRecommendPresenter;
import com.privetix.xifenapp.show.view.search.SearchHotView;

import java.util.List;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

public class RecommendSearchFragment extends BaseSearchFragment<SearchHotView, Object> implements SearchHotView {

    /**
     * Injected in onCreate and null before it.
     */
    @Inject SearchRecommendPresenter presenter;

    private TagGroup tagGroup;
    private LinearLayout loadingView;
    private LinearLayout failureView;
    private TextView retryView, nextBatchView;
    private View lineView;
    private View emptyHintView;

    @Override
    protected boolean isSubFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must follow super.onCreate and come before initView, which calls
        // presenter.setView.
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recommend_search;
    }

    @Override
    protected void initView() {
        tagGroup = (TagGroup) getView().findViewById(R.id.tag_group_people_search);
        lineView = getView().findViewById(R.id.view_line);
        loadingView = (LinearLayout) getView().findViewById(R.id.ll_loading);
        failureView = (LinearLayout) getView().findViewById(R.id.ll_failure);
        retryView = (TextView) getView().findViewById(R.id.tv_retry);
        nextBatchView = (TextView) getView().findViewById(R.id.tv_next_batch);
        emptyHintView = getView().findViewById(R.id.tv_empty_hint);

        // Every widget field must be assigned first, because the presenter's visibility callbacks
        // use them.
        presenter.setView(this);

        bindClickListeners();
    }

    private void bindClickListeners() {
        retryView.setOnClickListener(this::onRetryClicked);
        nextBatchView.setOnClickListener(this::onNextBatchClicked);
        tagGroup.setOnTagClickListener(this::onTagClicked);
        getView().findViewById(R.id.tv_guide_privetix).setOnClickListener(this::onGuideClicked);
    }

    void onRetryClicked(View v) {
        // Retry reloads through loadRecommendations, while next batch calls refresh; these are two
        // separate presenter entry points.
        presenter.loadRecommendations();
    }

    void onNextBatchClicked(View v) {
        presenter.refresh();
    }

    void onTagClicked(String tag) {
        // The tapped tag text is sent to the presenter together with the hosting activity.
        presenter.performSearch(getActivity(), tag);
    }

    void onGuideClicked(View v) {
        // Uses a different fixed identifier than the one in the recent tab.
        presenter.showComingSoon(context, "10020000025");
    }

    @Override
    public Presenter<SearchHotView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showHotWords(List<String> data) {
        // A null or empty batch keeps the tags already shown instead of clearing them.
        if (data != null && !data.isEmpty()) {
            tagGroup.setTags(data);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Hiding uses GONE, so the loading and failure layouts take no space while hidden.
        loadingView.setVisibility(toVisibility(visible));
    }

    @Override
    public void setFailureVisible(boolean visible) {
        failureView.setVisibility(toVisibility(visible));
    }

    @Override
    public void setDividerVisible(boolean visible) {
        lineView.setVisibility(toVisibility(visible));
    }
}
