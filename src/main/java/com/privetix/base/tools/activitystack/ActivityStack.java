/*
 * Contract for keeping track of open activities, finding one by class, and exiting the app.
 */
package com.privetix.base.tools.activitystack;

import android.app.Activity;

public interface ActivityStack {

    void pushActivity(Activity activity);

    Activity findActivity(Class<?> activityClass);

    void popActivity(Activity activity);

    void exitApp();
}
