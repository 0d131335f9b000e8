/*
 * Base for fragments built from a TemplateNode passed in the arguments under the "templateNode"
 * key. On first creation it asks the subclass for a template view, applies the node's style and
 * action bar settings, then hands the presenter this fragment as host, the template view and the
 * node as arguments, and calls present. Action bar custom views and menus are resolved from type
 * strings through TemplateProvider. onAnewFragment runs the same chain again for a reused
 * fragment, onHiddenChanged reapplies the action bar when the fragment is shown again, and the
 * node is written to the saved state.
 */
package com.privetix.universaltemplate.show.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.base.clean.show.fragment.BaseMVPFragment;
import com.privetix.universaltemplate.R;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTActionBarViewModel;
import com.privetix.universaltemplate.show.view.IBaseFragmentTemplateView;

public abstract class BaseTemplateNodeFragment<V extends IBaseFragmentTemplateView> extends BaseMVPFragment<V, TemplateNode> {
    /**
     * Also acts as the "already created" flag: once it is set, onCreateView skips initialisation
     * and only returns its root view.
     */
    protected V templateView;
    protected TemplateNode templateNode;
    protected View customActionBarView;
    protected Toolbar toolbar;
    protected int menuResId;
    protected ActionBar actionBar;

    public void setTemplateView(V templateView) {
        this.templateView = templateView;
    }

    protected TemplateNode getTemplateNode() {
        if (templateNode == null) {
            // Read from the arguments and cached; a null result is looked up again on the next
            // call.
            templateNode = (TemplateNode) getArguments().getParcelable("templateNode");
        }
        return templateNode;
    }

    public String getTitle() {
        TemplateNode templateNode = getTemplateNode();
        return templateNode != null ? templateNode.getTitle() : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: initStyle and initActionBar need the view from
        // makeDefaultFragmentTemplate, and the presenter is given its view in initView before
        // initData sets its arguments and present runs.
        if (templateView == null) {
            templateView = makeDefaultFragmentTemplate(inflater, container);
            initStyle();
            initActionBar();
            initView();
            initData();
            present();
        }
        return templateView.getRootView();
    }

    /**
     * 在复用Fragment时，重新初始化
     */
    public void onAnewFragment() {
        // Does nothing before the first onCreateView, because that call runs the full chain
        // itself.
        if (templateView != null) {
            initStyle();
            initActionBar();
            initView();
            initData();
            present();
        }
    }

    private void initStyle() {
        TemplateNode node = getTemplateNode();
        // Needs a non-null node, since its style is read directly.
        templateView.initStyle(node.getStyle());
    }

    protected void initActionBar() {
        // The toolbar and action bar are stored so onHiddenChanged can update them later; both
        // stay null when the host is not an AppCompatActivity.
        if (context instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) context;
            toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
            actionBar = activity.getSupportActionBar();
            if (actionBar != null && toolbar!=null && getTemplateNode()!=null) {
                UTActionBarViewModel actionBarView = getTemplateNode().getActionBar();
                if (actionBarView != null) {
                    updateActionBar(actionBarView);
                }
            }
        }
    }

    @Override
    protected void initData() {
        TemplateNode templateNode = getTemplateNode();
        // Unlike BaseFragment, the presenter is assumed to be non-null here and in initView and
        // present.
        getPresenter().setArguments(templateNode);
    }

    @Override
    protected void initView() {
        // The host fragment and the view are set here, before initData supplies the node.
        getPresenter().setHostFragment(this);
        getPresenter().setView(templateView);
    }

    @Override
    protected void present() {
        getPresenter().present();
    }


    /**
     * Called once for each creation of the template view; the returned object's root view becomes
     * this fragment's view.
     */
    protected abstract V makeDefaultFragmentTemplate(LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Runs only when initActionBar found both an action bar and a toolbar, and reapplies
            // the node's settings each time the fragment is shown.
            if (actionBar != null && toolbar!= null && getTemplateNode()!=null) {
                UTActionBarViewModel actionBarView = getTemplateNode().getActionBar();
                if (actionBarView != null) {
                    updateActionBar(actionBarView);
                }
            }
        }
    }

    protected void updateActionBar(UTActionBarViewModel actionBarView) {
        boolean isCustomView = false;
        // A non-empty custom view type is looked up through TemplateProvider. If it resolves to 0
        // and no custom view exists yet, no custom view is shown and the title branch is skipped.
        if (!TextUtils.isEmpty(actionBarView.getCustomViewType())) {
            int customViewResId = TemplateProvider.getInstance().getActionBarCustomViewResIdByType(actionBarView.getCustomViewType());
            if (customActionBarView != null || customViewResId > 0) {
                if (customActionBarView == null && customViewResId > 0) {
                    customActionBarView = LayoutInflater.from(context).inflate(customViewResId, toolbar, false);
                }
                actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                isCustomView = true;
            }
        } else if (!TextUtils.isEmpty(actionBarView.getTitle())) {
            // The inflated title view is kept and reused on later calls.
            if (customActionBarView == null) {
                customActionBarView = LayoutInflater.from(context).inflate(R.layout.ut_toolbar_custom_title, toolbar, false);
                TextView tvTitle = customActionBarView.findViewById(R.id.action_bar_title);
                tvTitle.setText(actionBarView.getTitle());
            }
            actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            isCustomView = true;
        }

        // An empty menu type leaves the previous menuResId and options-menu state unchanged.
        if (!TextUtils.isEmpty(actionBarView.getMenuType())) {
            menuResId = TemplateProvider.getInstance().getActionBarMenuResIdByType(actionBarView.getMenuType());
            if (menuResId > 0) {
                setHasOptionsMenu(true);
            } else {
                setHasOptionsMenu(false);
            }
        }

        // Same bit scheme as BaseFragment: only DISPLAY_HOME_AS_UP (4) and DISPLAY_SHOW_CUSTOM
        // (16) fall inside the mask, so 1 clears both flags.
        int showOptions = 1;
        if (actionBarView.isShowBack()) {
            showOptions = 4;
        }
        if (isCustomView) {
            showOptions |= 16;
        }
        actionBar.setDisplayOptions(showOptions, ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menuResId > 0) {
            inflater.inflate(menuResId, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two handled ids start activities through the navigator and return true; any other
        // item goes to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            ActivityComponents.getComponent().getActivityNavigator().startProfileActivity(context);
        } else if (item.getItemId() == R.id.action_search) {
            ActivityComponents.getComponent().getActivityNavigator().startRegisterActivity(context);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TemplateNode templateNode = getTemplateNode();
        if (templateNode != null) {
            // Stored under the same key that getTemplateNode reads from the arguments.
            outState.putParcelable("templateNode", templateNode);
        }
    }
}
