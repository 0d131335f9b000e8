/*
 * Keeps one shared instance, created by a holder class on the first getInstance call, which stores
 * the Application passed to setApplication.
 */
package com.privetix.universaltemplate;

import android.app.Application;

public class UniversalTemplate {

    public static UniversalTemplate getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static UniversalTemplate instance = new UniversalTemplate();
    }

    private Application application;


    public void setApplication(Application application) {
        this.application = application;
    }

}
