/*
 * Wraps the account endpoints of a remote service: registration and auth-code checks, SMS codes,
 * nickname and password changes, portrait upload, phone binding, user space info, subscriptions
 * and fan lookups. Each public method fills a store from newParams(), calls the fetch or post it
 * inherits from RemoteFetcher, and maps the raw response string through a mapper object.
 * Callback-style methods subscribe at once and return a SubscriptionCancelable wrapping the
 * subscription so the caller can cancel it. The other methods return the Observable and leave
 * subscribing to the caller. The static and package-level parse helpers turn a response string
 * into an ApiResult or typed data, judged by its code.
 */
package com.privetix.aipaibase.account.inject;

import android.content.Context;

import com.privetix.aipaibase.account.domain.entity.UserZoneInfo;
import com.privetix.base.clean.data.parser.JsonResultParser;
import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.base.log.Logger;
import com.privetix.base.net.request.RequestHelper;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.request.impl.ApiResult;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;

@Singleton
public class AccountService extends RemoteFetcher {

    /**
     * Built once by injection with the application-context qualifier; the context and HTTP client
     * go straight to RemoteFetcher, which every fetch and post call here relies on.
     */
    @Inject
    public AccountService(@QualifierApplicationContext Context context, HttpClient httpClient) {
        super(context, httpClient);
    }

    /**
     * Returns the raw response body for any URL, with no parameter store and no mapper applied.
     */
    public Observable<String> fetchByUrl(String url) {
        return fetch(url);
    }

