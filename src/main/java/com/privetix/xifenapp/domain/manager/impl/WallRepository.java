/*
 * Client for the point-wall server. Each public request builds a URL or a parameter set, calls the
 * inherited fetch to get the response body as a JSON string, and maps it with a Func1 onto one of
 * the parse methods here. A CallbackSubscriber then hands the result or the error to the caller's
 * ResultCallback. Each request returns a Cancelable that wraps its subscription. The exchange and
 * exchange-record calls also sign their parameters with SignUtils, using the device udid, the time
 * in seconds and WallManager's device key.
 */
package com.privetix.xifenapp.domain.manager.impl;

import android.content.Context;

import com.privetix.aipaibase.util.DeviceUtils;
import com.privetix.aipaibase.util.SignUtils;
import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.data.parser.JsonResultParser;
import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.xifenapp.api.JifenUrls;
import com.privetix.xifenapp.data.GameConfig;
import com.privetix.xifenapp.data.wall.entity.ConvertRecordEntity;
import com.privetix.xifenapp.data.wall.entity.ExploreTaskInfo;
import com.privetix.xifenapp.data.wall.entity.PrizeInfo;
import com.privetix.xifenapp.data.wall.entity.PrizeResultInfo;
import com.privetix.xifenapp.data.wall.entity.WallEnterInfo;
import com.privetix.xifenapp.data.wall.entity.WallInfo;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;
import com.welretra.suit.request.impl.ApiResult;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * 对应服务端的积分墙
 */
public class WallRepository extends RemoteFetcher {
    @Inject
    public WallRepository(@QualifierApplicationContext Context context, HttpClient httpClient) {
        super(context, httpClient);
    }

