package com.privetix.aipaibase.account.domain.manager;

import android.app.Activity;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.impl.LoginManager;
import com.privetix.base.clean.callback.ResultCallback;

/**
 * 登录服务接口：统一登录入口，支持密码登录和第三方登录
 */
public interface LoginService {

    /**
     * 使用账号和密码登录
     * @param accountUid 用户账号或手机号
     * @param password 密码
     * @param callback 结果回调
     */
    void loginWithPassword(String accountUid, String password, ResultCallback<UserBasicInfo> callback);

    // ==================== 第三方登录 ====================

    /**
     * 使用第三方平台授权登录
     * @param activity 当前页面的Activity实例
     * @param loginType 第三方登录类型
     * @param callback 登录结果回调
     */
    void loginWithThirdParty(Activity activity, LoginManager.LoginThirdType loginType, ResultCallback<UserBasicInfo> callback);

    /**
     * Logs out: posts the logout event, on which UserSessionManager clears the session, local data
     * and cookies.
     */
    void logout();

    /**
     * 取消所有进行中的登录操作: forgets the stored login, so no session is restored at the next start.
     * Called by UserSessionManager on logout before local data and cookies are cleared.
     */
    void cancelLogin();

    /**
     * Restores the stored session. Called from UserSessionManager.init.
     */
    void release();
}
