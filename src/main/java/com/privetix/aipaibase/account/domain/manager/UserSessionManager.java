/*
 * Keeps the in-memory login state and reacts to login events from the bus. A success event sets
 * the token, user info and phone-binding flag and persists the user. A logout event resets them
 * and clears stored data, cleaner state and cookies. Both paths end by posting a CacheEntry for
 * other listeners. The four services arrive by field injection, so init must run after injection.
 */
package com.privetix.aipaibase.account.domain.manager;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.impl.CookieSyncUtils;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.base.clean.model.CacheEntry;
import com.privetix.bus.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 用户会话管理器：管理登录状态、Token、用户信息，并处理登录事件
 */
@Singleton
public class UserSessionManager {
    @Inject AccountService accountService;
    @Inject SessionCleaner cleaner;
    @Inject LoginService loginService;
    @Inject SmsService smsService;

    // 是否已登录
    private boolean loggedIn;
    // 用户Token
    private String token;
    // 用户信息
    private UserBasicInfo userInfo;
    // 是否已绑定手机
    private boolean mobileBound;

    @Inject
    public UserSessionManager() {
    }

    /**
     * Registers this instance on the bus and restores the last session through the login service;
     * onEvent is only reached once registered. Called once at start.
     */
    public void init() {
        // Guarded so a second init call does not register the same instance twice.
        if (!Bus.isRegistered(this))
            Bus.register(this);
        loginService.release();
    }

    /**
     * 处理登录事件
     */
    public void onEvent(LoginManager.LoginEvent event) {
        if (event != null) {
            // Statuses are matched as exact strings; any value other than these three is ignored,
            // as fail is.
            switch (event.getStatus()) {
                case "success":
                    handleLoginSuccess(event);
                    break;
                case "logout":
                    handleLogout();
                    break;
                case "fail":
                    // 登录失败，不修改登录状态
                    break;
            }
        }
    }

    /**
     * 登录成功
     */
    private void handleLoginSuccess(LoginManager.LoginEvent event) {
        loggedIn = true;
        // The event's bid becomes the token; logout later sets it to an empty string, not null.
        token = event.getBid();

        // 持久化用户信息
        accountService.saveUserInfo(event.getUserInfo());
        userInfo = event.getUserInfo();
        // A null user, or an empty mobileMdStr such as "", gives false; any non-empty value gives
        // true.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobileMdStr())) { // 有手机信息即视为已绑定
            mobileBound = true;
        } else {
            mobileBound = false;
        }

        // 发布登录成功事件
        Bus.post(new CacheEntry<>("login_success", event.getUserInfo()));

    }

    /**
     * 登出处理
     */
    private void handleLogout() {
        // State is reset before stored data is cleared, so the logout event posted at the end
        // finds a logged-out manager.
        loggedIn = false;
        mobileBound = false;
        userInfo = null;
        token = "";

        // Runs before any stored data or cookies are removed.
        loginService.cancelLogin();

        // 清空存储的账号相关数据
        accountService.clearLocalData();
        cleaner.clean();

        // 清除WebView和原生HTTP的Cookie
        Context appContext = com.privetix.aipaibase.di.CommonComponents.getComponent().getContext();
        CookieSyncUtils.clearWebViewCookies(appContext);
        CookieSyncUtils.clearNativeHttpCookies();

        // Event bus with null data
        Bus.post(new CacheEntry<>("logout", null));
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public LoginService getLoginService() {
        return loginService;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 获取Token
     */
    public String getToken() {
        return token;
    }

    public UserBasicInfo getUserInfo() {
        return userInfo;
    }

    public SmsService getSmsService() {
        return smsService;
    }

    public boolean isMobileBound() {
        return mobileBound;
    }

    /**
     * Overrides the flag derived at login; the next success or logout event sets it again.
     */
    public void setMobileBound(boolean mobileBound) {
        this.mobileBound = mobileBound;
    }
}
