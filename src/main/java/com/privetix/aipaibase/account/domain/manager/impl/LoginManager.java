/*
 * Signs users in with an account and password or through QQ, Weibo or WeChat authorization via the
 * Umeng share SDK, then loads the user's profile and announces the result on the event bus. Both
 * login paths only build a request URL; fetchUserInfo sends it through AccountService, maps the
 * reply and subscribes the caller's callback. A completed login posts a success LoginEvent and
 * stores the URL and platform in the app DataStore. release replays that stored URL and, if the
 * request fails, rebuilds the user from cookies. Third-party login first deletes any existing
 * grant through RevokeOauthListener before authorizing.
 */
package com.privetix.aipaibase.account.domain.manager.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.privetix.aipaibase.account.domain.entity.LoginAutoInfo;
import com.privetix.aipaibase.account.domain.entity.UserBasicInfo;
import com.privetix.aipaibase.account.domain.manager.LoginService;
import com.privetix.aipaibase.account.inject.AccountService;
import com.privetix.aipaibase.util.ValidateUtils;
import com.privetix.aipaibase.di.CommonComponents;
import com.privetix.base.clean.store.DataStore;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.log.Logger;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.bus.Bus;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.welretra.kit.http.KeyValueStore;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cookie;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LoginManager implements LoginService {

    private static final String KEY_LOGIN_ACCOUNT = "sp_login_account";
    /**
     * Written together in finishLogin and cleared together in clearStoredLogin; release needs both
     * to be non-empty before it replays a login.
     */
    private static final String KEY_LOGIN_URL = "sp_login_url";
    private static final String KEY_PLATFORM = "sp_platform";

    @Inject
    AccountService accountApi;

    @Inject
    @Named("app")
    DataStore storage;

    @Inject
    public LoginManager() {
    }

    @Override
    public void loginWithPassword(String accountOrPhoneOrEmail, String password, ResultCallback<UserBasicInfo> callback) {
        String account = accountOrPhoneOrEmail;
        String type = getAccountType(account);
        final String loginUrl = postLoginRequest(account, password);
        fetchUserInfo(loginUrl, type, callback);
        storage.put(KEY_LOGIN_ACCOUNT, account);
    }

    @Override
    public void loginWithThirdParty(Activity activity, final LoginThirdType type, final ResultCallback<UserBasicInfo> callback) {
        authorizeThirdParty(activity, type, new LoginAuthCallback() {
            @Override
            public void onAuthSuccess(LoginAutoInfo loginAutoInfo) {
                // The same name is sent as the request's module parameter and used as the login
                // type in the resulting LoginEvent.
                String platformName = toPlatformName(type);
                String callbackUrl = postOauthCallback(platformName, loginAutoInfo.accessToken, loginAutoInfo.openId);
                fetchUserInfo(callbackUrl, platformName, callback);
            }

            @Override
            public void onAuthFailure() {
                // Every authorization failure, including cancel and SDK error, reaches the caller
                // as code -1.
                if (callback != null)
                    callback.onFailure(-1, "授权失败");
            }
        });

    }

    @Override
    public void release() {
        // cancelLogin stores empty strings under both keys, so after a cancel this returns without
        // sending a request.
        String url = storage.getOrDefault(KEY_LOGIN_URL, "");
        String type = storage.getOrDefault(KEY_PLATFORM, "");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(type))
            return;
        fetchUserInfo(url, type, new ResultCallback<UserBasicInfo>() {
            @Override
            public void onSuccess(UserBasicInfo userBasicInfo) {
                handleUserInfo(userBasicInfo);
            }

            public void handleUserInfo(UserBasicInfo result) {

            }

            @Override
            public void onFailure(int code, String message) {
                // When replaying the stored URL fails, the session is rebuilt from whatever
                // cookies RequestHelper still holds.
                restoreSessionFromCookies();
            }
        });
    }

    @Override
    public void cancelLogin() {
        clearStoredLogin();
    }

    @Override
    public void logout() {
        // The event carries an empty platform and bid with status "logout"; no stored login data
        // is cleared here.
        Bus.post(new LoginEvent("", "logout", ""));
    }

    private void clearStoredLogin() {
        storage.put(KEY_LOGIN_URL, "");
        storage.put(KEY_PLATFORM, "");
    }

    /**
     * 用户名密码登录
     *
     * @param account 用户名or邮箱or手机号
     * @param pwd     密码
     */
    public static String postLoginRequest(String account, String pwd) {
        KeyValueStore params = RequestHelper.newParams();
        params.put("account", account);
        params.put("password", pwd);

        params.put("module", "login");
        params.put("encode", "1");
        params.put("nodeal", "1");

        final String LOGIN_API_HOST = "https://m.portal.example/mobile/apps/apps.php";
        String url = RequestHelper.buildUrl(LOGIN_API_HOST, params);
        return url;
    }

    /**
     * openId is sent twice, as both uid and openid, and func selects the app callback handler on
     * the server.
     */
    private String postOauthCallback(String platform, String token, String openId) {
        KeyValueStore params = RequestHelper.newParams();
        params.put("module", platform);
        params.put("uid", openId);
        params.put("access_token", token);
        params.put("openid", openId);
        params.put("func", "appCallback");

        final String LOGIN_API_HOST = "https://m.portal.example/mobile/apps/apps.php";
        String url = RequestHelper.buildUrl(LOGIN_API_HOST, params);
        return url;
    }

    /**
     * Each response passes through the mapper, then the success or error action, and finally
     * reaches the caller through CallbackSubscriber, so side effects run before the callback sees
     * the result.
     */
    private void fetchUserInfo(final String loginUrl, final String type, ResultCallback<UserBasicInfo> callback) {
        accountApi
                .fetchByUrl(loginUrl)
                .map(LoginResponseMapper.create(this))
                .doOnNext(LoginSuccessAction.create(this, loginUrl, type))
                .doOnError(LoginErrorAction.create(this, type))
                .subscribe(new CallbackSubscriber<>(callback));
    }

    final void handleLoginSuccess(String loginUrl, String type, UserBasicInfo userBasicInfo) {
        finishLogin(loginUrl, type, userBasicInfo);
    }

    /**
     * The throwable is ignored; only the URL is passed on, and handleLoginFailure puts it in the
     * event's platform slot.
     */
    final void handleLoginError(String loginUrl, Throwable e) {
        handleLoginFailure(loginUrl);
    }

    private void restoreSessionFromCookies() {
        // The logger is cleared first, so afterwards it holds only the cookie names read in this
        // pass.
        Logger.clear();
        String nickname = "";
        String bid = "";
        String f = "";// 鲜花数
        char level = 0;// vip
        // When a name appears more than once, the last cookie with that name wins. The nickname is
        // URL-decoded, and the VIP level is the last character of wvp.
        for (Cookie cookie : RequestHelper.getCookies()) {
            Logger.log(cookie.name());
            String cookieName = cookie.name().trim();
            if (cookieName.equals("n")) {
                nickname = URLDecoder.decode(cookie.value());
            }
            if (cookieName.equals("b")) {
                bid = cookie.value();
            }
            if (cookieName.equals("wvp")) {
                String wvp = cookie.value();
                level = wvp.charAt(wvp.length() - 1);
            }
            if (cookieName.equals("f")) {
                f = cookie.value();
            }
        }

        // Nickname and bid are both required; the flower count and VIP level may stay at their
        // defaults.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(bid)) {
            Bus.post(new LoginEvent("pz", "fail", bid));
        } else {
            UserBasicInfo currentUser = new UserBasicInfo();
            currentUser.setBid(bid);
            currentUser.setNickname(nickname);
            currentUser.setFlower(f);
            // A digit character becomes its number, for example a wvp of "v3" gives 3; a non-digit
            // last character gives 0.
            currentUser.setVip(Character.isDigit(level) ? level - '0' : 0);

            LoginEvent event = new LoginEvent("pz", "success", bid);
            event.setUserInfo(currentUser);
            Bus.post(event);
        }
    }

    /**
     * Email is tested before phone number, so a string that passes both checks is reported as
     * "email". An empty or null account yields "account_pwd", and any other text yields "pz".
     */
    public static String getAccountType(String account) {
        final String TYPE_UNKNOWN = "pz";
        final String TYPE_ACCOUNT_PASSWORD = "account_pwd";
        final String TYPE_PHONE = "phone";
        final String TYPE_EMAIL = "email";

        String type;

        if (TextUtils.isEmpty(account)) {
            type = TYPE_ACCOUNT_PASSWORD;
        } else if (ValidateUtils.isEmail(account)) {
            type = TYPE_EMAIL;
        } else if (ValidateUtils.isPhoneNumber(account)) {
            type = TYPE_PHONE;
        } else {
            type = TYPE_UNKNOWN;
        }

        return type;
    }

    final UserBasicInfo parseUserResponse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // A missing code defaults to -1, so a reply without one is treated as an error and
            // carries the server's msg.
            int code = jo.optInt("code", -1);
            String msg = jo.optString("msg");
            if (code != 0) {
                throw new ApiException(msg, json, code);
            }
            String userJson = jo.optString("user");
            // A missing user field makes optString return an empty string, Gson returns null for
            // it, and the null check below raises the generic failure.
            UserBasicInfo result = new Gson().fromJson(userJson, UserBasicInfo.class);

            if (result == null) {
                throw new ApiException("登录失败", null, code);
            }

            // A status of -2 marks a frozen account and is rejected with code -2 even though the
            // server reported success.
            if (result.getStatus() == -2) {
                throw new ApiException("账户被冻结", null, -2);
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON becomes an ApiException with code -1, so callers only ever see
            // ApiException from this method.
            throw new ApiException("登录失败", e, -1);
        }
    }

    protected void finishLogin(String loginUrl, String type, UserBasicInfo userBasicInfo) {
        // The success event is posted before anything is stored, so bus listeners run before the
        // URL and platform are persisted.
        LoginEvent loginEvent = new LoginEvent(type, "success", userBasicInfo.getBid());
        loginEvent.setUserInfo(userBasicInfo);
        Bus.post(loginEvent);

        storage.put(KEY_LOGIN_URL, loginUrl);
        storage.put(KEY_PLATFORM, type);

        final String SESSION_COOKIE_HOST = ".portal.example";
        // The cookies RequestHelper currently holds are handed to CookieSyncUtils for the session
        // cookie domain, using the application context from CommonComponents.
        CookieSyncUtils.syncCookies(CommonComponents.getComponent().getContext(), SESSION_COOKIE_HOST, RequestHelper.getCookies());
    }

    protected void handleLoginFailure(String loginUrl) {
        Bus.post(new LoginEvent(loginUrl, "fail", ""));
    }

    public void authorizeThirdParty(Activity activity, LoginThirdType type, LoginAuthCallback callback) {
        revokeOauth(activity, type, callback);
    }

    private void revokeOauth(final Activity activity, final LoginThirdType type, final LoginAuthCallback callback) {
        // deleteOauth gets the Application from the activity, while verifyOauth passes the
        // activity itself to UMShareAPI.get.
        UMShareAPI shareAPI = UMShareAPI.get(activity.getApplication());
        shareAPI.deleteOauth(activity, toShareMedia(type), new RevokeOauthListener(this, activity, type, callback));
    }

    final void verifyOauth(Activity activity, final LoginThirdType type, final LoginAuthCallback callback) {
        UMShareAPI.get(activity).doOauthVerify(activity, toShareMedia(type), new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Logger.log("授权完成");

                boolean authSuccess = false;
                if (map != null) {
                    Logger.log(map.keySet().toString());
                    LoginAutoInfo loginAutoInfo = new LoginAutoInfo();
                    loginAutoInfo.openId = map.get("openid");
                    loginAutoInfo.accessToken = map.get("access_token");
                    loginAutoInfo.refreshToken = map.get("refresh_token");
                    String expiresIn = map.get("expires_in");
                    // expires_in is in seconds and is turned into an absolute time in
                    // milliseconds, for example "7200" gives now plus 7,200,000; a missing value
                    // gives 0.
                    loginAutoInfo.expiresIn = TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn) * 1000 + System.currentTimeMillis();
                    loginAutoInfo.platform = toPlatformName(type);
                    // For Weibo the user id comes from uid, and access_key is used only when
                    // access_token is empty.
                    if (share_media == SHARE_MEDIA.SINA) {// 新浪微博返回值不同
                        loginAutoInfo.openId = map.get("uid");

                        if (TextUtils.isEmpty(loginAutoInfo.accessToken)) {
                            loginAutoInfo.accessToken = map.get("access_key");
                        }
                    }

                    // Both a token and an openId are required. With a non-null callback, exactly
                    // one of onAuthSuccess or onAuthFailure is called, including when the map is
                    // null.
                    authSuccess = (!TextUtils.isEmpty(loginAutoInfo.accessToken)) && (!TextUtils.isEmpty(loginAutoInfo.openId));
                    if (authSuccess && callback != null) {
                        callback.onAuthSuccess(loginAutoInfo);
                    }
                }
                if (!authSuccess && callback != null) {
                    callback.onAuthFailure();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.log("授权错误");
                if (callback != null) {
                    callback.onAuthFailure();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.log("授权取消");
                if (callback != null) {
                    callback.onAuthFailure();
                }
            }
        });
    }

    private SHARE_MEDIA toShareMedia(LoginThirdType type) {
        // null is returned only for a null type, since all three enum values are mapped.
        SHARE_MEDIA share_media = null;
        if (type == LoginThirdType.QQ) {
            share_media = SHARE_MEDIA.QQ;
        } else if (type == LoginThirdType.SINA) {
            share_media = SHARE_MEDIA.SINA;
        } else if (type == LoginThirdType.WEIXIN) {
            share_media = SHARE_MEDIA.WEIXIN;
        }
        return share_media;
    }

    private String toPlatformName(LoginThirdType type) {
        // A null type gives an empty platform name.
        String platformName = "";
        if (type == LoginThirdType.QQ) {
            platformName = "qq";
        } else if (type == LoginThirdType.SINA) {
            platformName = "weibo";
        } else if (type == LoginThirdType.WEIXIN) {
            platformName = "wechat";
        }
        return platformName;
    }

    public enum LoginThirdType {
        WEIXIN, QQ, SINA
    }

    public interface LoginAuthCallback {
        void onAuthSuccess(LoginAutoInfo loginAutoInfo);

        void onAuthFailure();
    }

    /**
     * A non-static inner class, so each event is created from a LoginManager instance. The user
     * info is set only on success events.
     */
    public class LoginEvent {
        private String bid;
        private String status;
        private String platform;
        private UserBasicInfo userInfo;

        public LoginEvent(String platform, String status, String bid) {
            this.bid = bid;
            this.status = status;
            this.platform = platform;
        }

        public String getStatus() {
            return status;
        }

        public String getBid() {
            return bid;
        }

        public UserBasicInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserBasicInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