    public SubscriptionCancelable registerWithAuthCode(String account, String verification, final ResultCallback<Boolean> callback) {
        final KeyValueStore data = newParams();
        data.put("account", account);
        data.put("authCode", verification);

        // Results and errors reach the callback through CallbackSubscriber; the same fetch, map,
        // subscribe and wrap sequence repeats in each callback-style method below.
        Subscription sub = fetch("http://m.service.example/mobile/apps/apps.php?module=register&func=index", data)
                .map(RegisterCodeMapper.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    public SubscriptionCancelable verifyPhoneAuthCode(String phoneNum, String verification, ResultCallback<Boolean> callback) {
        final KeyValueStore data = newParams();
        data.put("phone", phoneNum);
        data.put("authCode", verification);

        Subscription sub = fetch("http://m.service.example/mobile/apps/apps.php?module=password&func=phone", data)
                .map(ResetPasswordMapper.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    public SubscriptionCancelable registerAccount(String account, String nickname, String password, int gender, ResultCallback<Boolean> callback) {
        final KeyValueStore data = newParams();
        data.put("account", account);
        data.put("nickname", nickname);
        data.put("password", password);
        data.put("gender", gender);

        Subscription sub = fetch("https://m.service.example/mobile/apps/apps.php?module=register&func=register", data)
                .map(RegisterMapper.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    public Observable<Boolean> isAccountRegistered(String email) {
        KeyValueStore data = newParams();
        // The email is embedded in a one-field JSON object sent as the metadata value, so an email
        // x is sent as {"email":"x"}.
        data.put("metadata", String.format("{\"email\":\"%s\"}", email));
        return fetch("http://www.service.example/bus/urs/usercheck.php", data)
                .map(CheckEmailMapper.getInstance());
    }

    static Boolean parseAccountRegistered(String result) {
        ApiResult<String> parseResult = JsonResultParser.parse(result, String.class);
        // Only code 6002 means registered, so 6002 gives true while 0 or any other code gives
        // false.
        return parseResult.code == 6002;
    }

    public Observable<Boolean> sendSmsCode(String phone, String templateNum) {
        KeyValueStore data = newParams();
        data.put("mobile", phone);
        data.put("temp", templateNum);

        return fetch("http://m.service.example/app/www/apps/ums.php", data)
                .map(SendSmsCodeMapper.create(this));
    }

    public Observable<ApiResult> checkNicknameAvailable(String nickname) {
        KeyValueStore data = newParams();
        data.put("metadata", String.format("{\"nickname\":\"%s\"}", nickname));

        // The check result is passed on unmapped as an ApiResult, so callers such as
        // modifyNickname can read its code and message.
        return fetch("http://m.service.example/bus/urs/usercheck.php?", data)
                .map(CheckNicknameMapper.getInstance());
    }

    static ApiResult parseNicknameCheck(String result) {
        return JsonResultParser.parse(result, String.class);
    }

    public Observable<Boolean> modifyNickname(String nickname) {
        KeyValueStore data = newParams();
        data.put("nickname", nickname);

        // The update runs only after the availability check emits, because it is chained with
        // flatMap; the parameter store is built first and handed to the flat mapper together with
        // this service.
        return checkNicknameAvailable(nickname)
                .flatMap(ModifyNicknameFlatMapper.create(this, data))
                .map(ModifyNicknameResultMapper.create(this));
    }

    // Saves the profile only when the nickname check succeeded
    Observable requestModifyInfo(KeyValueStore data, ApiResult result){
        // A non-zero code becomes an error carrying the server's message, data and code, so no
        // save request is sent and subscribers get the failure on their error path.
        if (result .code == 0) {
            return fetch("http://m.service.example/mobile/apps/home.php?action=modityInfo", data);
        }else{
            return Observable.error(new ApiException(result.message, result.data, result.code));
        }
    }

    public SubscriptionCancelable uploadPortrait(String base64Picture, ResultCallback<ApiResult<String>> callback) {
        KeyValueStore data = newParams();
        data.put("icon", base64Picture);

        // Uses post where every other request here uses fetch; the picture travels as a base64
        // string under the icon key.
        Subscription sub = post("http://m.service.example/mobile/apps/home.php?action=UploadPortrait", data)
                .map(UploadPortraitMapper.getInstance())
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    static ApiResult parseUploadResult(String value) {
        return JsonResultParser.parse(value, String.class);
    }

    public Observable<ApiResult<String>> modifyPassword(String password, String confirmPassword, String oldPassword) {
        KeyValueStore data = newParams();
        data.put("newPassword", password);
        data.put("newPassword2", confirmPassword);
        data.put("oldPassword", oldPassword);

        return fetch("https://m.service.example/mobile/apps/password.php?action=modifyPasswordSelf", data)
                .map(SelfPasswordMapper.getInstance());
    }

    static ApiResult parseModifyPasswordResult(String value) {
        return JsonResultParser.parse(value, String.class);
    }

    public SubscriptionCancelable modifyPasswordByPhone(String phoneNumber, String newPassword, ResultCallback<Boolean> callback) {
        KeyValueStore data = newParams();
        data.put("password", newPassword);
        data.put("phone", phoneNumber);

        Subscription sub = fetch("https://m.service.example/mobile/apps/apps.php?module=password&func=modify", data)
                .map(ModifyPhonePasswordMapper.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    public Observable<Boolean> bindPhone(String phoneNumber, String verificationCode) {
        KeyValueStore data = newParams();
        data.put("phone", phoneNumber);
        data.put("authCode", verificationCode);
        return fetch("http://m.service.example/mobile/apps/home.php?action=bindPhone", data)
                .map(BindPhoneMapper.create(this));
    }

    public SubscriptionCancelable loadZoneInfo(String bid, boolean isSelf, ResultCallback<UserZoneInfo> callback) {
        KeyValueStore data = newParams();
        data.put("bid", bid);
        // When isSelf is false no func parameter is sent, so the two requests differ only by this
        // one key.
        if (isSelf) {
            data.put("func", "indexSelf");
        }
        Subscription sub = fetch("http://m.service.example/mobile/apps/apps.php?module=space", data)
                .map(UserZoneMapper.getInstance())
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    static UserZoneInfo parseZoneInfo(String result) {
        // Unlike the other parse helpers, this returns a UserZoneInfo directly instead of an
        // ApiResult, so the response code never reaches the caller.
        return JsonResultParser.parseData(result, UserZoneInfo.class);
    }

    public Observable<Boolean> subscribeBid(boolean isSubscribe, String bid) {
        KeyValueStore data = newParams();
        // The signed token is sent with both actions; adding sends the id under bid, while
        // cancelling sends it under rbid.
        data.put("atoken", RequestHelper.buildSign());
        if (isSubscribe) {
            data.put("action", "addSubscribe");
            data.put("bid", bid);
        } else {
            data.put("action", "cancelSubRemote");
            data.put("rbid", bid);
        }
        return fetch("http://m.service.example/apps/subscribe.php", data)
                .map(SubscribeMapper.getInstance());
    }

    static Boolean checkResult(String result) {
        ApiResult<String> apiResult = JsonResultParser.parse(result, String.class);
        // Codes 0 and 8401 both count as success, so 8401 gives true; any other code throws an
        // ApiException with code -1 and a fixed message, and the server's own code and message are
        // not passed on.
        if (apiResult.code == 0 || apiResult.code == 8401) {
            return true;
        }
        throw new ApiException("失败", null, -1);
    }

    public SubscriptionCancelable fetchFans(List<String> bids, final ResultCallback<Map<String, Boolean>> callback) {
        KeyValueStore data = newParams();
        // The whole id list goes in as a single data value, and its encoding is left to the
        // parameter store.
        data.put("data", bids);
        Subscription sub = fetch("http://m.service.example/mobile/apps/apps.php?module=relation&func=fans", data)
                .map(FansMapper.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(sub);
    }

    final Map parseFans(String result) {

        // The anonymous TypeToken keeps the generic Map<String, Boolean> type, so the data field
        // parses as a map from id to flag.
        ApiResult<Map<String, Boolean>> apiResult = JsonResultParser.parse(result, new TypeToken<ApiResult<Map<String, Boolean>>>() {
        });
        Logger.log("TAG", apiResult.toString());
        // Any non-zero code throws with the server's message and code; only code 0 returns the
        // data map.
        if (apiResult.code != 0) {
            throw new ApiException(apiResult.message, null, apiResult.code);
        }
        return apiResult.data;
    }

    final boolean isSuccess(String result) {
        ApiResult<String> parseResult = JsonResultParser.parse(result, String.class);
        // Only code 0 counts as success.
        return parseResult.code == 0;
    }
}
