/*
 * Adapts an injected AccountService to the account manager interface. Most operations call one
 * service method, subscribe a CallbackSubscriber that wraps the caller's ResultCallback, and
 * return a SubscriptionCancelable so the caller can cancel. Two flows add a step before the
 * callback. A registration result passes through saveLoginUrl, which writes to the shared app
 * cache, and a verifyPassword result passes through onLoginResult. The singleton also holds cached
 * user info in memory, which clearLocalData resets.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.content.Context;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;

import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.welretra.kit.ui.helper.UiHelper;
import com.welretra.suit.request.impl.ApiResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;

@Singleton
public class AccountManagerImpl implements com.privetix.aipaibase.account.domain.manager.AccountService {

    @Inject UiHelper uiHelper;
    @Inject AccountService accountService;

    /**
     * Kept in memory for the lifetime of the singleton. clearLocalData sets both fields to null,
     * and saveUserInfo replaces userBasicInfo.
     */
    private UserZoneInfo userZoneInfo;
    private UserBasicInfo userBasicInfo;

    @Inject
    public AccountManagerImpl() {
    }

    @Override
    public void clearLocalData() {
        userBasicInfo = null;
        userZoneInfo = null;
    }

    @Override
    public SubscriptionCancelable checkAccount(Context context, final String username, ResultCallback<Boolean> callback) {
        // The returned SubscriptionCancelable wraps this subscription, so cancelling it
        // unsubscribes the CallbackSubscriber from the Boolean result.
        Observable<Boolean> boolObs = accountService.modifyNickname(username);
        Subscription subscription = boolObs.subscribe(new CallbackSubscriber<Boolean>(callback));
        return new SubscriptionCancelable(subscription);
    }

    @Override
    public SubscriptionCancelable fetchAuthToken(String verificationCode, ResultCallback<ApiResult<String>> callback) {
        // The service method takes the callback itself and returns the cancelable, so no
        // subscription is made here.
        return accountService.uploadPortrait(verificationCode, callback);
    }

    @Override
    public SubscriptionCancelable registerWithCode(String account, String nickname, String portraitUrl, final ResultCallback<ApiResult<String>> callback) {
        Observable<ApiResult<String>> resultObs = accountService.modifyPassword(account, nickname, portraitUrl);
        // doOnNext runs saveLoginUrl for each emitted result before the CallbackSubscriber passes
        // it on, so the cache is written before the caller's callback runs.
        Subscription subscription = resultObs.doOnNext(result -> saveLoginUrl(account, result)).subscribe(new CallbackSubscriber<ApiResult<String>>(callback));
        return new SubscriptionCancelable(subscription);
    }

    /**
     * Only a result with code 0 writes anything; any other code leaves the cache untouched. It
     * reads the account stored under sp_login_account, passes it with the new account to
     * LoginManager.postLoginRequest, and stores the returned string under sp_login_url.
     */
    static void saveLoginUrl(String account, ApiResult result) {
        if (result.code == 0) {
            String prevAccount = CommonComponents.getComponent().getAppCache().get("sp_login_account", String.class);
            String loginUrl = LoginManager.postLoginRequest(prevAccount, account);
            CommonComponents.getComponent().getAppCache().put("sp_login_url", loginUrl);
        }
    }

    @Override
    public SubscriptionCancelable verifyPassword(String verificationCode, String bundleToken,
                                                 ResultCallback<Boolean> callback) {
        Observable<Boolean> boolObs = accountService.bindPhone(verificationCode, bundleToken);
        // Each emitted Boolean goes through onLoginResult before it reaches the callback.
        Subscription subscription = boolObs.doOnNext(this::onLoginResult).subscribe(new CallbackSubscriber<Boolean>(callback));
        return new SubscriptionCancelable(subscription);
    }

    private void onLoginResult(Boolean result) {
        if (result && userZoneInfo != null) {

        }
    }

    @Override
    public void saveUserInfo(UserBasicInfo userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }
}
