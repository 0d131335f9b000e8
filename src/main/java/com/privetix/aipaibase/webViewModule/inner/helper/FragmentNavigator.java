/*
 * Static helpers that run support-library fragment transactions on an activity's fragment manager.
 * An animated switch slides the outgoing fragment's view out, shows the target when the animation
 * starts and removes the outgoing fragment when it ends; if there is no view, it shows and removes
 * at once. showHideFragment swaps visibility with show and hide and keeps both fragments attached.
 * Each switch and show/hide call marks the target user-visible and the other fragment not visible,
 * and allowLoss picks commitAllowingStateLoss over commit.
 */
package com.privetix.aipaibase.webViewModule.inner.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privetix.aipaibase.R;

public class FragmentNavigator {
    /**
     * Uses a plain commit, so calling this after the activity has saved its state throws
     * IllegalStateException.
     */
    public static void addFragment(FragmentActivity activity, int containerViewId, Fragment fragment) {
        beginTransaction(activity)
                .add(containerViewId, fragment)
                .commit();
    }

    /**
     * 切换页面，使用动画效果
     * 内部使用{@link FragmentTransaction#commit()}进行页面提交
     *
     * @param toFragment
     * @param fromFragment
     */
    public static void switchFragmentWithAnimation(final FragmentActivity activity, final Fragment toFragment, final Fragment fromFragment) {
        // The two-argument form always uses commit, so it shares the saved-state rule of
        // addFragment.
        switchFragmentWithAnimation(activity, toFragment, fromFragment, false);
    }

    /**
     * 切换页面，使用动画效果
     *
     * @param toFragment
     * @param fromFragment
     * @param allowLoss    允许状态丢失，为true时使用{@link FragmentTransaction#commitAllowingStateLoss()}提交
     */
    public static void switchFragmentWithAnimation(final FragmentActivity activity, final Fragment toFragment, final Fragment fragmentFrom, final boolean allowLoss) {
        // The slide-out runs on the outgoing fragment's view; when that view is null, the else
        // branch below does the switch with no animation.
        View fragmentView = fragmentFrom.getView();
        if (fragmentView != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.web_module_right_slide_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Showing the target as soon as the animation starts makes it visible while
                    // the old view slides out.
                    if (allowLoss) {
                        beginTransaction(activity)
                                .show(toFragment)
                                .commitAllowingStateLoss();
                    } else {
                        beginTransaction(activity)
                                .show(toFragment)
                                .commit();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A second transaction commits when the animation ends; the outgoing fragment
                    // is only removed here, after the slide.
                    if (allowLoss) {
                        beginTransaction(activity)
                                .show(toFragment)
                                .remove(fragmentFrom)
                                .commitAllowingStateLoss();
                    } else {
                        beginTransaction(activity)
                                .show(toFragment)
                                .remove(fragmentFrom)
                                .commit();
                    }

                    // The hints change only after the animation ends, so during the slide both
                    // fragments still report their earlier hints.
                    toFragment.setUserVisibleHint(true);
                    fragmentFrom.setUserVisibleHint(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // The transactions run from the animation callbacks, so this method returns before the
            // outgoing fragment is removed.
            fragmentView.startAnimation(animation);
        } else {
            // With no view there is nothing to animate, so show, remove and the hint updates all
            // happen at once in one transaction.
            if (allowLoss) {
                beginTransaction(activity)
                        .show(toFragment)
                        .remove(fragmentFrom)
                        .commitAllowingStateLoss();
            } else {
                beginTransaction(activity)
                        .show(toFragment)
                        .remove(fragmentFrom)
                        .commit();
            }

            toFragment.setUserVisibleHint(true);
            fragmentFrom.setUserVisibleHint(false);
        }
    }

    /**
     * 显示隐藏页面，不执行动画操作
     * 内部使用{@link FragmentTransaction#commit()}进行页面的提交
     *
     * @param toFragment
     * @param fragmentFrom
     */
    public static void showHideFragment(FragmentActivity activity, Fragment toFragment, Fragment fragmentFrom) {
        showHideFragment(activity, toFragment, fragmentFrom, false);
    }

    /**
     * 显示隐藏页面，不执行动画操作
     *
     * @param toFragment
     * @param fragmentFrom
     * @param allowLoss    允许状态丢失，为true时使用{@link FragmentTransaction#commitAllowingStateLoss()}提交
     */
    public static void showHideFragment(FragmentActivity activity, Fragment toFragment, Fragment fragmentFrom, boolean allowLoss) {
        // hide keeps fragmentFrom attached with its state, unlike the switch methods, which remove
        // it.
        if (allowLoss) {
            beginTransaction(activity)
                    .show(toFragment)
                    .hide(fragmentFrom)
                    .commitAllowingStateLoss();
        } else {
            beginTransaction(activity)
                    .show(toFragment)
                    .hide(fragmentFrom)
                    .commit();
        }


        // Set right after commit, which only schedules the transaction, so the hints can change
        // before the show and hide have run.
        toFragment.setUserVisibleHint(true);
        fragmentFrom.setUserVisibleHint(false);
    }

    /**
     * Each call opens a new transaction that the caller must commit.
     */
    private static FragmentTransaction beginTransaction(FragmentActivity activity) {
        return activity.getSupportFragmentManager()
                .beginTransaction();
    }

}
