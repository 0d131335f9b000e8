/*
 * Dagger module that keeps the Activity given at construction and supplies that same instance,
 * unscoped, under the ForActivity qualifier.
 */
package com.welretra.ioc.module;

import android.app.Activity;

import com.welretra.ioc.ForActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {


    private  final Activity activity;
    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
    @ForActivity
    @Provides
    Activity provideActivity(){
        return activity;
    }
}
