/*
 * Account operations that report results through a ResultCallback and return a
 * SubscriptionCancelable for the pending request.
 */
package com.privetix.aipaibase.account.domain.manager;

import android.content.Context;

import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.base.clean.callback.ResultCallback;
import com.welretra.suit.request.impl.ApiResult;

/**
 * 账号服务：账号校验、注册、用户信息的保存与清理
 */
public interface AccountService {
    SubscriptionCancelable checkAccount(Context context, String mobile, ResultCallback<Boolean> callback);

    SubscriptionCancelable verifyPassword(String passWord, String type, ResultCallback<Boolean> callback);

    SubscriptionCancelable fetchAuthToken(String deviceId, ResultCallback<ApiResult<String>> callback);

    SubscriptionCancelable registerWithCode(String deviceId, String token, String userType, ResultCallback<ApiResult<String>> callback);

    /**
     * UserSessionManager calls this on each login success with the event's user info, before
     * keeping that info in memory.
     */
    void saveUserInfo(UserBasicInfo userBasicInfo);

    /**
     * Called by UserSessionManager during logout, after loginService.cancelLogin and before
     * SessionCleaner.clean.
     */
    void clearLocalData();

}
