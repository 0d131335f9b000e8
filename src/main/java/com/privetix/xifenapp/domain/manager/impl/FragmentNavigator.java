/*
 * Implements ActivityNavigator by sending most calls to the shared navigator from
 * ActivityComponents. That navigator starts a fragment host, passing the fragment's class name
 * and, where given, a bundle and a request code. The screen each method opens is fixed by the
 * fragment class written in its body, not by the method name, so read the body before reusing a
 * method. One overload instead builds an explicit Intent to MainActivity that carries a tab index.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privetix.aipaibase.video.show.fragment.VideoNotPublicFragment;
import com.privetix.base.tools.navigation.ActivityNavigator;
import com.privetix.universaltemplate.component.ActivityComponents;
import com.privetix.xifenapp.show.activity.MainActivity;
import com.privetix.xifenapp.show.fragment.SettingFragment;
import com.privetix.xifenapp.show.fragment.account.BindPhoneFragment;
import com.privetix.xifenapp.show.fragment.account.GetPasswordFragment;
import com.privetix.xifenapp.show.fragment.account.LoginFragment;
import com.privetix.xifenapp.show.fragment.account.RegisterFragment;
import com.privetix.xifenapp.show.fragment.paidashi.PaidashiGuideFragment;
import com.privetix.xifenapp.show.fragment.search.SearchEntryFragment;
import com.privetix.xifenapp.show.fragment.zone.ClipPictureFragment;
import com.privetix.xifenapp.show.fragment.zone.MyZoneFragment;
import com.privetix.xifenapp.show.fragment.zone.VideoHistoryFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditMyInfoFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditNickFragment;
import com.privetix.xifenapp.show.fragment.zone.ZoneEditPwdFragment;

public class FragmentNavigator implements ActivityNavigator {
    @Override
    public void startActivity(Context context) {
        // Opens LoginFragment with no bundle and no request code.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, LoginFragment.class.getName());
    }

    @Override
    public void startActivityForResult(Activity activity, int requestCode) {
        // Opens LoginFragment for a result, so the fragment host reports back to this activity
        // under requestCode. Both the bundle and the last argument are null.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(activity, LoginFragment.class.getName()
                , null, requestCode,null);

    }

    @Override
    public void startActivityClearTop(Context context) {
        // Opens RegisterFragment. No bundle is passed and no intent flags are set here.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, RegisterFragment.class.getName());
    }

    @Override
    public void startActivityByUrl(Context context, String url) {
        // The url argument reaches MyZoneFragment as the string extra bid. The request code is 0
        // and the last argument is null.
        Bundle bundle = new Bundle();
        bundle.putString("bid", url);
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context,
                MyZoneFragment.class.getName(), bundle, 0, null);
    }

    @Override
    public void startLoginActivity(Context context) {
        // Opens BindPhoneFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, BindPhoneFragment.class.getName());
    }

    @Override
    public void startActivityWithBundle(Context context, Bundle bundle) {
        // Opens VideoNotPublicFragment and forwards the caller's bundle unchanged.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context,
                VideoNotPublicFragment.class.getName(), bundle);
    }

    @Override
    public void startRegisterActivity(Context context) {
        // Opens SearchEntryFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, SearchEntryFragment.class.getName());
    }

    @Override
    public void startActivityForResult(Context context, int index) {
        // Starts MainActivity itself rather than a fragment host, with plain startActivity, so no
        // result comes back. For example, index 2 puts tabIndex=2 in the extras.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", index);
        // A non-Activity context, such as the application context, has no task of its own. Android
        // then requires FLAG_ACTIVITY_NEW_TASK, and without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startHomeActivity(Context context) {
        // Opens VideoHistoryFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, VideoHistoryFragment.class.getName());
    }

    @Override
    public void startSettingsActivity(Context context) {
        // Opens PaidashiGuideFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, PaidashiGuideFragment.class.getName
                ());
    }

    @Override
    public void startProfileActivity(Context context) {
        // Opens SettingFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, SettingFragment.class.getName());
    }

    @Override
    public void startActivityWithBundleForResult(Context context, Bundle bundle, int requestCode) {
        // Opens ClipPictureFragment with the caller's bundle and request code, so its result
        // returns under that code.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, ClipPictureFragment.class.getName(),
                bundle, requestCode, null);

    }

    @Override
    public void startMessageActivity(Context context) {
        // Opens ZoneEditMyInfoFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, ZoneEditMyInfoFragment.class.getName());
    }

    @Override
    public void startActivityClearTopWithBundle(Context context, Bundle bundle) {
        // Opens ZoneEditNickFragment with the caller's bundle. No request code is passed.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, ZoneEditNickFragment.class.getName(),
                bundle);
    }

    @Override
    public void startActivityClearTopForResult(Context context, Bundle bundle, int requestCode) {
        // Opens ZoneEditPwdFragment with the caller's bundle and request code.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, ZoneEditPwdFragment.class.getName(),
                bundle, requestCode, null);
    }

    @Override
    public void startSearchActivity(Context context) {
        // Opens GetPasswordFragment with no arguments.
        ActivityComponents.getComponent().getNavigator().startUTFragmentActivity(context, GetPasswordFragment.class.getName());
    }

    @Override
    public Class getTargetClass() {
        // Reports MainActivity as the target class, the same activity that the tab-index overload
        // starts directly.
        return MainActivity.class;
    }

}
