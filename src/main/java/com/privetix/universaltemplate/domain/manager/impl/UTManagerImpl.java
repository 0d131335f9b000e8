/*
 * Injectable singleton implementing TemplateMarker that keeps the application-wide context taken
 * from the injected Application, so it never holds a shorter-lived context.
 */
package com.privetix.universaltemplate.domain.manager.impl;

import android.app.Application;
import android.content.Context;

import com.privetix.universaltemplate.TemplateMarker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用途：万能模版入口
 */
@Singleton
public class UTManagerImpl implements TemplateMarker {
    private Context context;

    @Inject
    UTManagerImpl(Application application) {
        this.context = application.getApplicationContext();
    }
}
