/*
 * Base MVP fragment that inflates its layout only once and caches the root view, so later
 * onCreateView calls return the same view without initialising again. On the first call it sets up
 * the action bar, gives the presenter this fragment as host, and then runs initView, initData and
 * present in that order. Subclasses shape the activity's support action bar by overriding hook
 * methods for visibility, title, custom view layout, menu and back arrow. The menu resource chosen
 * there is stored and later inflated in onCreateOptionsMenu.
 */
package com.privetix.universaltemplate.show.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.base.clean.show.fragment.BaseMVPFragment;
import com.privetix.designpattern.clean.view.MvpView;
import com.privetix.universaltemplate.R;

public abstract class BaseFragment<V extends MvpView, D> extends BaseMVPFragment<V,D > {
    /**
     * Cached inflated layout; getView also falls back to it when the framework reports no view.
     */
    protected View rootView;
    /**
     * Menu resource inflated by onCreateOptionsMenu; values of 0 or below mean no menu of this
     * class's own.
     */
    private int menuResId;
    /**
     * Reused across initActionBar calls once it has been inflated or assigned by a subclass.
     */
    protected View customActionBarView;
    protected Toolbar toolbar;

    @LayoutRes
    protected abstract int getLayoutRes();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole init chain runs only on the first call, while rootView is still null.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutRes(), container, false);
            initActionBar();
            // The presenter is optional here, but when present it receives the host fragment
            // before initView, initData and present run.
            if (getPresenter() != null) {
                getPresenter().setHostFragment(this);
            }
            initView();
            initData();
            present();
        }
        return rootView;
    }

    protected void initActionBar() {
        // Sub-fragments leave the action bar entirely alone.
        if (!isSubFragment()) {
            // Display option bits for setDisplayOptions. Only the DISPLAY_HOME_AS_UP (4) and
            // DISPLAY_SHOW_CUSTOM (16) bits fall inside the mask used below, so this starting 1
            // has no effect and just clears both.
            int i = 1;
            if (!shouldShowActionBar()) {
                ActionBar supportActionBar = getActionBar();
                if (supportActionBar != null) {
                    supportActionBar.hide();
                    getActivity().onContentChanged();
                }
            } else {
                // The toolbar from the activity layout is used only as the parent for layout
                // params when inflating custom views; they are not attached to it.
                toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
                ActionBar supportActionBar = getActionBar();
                if (supportActionBar != null) {
                    supportActionBar.show();
                    supportActionBar.setTitle(getActionBarTitle());
                    boolean isCustomView = false;
                    // A custom view, whether already set or given as a resource id above 0, takes
                    // priority over the plain title layout.
                    if (customActionBarView != null || getActionBarCustomViewResId() > 0) {
                        if (customActionBarView == null && getActionBarCustomViewResId() > 0) {
                            customActionBarView = LayoutInflater.from(context).inflate(getActionBarCustomViewResId(), toolbar, false);
                        }
                        supportActionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                        isCustomView = true;
                    } else if (!TextUtils.isEmpty(getActionBarTitle())) {
                        if (customActionBarView == null) {
                            customActionBarView = LayoutInflater.from(context).inflate(R.layout.ut_toolbar_custom_title, toolbar, false);
                            TextView tvTitle = customActionBarView.findViewById(R.id.action_bar_title);
                            tvTitle.setText(getActionBarTitle());
                        }
                        supportActionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                        isCustomView = true;
                    }
                    menuResId = getActionBarMenuResId();
                    if (menuResId > 0) {
                        setHasOptionsMenu(true);
                    } else {
                        setHasOptionsMenu(false);
                    }

                    if (isActionBarShowBack()) {
                        // Replaces the starting value instead of OR-ing with it. With back shown
                        // and a custom view, i = 4 | 16 = 20 and both flags are turned on; with
                        // neither, i = 1 and both are turned off.
                        i = 4;
                    }
                    if (isCustomView) {
                        i |= 16;
                    }
                    supportActionBar.setDisplayOptions(i, ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
                }
            }
        }
    }

    /**
     * Returning true skips all action bar setup.
     */
    protected boolean isSubFragment() {
        return false;
    }

    protected boolean shouldShowActionBar() {
        return true;
    }

    /**
     * A null or empty title, with no custom view resource, means no custom title view.
     */
    protected String getActionBarTitle() {
        return null;
    }

    protected boolean isActionBarShowBack() {
        return true;
    }

    /**
     * Values above 0 are treated as a layout resource for the action bar's custom view.
     */
    protected int getActionBarCustomViewResId() {
        return 0;
    }

    protected int getActionBarMenuResId() {
        return 0;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menuResId > 0) {
            inflater.inflate(menuResId, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    protected void setActionBarTitle(String title) {
        if (getActionBar() != null) {
            getActionBar().setTitle(title);
        }
    }

    /**
     * Turns the options menu on for ids above 0 but never turns it off, then invalidates the
     * activity menu so onCreateOptionsMenu runs again with the new id.
     */
    protected void setActionBarMenuResId(int menuResId) {
        this.menuResId = menuResId;
        if (this.menuResId > 0) {
            setHasOptionsMenu(true);
        }
        getActivity().invalidateOptionsMenu();
    }

    protected ActionBar getActionBar() {
        // Uses the context field inherited from the base class and returns null unless it is an
        // AppCompatActivity.
        return (context instanceof AppCompatActivity) ? ((AppCompatActivity) context).getSupportActionBar() : null;
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the cached rootView whenever the framework has no view for this fragment.
        View v = super.getView();
        return v == null ? rootView : v;
    }
}
