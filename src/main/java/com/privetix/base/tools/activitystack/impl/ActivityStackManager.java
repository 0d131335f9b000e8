/*
 * Keeps a list of live activities so one can be found by class, all can be finished at once, or
 * the process can be ended. The list is a static Stack that every instance shares, and
 * findActivity returns the earliest-pushed activity of the exact class.
 */
package com.privetix.base.tools.activitystack.impl;

import android.app.Activity;

import com.privetix.base.tools.activitystack.ActivityStack;

import java.util.Stack;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityStackManager implements ActivityStack {

    private static Stack<Activity> activityStack = new Stack<>();

    @Inject
    protected ActivityStackManager() {
    }

    @Override
    public void pushActivity(Activity activity) {
        // contains compares with equals, which for activities is identity, so the same object is
        // stored only once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    @Override
    public Activity findActivity(Class<?> activityClass){
        if (!activityStack.isEmpty()) {
            for (Activity activity:activityStack) {
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    @Override
    public void popActivity(Activity activity) {
        if (!activityStack.isEmpty()) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivities() {
        if (!activityStack.isEmpty()) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                // Finishes the activities in push order, then empties the list, so later
                // popActivity calls for them find nothing to remove.
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }
    }

    @Override
    public void exitApp(){
        try {
            finishAllActivities();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // System.exit(0) sits in finally, so the process ends even when finishing an activity
            // throws.
            System.exit(0);
        }
    }
}
