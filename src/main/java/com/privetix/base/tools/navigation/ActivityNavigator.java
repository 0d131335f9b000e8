/*
 * Contract for starting one target screen, given by getTargetClass, in several ways: plainly, with
 * a bundle, for a result, by URL, or clearing the task above it. It also has shortcuts to fixed
 * screens such as login, register, home, settings, profile, message and search. The two result
 * overloads differ only in whether they take a Context or an Activity.
 */
package com.privetix.base.tools.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface ActivityNavigator {

    void startActivity(Context context);

    void startActivityForResult(Context context, int requestCode);

    void startActivityForResult(Activity context, int requestCode);

    void startActivityWithBundle(Context context, Bundle bundle);

    void startActivityWithBundleForResult(final Context context, final Bundle bundle, int requestCode);

    void startActivityByUrl(Context context, String url);

    void startActivityClearTop(Context context);

    void startActivityClearTopWithBundle(Context context, Bundle bundle);

    void startActivityClearTopForResult(Context context, Bundle bundle, int requestCode);


    void startLoginActivity(Context context);

    void startRegisterActivity(Context context);

    void startHomeActivity(Context context);

    void startSettingsActivity(Context context);

    void startProfileActivity(Context context);

    void startMessageActivity(Context context);

    void startSearchActivity(Context context);

    Class getTargetClass();
}
