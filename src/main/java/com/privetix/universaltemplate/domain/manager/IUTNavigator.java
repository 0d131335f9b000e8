/*
 * Declares navigation into UTFragmentActivity screens, where the fragment to show is named by its
 * class name string, plus opening a video from a UTUserVideoViewModel.
 */
package com.privetix.universaltemplate.domain.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.privetix.universaltemplate.domain.model.itemview.UTUserVideoViewModel;
import com.privetix.universaltemplate.show.activity.UTFragmentActivity;

public interface IUTNavigator {
    /**
     * Accepts only UTFragmentActivity or a subclass, which the bounded wildcard enforces at
     * compile time.
     */
    void setFragmentActivityClass(Class<? extends UTFragmentActivity> activityClass);

    void startUTFragmentActivity(Context context, String fragmentClassName);

    void startUTFragmentActivity(Context context, String fragmentClassName, Bundle args);

    void startUTFragmentActivity(Context context, String fragmentClassName, Bundle args, int requestCode,
            @Nullable Bundle options);

    void startUTFragmentActivity(Fragment fragment, String fragmentClassName, Bundle args, int requestCode,
            @Nullable Bundle options);

    void startVideoActivity(Context context, UTUserVideoViewModel video);
}
