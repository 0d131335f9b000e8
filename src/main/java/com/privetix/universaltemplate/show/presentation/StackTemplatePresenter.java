package com.privetix.universaltemplate.show.presentation;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.privetix.aipaibase.account.domain.manager.UserSessionManager;
import com.privetix.base.clean.model.CacheEntry;
import com.privetix.base.clean.show.presenter.BasePresenter;
import com.privetix.bus.Bus;
import com.privetix.universaltemplate.domain.TemplateProvider;
import com.privetix.universaltemplate.domain.model.TemplateNode;
import com.privetix.universaltemplate.domain.model.itemview.UTShowDependOn;
import com.privetix.universaltemplate.show.fragment.BaseTemplateNodeFragment;
import com.privetix.universaltemplate.show.view.IStackFragmentTemplateView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stacks one child fragment per sub-view node in the container and shows only the child whose
 * showDependOn fits the current state (for "login": logged in or not). Shown again on resume and
 * whenever a login or logout event arrives; on login the shown child is built again for the new user.
 */
public class StackTemplatePresenter extends BasePresenter<IStackFragmentTemplateView, TemplateNode> {

    @Inject Activity activity;
    @Inject UserSessionManager accountManager;

    private final List<TemplateNode> nodes = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private int shownIndex = -1;

    @Inject public StackTemplatePresenter() {
    }

    private FragmentManager getFragmentManager() {
        if (hostFragment != null) {
            return hostFragment.getChildFragmentManager();
        } else if (activity instanceof FragmentActivity) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }

    @Override public void present() {
        nodes.clear();
        fragments.clear();
        shownIndex = -1;
        TemplateNode[] subViews = getArguments() != null ? getArguments().getSubViews() : null;
        if (subViews != null) {
            for (TemplateNode node : subViews) {
                Fragment fragment = node != null ? TemplateProvider.getInstance().produceFragment(activity, node) : null;
                if (fragment != null) {
                    nodes.add(node);
                    fragments.add(fragment);
                }
            }
        }
        if (!Bus.isRegistered(this)) {
            Bus.register(this);
        }
        showMatchingChild();
    }

    /**
     * A node without showDependOn always fits; a "login" node fits when its stub's logged flag
     * equals the session's state.
     */
    boolean fits(TemplateNode node) {
        UTShowDependOn dependOn = node.getShowDependOn();
        if (dependOn == null) {
            return true;
        }
        if (UTShowDependOn.TYPE_LOGIN.equals(dependOn.getType())
                && dependOn.getDependStub() instanceof UTShowDependOn.LoginDependStub) {
            boolean loggedIn = accountManager != null && accountManager.isLoggedIn();
            return ((UTShowDependOn.LoginDependStub) dependOn.getDependStub()).isLogged() == loggedIn;
        }
        return false;
    }

    /**
     * Adds each child once, then hides all but the first fitting one.
     */
    private void showMatchingChild() {
        int index = -1;
        for (int i = 0; i < nodes.size(); i++) {
            if (fits(nodes.get(i))) {
                index = i;
                break;
            }
        }
        if (index == shownIndex) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(mView.getFragmentContainerIdRes(), fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        shownIndex = index;
    }

    public void onEventMainThread(CacheEntry event) {
        if ("login_success".equals(event.getKey()) || "logout".equals(event.getKey())) {
            showMatchingChild();
        }
        // The shown child keeps what it bound for the user before: on login it binds the new one.
        if ("login_success".equals(event.getKey()) && shownIndex >= 0
                && fragments.get(shownIndex) instanceof BaseTemplateNodeFragment) {
            ((BaseTemplateNodeFragment) fragments.get(shownIndex)).onAnewFragment();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        showMatchingChild();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (Bus.isRegistered(this)) {
            Bus.unregister(this);
        }
    }
}
