/*
 * A Dagger module, built by hand with the user agent and monitor config, whose single provider
 * builds the component's one HttpClient. That client keeps a 10 MiB response cache in the app
 * cache directory, persists cookies, attaches the monitor config and is then given the user agent.
 */
package com.welretra.suit.network;

import android.content.Context;

import com.privetix.kit_impl_3rd.http.HttpCache;
import com.privetix.kit_impl_3rd.http.HttpClientImpl;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.NetMonitorConfig;
import com.welretra.kit.http.HttpClient;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

@Module
public class NetworkModule {
    private String userAgent;
    private NetMonitorConfig config;

    public NetworkModule(String userAgent, NetMonitorConfig config) {
        this.userAgent = userAgent;
        this.config = config;
    }

    @Provides
    @Singleton
    HttpClient provideClient(@QualifierApplicationContext Context context) {
        File cacheDir = context.getCacheDir();
        //持久化cookie
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
        HttpClientImpl client = new HttpClientImpl.Builder()
                .setContext(context)
                .setCache(new HttpCache(cacheDir, 10L * 1024 * 1024))
                .setNetMonitor(config)
                .setCookieJar(cookieJar)
                .build();
        client.setUserAgent(userAgent);
        return client;
    }
}
