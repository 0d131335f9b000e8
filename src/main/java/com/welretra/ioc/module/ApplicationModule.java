/*
 * Dagger module built around one Application. It supplies that Application and its application
 * context, both singleton-scoped. The context carries the QualifierApplicationContext qualifier so
 * it stays separate from other Context bindings.
 */
package com.welretra.ioc.module;

import android.app.Application;
import android.content.Context;

import com.welretra.ioc.QualifierApplicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final Application  application;
    public ApplicationModule(Application application) {
        this.application = application;
    }
    @Provides @Singleton
    Application provideApplication(){
        return application;
    }
    @QualifierApplicationContext
    @Provides @Singleton
    public Context provideApplicationContext(){
        // Returns the context obtained from the Application rather than the Application object
        // that provideApplication returns.
        return application.getApplicationContext();
    }
}
