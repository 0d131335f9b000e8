/*
 * Dagger module that wraps whatever Context its creator passes in and supplies it as a singleton
 * under the QualifierPackageContext qualifier.
 */
package com.welretra.ioc.module;

import android.content.Context;

import com.welretra.ioc.QualifierPackageContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PackageModule {

    Context context;
    public PackageModule(Context context) {
        this.context = context;
    }

    @QualifierPackageContext
    @Provides
    @Singleton
    public Context providePackageContext(){
        return context;
    }
}
