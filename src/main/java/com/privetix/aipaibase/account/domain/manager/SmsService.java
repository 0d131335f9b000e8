package com.privetix.aipaibase.account.domain.manager;

import android.content.Context;

import com.privetix.base.clean.callback.ResultCallback;

/**
 * 短信验证码服务：发送验证码、验证验证码
 */
public interface SmsService {
    // 短信发送方式
    void follow(Context context, String mobileMdStr,
                        final ResultCallback<Boolean> callback);

    // 短信验证方式
    void unfollow(Context context, String mobile, ResultCallback<Boolean> callback);
}