    public Cancelable getWallInfo(ResultCallback<WallInfo> cb) {

        // The app id is concatenated into the query string. The mapped WallInfo, or any error,
        // goes to cb.
        Observable<WallInfo> serverObservable = fetch(JifenUrls.configUrl + "?appId=" + GameConfig.getInstance().getAppId())
                .map(WallInfoMapper.getInstance());
        // Subscribing here starts the request. The subscription is wrapped so the caller can
        // cancel it.
        Subscription subscription = serverObservable.subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    /**
     * Package-visible so that WallInfoMapper can call it; the parsing is done by
     * JsonResultParser.parseData.
     */
    static WallInfo parseWallInfo(String json) {
        return JsonResultParser.parseData(json, WallInfo.class);
    }

    public Cancelable getExploreTasks(String appId, int page, ResultCallback<ExploreTaskInfo> cb) {
        // The query is built by concatenation, with no encoding done here. For example, appId 7
        // and page 2 give ?appId=7&platform=android&page=2.
        Subscription subscription = fetch(JifenUrls.tasksUrl + "?appId=" + appId + "&platform=android&page=" + page)
                .map(ExploreTaskMapper.getInstance())
                .subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    static ExploreTaskInfo parseExploreTasks(String json) {
        return JsonResultParser.parseData(json, ExploreTaskInfo.class);
    }

    public Cancelable getPrizeList(String appId, int page, ResultCallback<List<PrizeInfo>> cb) {
        // Unlike the two requests above, the parameters go into a KeyValueStore handed to fetch
        // instead of being written into the URL.
        KeyValueStore params = newParams();
        params.put("platform", "android");
        params.put("appId", appId);
        params.put("page", page);
        Subscription subscription = fetch(JifenUrls.awardsUrl, params)
                .map(PrizeListMapper.create(this))
                .subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    /**
     * A Gson TypeToken of ApiResult<List<PrizeInfo>> is used because a generic list type cannot be
     * passed as a Class. The return type is a raw List.
     */
    final List parsePrizeList(String json) {
        return JsonResultParser.parseData(json, new TypeToken<ApiResult<List<PrizeInfo>>>() {
        });
    }

    public Cancelable getConvertRecords(Context context, String bid, String udid, int page, ResultCallback<List<ConvertRecordEntity>> callback) {

        String newUdid = DeviceUtils.getUdid(context);
        // Seconds since the epoch plus one, whereas exchangePrize uses the plain seconds value.
        long time = System.currentTimeMillis() / 1000 + 1;
        // Joins bid, the device udid, the caller's udid, the time and the device key in that
        // order; changing the order changes the signature. For example, 5, A, B, 100 and K give
        // 5AB100K. An unset device key is appended as the text null.
        String needSignInfo = bid + newUdid + udid + time + WallManager.getInstance().getDeviceKey();
        String sign = SignUtils.sign(needSignInfo.getBytes());

        KeyValueStore params = newParams();
        params.put("appType", "android");
        params.put("appId", bid);
        params.put("page", page);
        // The names cross over: the caller's udid is sent as bid, bid is sent as appId, and the
        // device's own udid is sent as udid.
        params.put("bid", udid);
        params.put("udid", newUdid);
        params.put("time", time);
        params.put("sign", sign);

        Subscription subscription = fetch(JifenUrls.exchangeRecordUrl, params)
                .map(ManagerMapFunc.create(this))
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(subscription);
    }

    final List parseConvertRecords(String json) {
        // Uses the same TypeToken pattern as parsePrizeList, for a list of ConvertRecordEntity.
        return JsonResultParser.parseData(json, new TypeToken<ApiResult<List<ConvertRecordEntity>>>() {
        });
    }

    public Cancelable exchangePrize(Context context, String bid, String itemId, String udid, ResultCallback<PrizeResultInfo> callback) {
        String newUdid = DeviceUtils.getUdid(context);
        long time = System.currentTimeMillis() / 1000;
        // Same signing order as getConvertRecords, but the time has no extra second added.
        String needSignInfo = bid + newUdid + udid + time + WallManager.getInstance().getDeviceKey();
        String sign = SignUtils.sign(needSignInfo.getBytes());

        KeyValueStore params = newParams();
        params.put("appType", "android");
        params.put("appId", bid);
        params.put("udid", newUdid);
        params.put("time", time);
        params.put("bid", udid);
        params.put("sign", sign);
        // itemId is sent but is not part of the signed string.
        params.put("itemId", itemId);

        Subscription subscription = fetch(JifenUrls.exchangeUrl, params)
                .map(ManagerPrizeResultFunc.getInstance())
                .subscribe(new CallbackSubscriber(callback));
        return new SubscriptionCancelable(subscription);
    }

    static PrizeResultInfo parsePrizeResult(String json) {
        return JsonResultParser.parseData(json, PrizeResultInfo.class);
    }

    /**
     * 获取设备积分
     */
    public Cancelable getAppKey(Context context, ResultCallback<String> cb) {
        // The response string is what WallManager.loadPoints parses as the device's point count.
        String udid = DeviceUtils.getUdid(context);
        KeyValueStore params = newParams();
        params.put("appId", GameConfig.getInstance().getAppId());
        params.put("udid", udid);
        Subscription subscription = fetch(JifenUrls.devicePointUrl, params)
                .map(ManagerAppKeyFunc.getInstance())
                .subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    static String parseAppKey(String json) {
        return JsonResultParser.parseData(json, String.class);
    }

    /**
     * 获取状态（首次安装赠送积分墙）
     */
    public Cancelable getAppStatus(Context context, ResultCallback<String> cb) {
        // Called from WallManager.giftWall, which marks the first-install gift as handled on any
        // success.
        String udid = DeviceUtils.getUdid(context);
        KeyValueStore params = newParams();
        params.put("appId", GameConfig.getInstance().getAppId());
        params.put("udid", udid);
        Subscription subscription = fetch(JifenUrls.firstInstallUrl, params)
                .map(ManagerAppStatusFunc.getInstance())
                .subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    static String parseAppStatus(String json) {
        return JsonResultParser.parseData(json, String.class);
    }

    public Cancelable bindThirdParty(Context context, String thirdName, ResultCallback<String> cb) {
        String udid = DeviceUtils.getUdid(context);
        KeyValueStore params = newParams();
        params.put("appId", GameConfig.getInstance().getAppId());
        params.put("udid", udid);
        // The one-argument URLEncoder.encode uses the platform default charset.
        params.put("thirdName", URLEncoder.encode(thirdName));
        Subscription subscription = fetch(JifenUrls.limitUrl, params)
                .map(ManagerThirdPartyFunc.getInstance())
                .subscribe(new CallbackSubscriber(cb));
        return new SubscriptionCancelable(subscription);
    }

    static String parseThirdPartyResult(String json) {
        return JsonResultParser.parseData(json, String.class);
    }

    /**
     * 获取积分墙是否展示
     */
    public Cancelable getWallEnterInfo(final ResultCallback<WallEnterInfo> cb) {
        // The app id is appended straight onto enterUrl; no key or separator is added here.
        Subscription subscription = fetch(JifenUrls.enterUrl + GameConfig.getInstance().getAppId())
                .map(ManagerWallEnterFunc.getInstance())
                .subscribe(new CallbackSubscriber(cb));

        return new SubscriptionCancelable(subscription);
    }

    static WallEnterInfo parseWallEnterInfo(String json) {
        return JsonResultParser.parseData(json, WallEnterInfo.class);
    }
}
