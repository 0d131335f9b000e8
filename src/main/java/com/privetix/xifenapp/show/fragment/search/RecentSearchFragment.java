/*
 * Shows the recent-search list as clickable tags, with an empty hint, a clear link, a guide link
 * and a divider. Once initView hands this fragment to the injected SearchHistoryPresenter, the
 * presenter drives the display through showHistory, showEmpty and setDividerVisible. Clear, tag
 * and guide taps go back to the presenter. present() also runs again whenever the fragment becomes
 * visible to the user after its first onStart.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.presentation.search.SearchHistoryPresenter;
import com.privetix.xifenapp.show.view.search.SearchHistoryView;

import java.util.List;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;

public class RecentSearchFragment extends BaseSearchFragment<SearchHistoryView, Object> implements SearchHistoryView {

    /**
     * Injected in onCreate, so it stays null until then.
     */
    @Inject SearchHistoryPresenter presenter;

    private TextView emptyHintView;
    private TextView clearResultView;
    private View lineView;
    private TagGroup tagGroup;
    /**
     * Set in onStart and never reset, so visibility hints that arrive before the first start do
     * not call present().
     */
    private boolean started = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (started && isVisibleToUser) {
            presenter.present();
        }
    }

    @Override
    protected boolean isSubFragment() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate, so the presenter is usable from here on.
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recent_search;
    }

    @Override
    protected void initView() {
        tagGroup = (TagGroup) getView().findViewById(R.id.tag_group_recent_search);
        emptyHintView = (TextView) getView().findViewById(R.id.tv_empty_hint);
        clearResultView = (TextView) getView().findViewById(R.id.tv_clear_result);
        lineView = getView().findViewById(R.id.view_line);

        // The widget lookups above must run first, because the presenter's callbacks write to
        // these fields.
        presenter.setView(this);

        bindClickListeners();
    }

    private void bindClickListeners() {
        clearResultView.setOnClickListener(this::onClearClicked);
        tagGroup.setOnTagClickListener(this::onTagClicked);
        // The guide link is looked up again each time instead of being kept in a field.
        getView().findViewById(R.id.tv_guide_privetix).setOnClickListener(this::onGuideClicked);
    }

    void onClearClicked(View v) {
        presenter.clearHistory();
    }

    void onTagClicked(String tag) {
        presenter.performSearch(getActivity(), tag);
    }

    private void onGuideClicked(View v) {
        // Passes a fixed identifier string with the context; the recommend tab passes a different
        // one.
        presenter.showComingSoon(context, "10020000024");
    }

    @Override
    public Presenter<SearchHistoryView, Object> getPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showHistory(List<String> history) {
        // A null or empty list leaves the current tags as they are; clearing the tags is left to
        // showEmpty(true).
        if (history != null && history.size() > 0) { // if item is empty, not showing
            tagGroup.setTags(history);
        }
    }

    @Override
    public void showEmpty(boolean empty) {
        emptyHintView.setVisibility(toVisibility(empty));

        // When empty, setTags() with no arguments removes every tag and both links are hidden.
        // When not empty, the links come back but the tags are left for showHistory to fill.
        if (empty) {
            tagGroup.setTags();
            getView().findViewById(R.id.tv_guide_privetix).setVisibility(View.GONE);
            clearResultView.setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.tv_guide_privetix).setVisibility(View.VISIBLE);
            clearResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        lineView.setVisibility(toVisibility(visible));
    }
}
