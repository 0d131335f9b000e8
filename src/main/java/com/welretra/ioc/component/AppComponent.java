/*
 * Dagger component that builds its object graph from ApplicationModule and PackageModule and
 * exposes three bindings: the Application and two Context values. The two contexts are kept apart
 * only by their qualifier annotations. Its singleton scope lets scoped providers return one shared
 * result per component instance.
 */
package com.welretra.ioc.component;

import android.app.Application;
import android.content.Context;

import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.ioc.QualifierPackageContext;
import com.welretra.ioc.module.ApplicationModule;
import com.welretra.ioc.module.PackageModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {ApplicationModule.class, PackageModule.class})
@Singleton
public interface AppComponent {

    @QualifierApplicationContext
    Context applicationContext();

    @QualifierPackageContext
    Context packageContext();

    Application application();
}
