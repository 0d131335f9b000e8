/*
 * Hosts the search entry page: an action-bar search box above two child tabs, recent searches and
 * recommended words, switched by two radio buttons. initView creates both children and finds the
 * action-bar and radio widgets. initData then adds both children to one container, so initView
 * must run first. The injected SearchBoxPresenter attaches its text watchers and editor-action
 * listeners through addTextWatcher and setEditorActionListener. Tapping the search menu action
 * sends the current text to the presenter. showRecent and clearKeyword each show one child, hide
 * the other and swap the radio styling.
 */
package com.privetix.xifenapp.show.fragment.search;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privetix.base.clean.show.presenter.Presenter;
import com.privetix.base.util.KeyboardUtils;
import com.privetix.xifenapp.R;
import com.privetix.xifenapp.injection.ActivityComponent;
import com.privetix.xifenapp.show.menu.SearchMenuActionProvider;
import com.privetix.xifenapp.show.presentation.search.SearchBoxPresenter;
import com.privetix.xifenapp.show.view.search.SearchInputActionView;
import com.welretra.kit.helper.ThreadUtils;

import javax.inject.Inject;

public class SearchEntryFragment extends BaseSearchFragment<SearchInputActionView, Object> implements SearchInputActionView {

    @Inject SearchBoxPresenter presenter;

    /**
     * Both children are created fresh in each initView call and are added to the container in
     * initData.
     */
    private RecentSearchFragment recentFragment;
    private RecommendSearchFragment recommendFragment;
    private RadioButton peopleRadio, recentRadio;
    private EditText searchEdit;
    private ImageButton clearButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityComponent) getActivityComponent()).inject(this);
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
    protected int getLayoutRes() {
        return R.layout.fragment_search_entry;
    }

    @Override
    protected void initView() {
        recentFragment = new RecentSearchFragment();
        recommendFragment = new RecommendSearchFragment();
        // The search box and its clear button belong to the custom action-bar view, not to
        // getView().
        clearButton = (ImageButton) customActionBarView.findViewById(R.id.ibtn_clear_text);
        searchEdit = (EditText) customActionBarView.findViewById(R.id.et_search);
        peopleRadio = (RadioButton) getView().findViewById(R.id.rb_people_search);
        recentRadio = (RadioButton) getView().findViewById(R.id.rb_recent_search);

        presenter.setView(this);

        // The soft keyboard is opened 500 ms later, posted to the main thread, not right away.
        ThreadUtils.postOnMain(this::showKeyboard, 500L);

        bindClickListeners();
    }

    final void showKeyboard() {
        KeyboardUtils.showSoftInput(getActivity(), searchEdit);
    }

    private void bindClickListeners() {
        peopleRadio.setOnClickListener(this::onRecommendClicked);
        recentRadio.setOnClickListener(this::onRecentClicked);
        clearButton.setOnClickListener(this::onClearClicked);
    }

    /**
     * clearKeyword does not touch the typed text here; it only switches to the recommend tab.
     */
    final void onRecommendClicked(View v) {
        clearKeyword();
    }

    final void onRecentClicked(View v) {
        showRecent();
    }

    void onClearClicked(View v) {
        // Clearing the Editable notifies any watchers added through addTextWatcher, and the clear
        // button is then hidden.
        searchEdit.getText().clear();
        setClearVisible(false);
    }

    @Override
    public Presenter<SearchInputActionView, Object> getPresenter() {
        return presenter;
    }

    @Override
    protected void present() {
        presenter.present();
    }

    @Override
    protected void initData() {
        // Both children go into the same container; showRecent and clearKeyword decide which one
        // is shown.
        addFragment(R.id.fly_search, recentFragment);
        addFragment(R.id.fly_search, recommendFragment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The search button is the item's action provider; if the item has none the lookup returns
        // null and no click handler is set.
        SearchMenuActionProvider provider = (SearchMenuActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.item_btn_search));
        if (provider != null) {
            provider.setOnViewClickListener(this::onSearchClicked);
        }
    }

    void onSearchClicked(View v) {
        // The text is passed exactly as typed, with no trimming or empty check in this class.
        presenter.performSearch(getActivity(), getKeyword());
    }

    @Override
    public void addTextWatcher(TextWatcher watcher) {
        // A null watcher is ignored. Each non-null call adds another watcher, so calling twice
        // gives two watchers, while setEditorActionListener replaces the earlier listener.
        if (watcher != null) {
            searchEdit.addTextChangedListener(watcher);
        }
    }

    @Override
    public void setEditorActionListener(TextView.OnEditorActionListener listener) {
        if (listener != null) {
            searchEdit.setOnEditorActionListener(listener);
        }
    }

    @Override
    public String getKeyword() {
        return searchEdit.getText().toString();
    }

    public void showRecent() {
        showFragment(recentFragment);
        // The selected radio gets the first ARGB color and the other gets the second; clearKeyword
        // uses the same pair the other way round.
        recentRadio.setTextColor(0xfffea700);
        recentRadio.setChecked(true);

        hideFragment(recommendFragment);
        peopleRadio.setTextColor(0xff666666);
        peopleRadio.setChecked(false);
    }

    @Override
    public void clearKeyword() {
        hideFragment(recentFragment);
        recentRadio.setTextColor(0xff666666);
        recentRadio.setChecked(false);

        showFragment(recommendFragment);
        peopleRadio.setTextColor(0xfffea700);
        peopleRadio.setChecked(true);
    }

    @Override
    public void setClearVisible(boolean valid) {
        clearButton.setVisibility(toVisibility(valid));
    }
}
