/*
 * Shows search results for a keyword in two pager pages, video first and then user, under an
 * action-bar search box, inside a pull-to-refresh header scroll view. initView creates both child
 * fragments, builds the refresh view, tab strip and pager, and posts restoreInput. initData reads
 * the keyword from the arguments, passes it to both children and the box, and fills the pager, so
 * initView must run first. The header scroll view's header is set to zero height and cannot
 * scroll, and its scrollable target follows the selected page. The injected SearchSuggestPresenter
 * gets search taps, retries, refresh pulls, watchers and editor listeners, drives the visibility
 * callbacks, and is destroyed in onDestroy.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.ui.adapter.FragmentListPagerAdapter;
import com.privetix.ui.ptrSrollHeaderView.NotificationTabView;
import com.privetix.ui.pulltorefresh.PullToRefreshBase;
import com.privetix.ui.pulltorefresh.PullToRefreshHeaderScrollView;
import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollView;
import com.privetix.ui.pulltorefresh.extras.headerScrollView.HeaderScrollable;
import com.privetix.ui.view.viewPagerIndicator.UnderlinePageIndicator;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.menu.SearchMenuActionProvider;
import com.privetix.xifenapp.show.presentation.search.SearchSuggestPresenter;
import com.privetix.xifenapp.show.view.search.SearchKeywordView;
import com.welretra.kit.helper.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SearchResultFragment extends BaseSearchFragment<SearchKeywordView, Object> implements SearchKeywordView {

    /**
     * The titles follow the order of the pages added in initData, so index 0 is the video page and
     * index 1 the user page.
     */
    private static final String[] TAB_TITLES = {"视频", "用户"};

    /**
     * Injected in onCreate. getPresenter returns null rather than this field.
     */
    @Inject SearchSuggestPresenter presenter;

    private LinearLayout loadingView;
    private LinearLayout failureView;
    private UserSearchResultFragment userFragment;
    private VideoSearchResultFragment videoFragment;
    private EditText searchEdit;
    private TextView retryView;
    private ImageButton clearButton;
    private PullToRefreshHeaderScrollView refreshView;
    private HeaderScrollView scrollHeaderView;
    private NotificationTabView tabView;
    private ViewPager viewPager;
    private UnderlinePageIndicator indicator;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected int getActionBarCustomViewResId() {
        return R.layout.actionbar_search_center;
    }

    @Override
    protected int getActionBarMenuResId() {
        return R.menu.menu_search_btn;
    }

    @Override
    protected boolean isActionBarShowBack() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        SearchMenuActionProvider provider = (SearchMenuActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.item_btn_search));
        if (provider != null) {
            provider.setOnViewClickListener(this::onSearchClicked);
        }
    }

    void onSearchClicked(View v) {
        presenter.performSearch(getActivity(), getKeyword());
        // The keyboard is hidden after the presenter has been given the keyword.
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public Presenter<SearchKeywordView, Object> getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Typing is switched off while the keyword is filled in; restoreInput, posted from
        // initView, switches it back 200 ms later.
        searchEdit.setInputType(InputType.TYPE_NULL); // no input

        Bundle bundle = getArguments();
        // With arguments but no such key, getString returns null, and that null goes to both
        // children and to setText.
        if (bundle != null) { // initialize search key
            String keyword = bundle.getString("pass_search_key");
            videoFragment.setKeyword(keyword);
            userFragment.setKeyword(keyword);
            searchEdit.setText(keyword);
        }

        // pager prepare
        List fragments = new ArrayList<>();
        // The order of this list sets the page indices that onPageSelected later uses to find the
        // scrollable page.
        fragments.add(videoFragment);
        fragments.add(userFragment);
        // The adapter is built on the activity's support fragment manager.
        pagerAdapter = new FragmentListPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // tabview set
        tabView.setTabTitle(Arrays.asList(TAB_TITLES));
        tabView.setViewPager(viewPager, indicator);

        // onPageSelected does not fire for the starting page, so tab 0 and the video page's
        // scrollable target are set here directly.
        tabView.setTitleSelected(0);
        scrollHeaderView.setScrollableView(videoFragment);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Every page must implement HeaderScrollable, or this cast throws when that page
                // is selected.
                scrollHeaderView.setScrollableView((HeaderScrollable) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {
        // The children are created here because initData hands them the keyword and adds them to
        // the pager.
        userFragment = new UserSearchResultFragment();
        videoFragment = new VideoSearchResultFragment();
        clearButton = (ImageButton) customActionBarView.findViewById(R.id.ibtn_clear_text);
        searchEdit = (EditText) customActionBarView.findViewById(R.id.et_search);
        refreshView = (PullToRefreshHeaderScrollView) getView().findViewById(R.id.pull_refresh_header_view);
        // scrollHeaderView must be assigned before setupTabs and setupViewPager, which inflate
        // into its containers.
        scrollHeaderView = (HeaderScrollView) refreshView.getRefreshableView();
        loadingView = (LinearLayout) getView().findViewById(R.id.ll_loading);
        failureView = (LinearLayout) getView().findViewById(R.id.ll_failure);
        retryView = (TextView) getView().findViewById(R.id.tv_retry);

        presenter.setView(this);

        // With both header heights at zero and header scrolling off, no header area takes space.
        scrollHeaderView.setMaxHeaderHeight(0);
        scrollHeaderView.setMinHeaderHeight(0);
        scrollHeaderView.setCanScrollHeader(false);

        setupTabs();
        setupViewPager();

        bindClickListeners();

        // Undoes the TYPE_NULL input type that initData sets, 200 ms after this call.
        ThreadUtils.postOnMain(this::restoreInput, 200L);
    }

    final void restoreInput() {
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the fragment's own onDestroy has run.
        presenter.destroy();
    }

    private void setupViewPager() {
        // Inflating with attachToRoot true returns the container, so the pager is found inside the
        // container it was added to.
        View contentView = LayoutInflater.from(context).inflate(R.layout.include_ptr_content_viewpager, scrollHeaderView.getContentContainer(), true);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager_content);
    }

    private void setupTabs() {
        View middleView = LayoutInflater.from(context).inflate(R.layout.include_ptr_middle_notification_view, scrollHeaderView.getMiddleContentContainer(), true);
        tabView = (NotificationTabView) middleView.findViewById(R.id.notification_tabview);
        indicator = (UnderlinePageIndicator) middleView.findViewById(R.id.indicator);
    }

    void onRetryClicked(View v) {
        presenter.showSuggestions();
    }

    private void bindClickListeners() {
        retryView.setOnClickListener(this::onRetryClicked);
        refreshView.setOnRefreshListener(this::onRefresh);
        clearButton.setOnClickListener(this::onClearClicked);
    }

    void onRefresh(PullToRefreshBase refreshView) {
        // A pull only asks the presenter to schedule an event; the spinner stops when the
        // presenter calls setSearchVisible(false).
        presenter.scheduleKeywordEvent();
    }

    void onClearClicked(View v) {
        searchEdit.getText().clear();
        setClearVisible(false);
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    @Override
    public void addTextWatcher(TextWatcher watcher) {
        if (watcher != null) {
            searchEdit.addTextChangedListener(watcher);
        }
    }

    @Override
    public void setEditorActionListener(TextView.OnEditorActionListener actionListener) {
        if (actionListener != null) {
            searchEdit.setOnEditorActionListener(actionListener);
        }
    }

    @Override
    public void setHistoryVisible(boolean valid) {
        // The presenter's history flag controls the loading layout, and setHotVisible controls the
        // failure layout.
        loadingView.setVisibility(toVisibility(valid));
    }

    @Override
    public void setHotVisible(boolean valid) {
        failureView.setVisibility(toVisibility(valid));
    }

    @Override
    public void setSearchVisible(boolean valid) {
        // True starts the pull-to-refresh indicator and false completes it.
        if (valid) {
            refreshView.setRefreshing();
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void showSuggestion(String data) {
        // Setting the text notifies any watchers added through addTextWatcher before the keyboard
        // is hidden.
        searchEdit.setText(data);
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void setClearVisible(boolean valid) {
        clearButton.setVisibility(toVisibility(valid));
    }
}
