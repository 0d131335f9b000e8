/*
 * Dagger module that binds four account domain interfaces to their implementation classes and
 * supplies two DataStores backed by SharedPreferences. Each binding method takes the injected
 * implementation and returns it as the interface type, so Dagger builds the implementation and
 * every injection of that interface within the singleton scope shares one instance. The
 * AccountService bound here is the interface from the domain manager package, not the remote
 * fetcher in the inject package.
 */
package com.privetix.aipaibase.di.module;

import android.content.Context;

import com.privetix.aipaibase.account.domain.manager.AccountService;
import com.privetix.aipaibase.account.domain.manager.LoginService;
import com.privetix.aipaibase.account.domain.manager.SessionCleaner;
import com.privetix.aipaibase.account.domain.manager.SmsService;
import com.privetix.aipaibase.account.domain.manager.impl.AccountManagerImpl;
import com.privetix.aipaibase.account.domain.manager.impl.FinancialInfoManager;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.aipaibase.account.domain.manager.impl.RelationManager;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.cache.gson.SharedPrefsCache;
import com.welretra.ioc.QualifierPackageContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AccountModule {
    @Provides
    @Singleton
    public LoginService provideLoginManager(LoginManager manager) {
        return manager;
    }

    @Provides
    @Singleton
    public AccountService provideProfileManager(AccountManagerImpl accountManager) {
        return accountManager;
    }

    @Provides
    @Singleton
    public SessionCleaner provideDomainManager(FinancialInfoManager financialInfoManager) {
        return financialInfoManager;
    }

    @Provides
    @Singleton
    public SmsService provideUserManager(RelationManager relationManager) {
        return relationManager;
    }

    @Provides
    @Named("account")
    @Singleton
    public DataStore provideAccountCache(@QualifierPackageContext Context context) {
        // Account data gets its own private preferences file, kept separate from the app store's
        // file.
        return new SharedPrefsCache(context.getSharedPreferences("rx_sf_account", Context.MODE_PRIVATE));
    }

    @Provides
    @Named("app")
    @Singleton
    public DataStore provideAppCache(@QualifierPackageContext Context context) {
        return new SharedPrefsCache(context.getSharedPreferences("rx_sf_app", Context.MODE_PRIVATE));
    }
}
