/*
 * Runs the video requests. Each public method builds a parameter store with newParams, calls fetch
 * for a URL, maps the response string through a matching singleton mapper, and subscribes a
 * CallbackSubscriber that reports to the caller's ResultCallback. The static parse methods do the
 * actual JSON parsing and stay package-private so the mappers in this package can call them. Each
 * method returns a Cancelable that wraps the Rx subscription, so callers can stop an in-flight
 * request.
 */
package com.privetix.aipaibase.video.remote;

import android.content.Context;

import com.privetix.aipaibase.video.domain.entity.CommentPraiseRequest;
import com.privetix.aipaibase.video.domain.entity.VideoDetailDirectEntity;
import com.privetix.aipaibase.video.domain.entity.VideoDetailNetEntity;
import com.privetix.aipaibase.video.domain.entity.VideoInfo;
import com.privetix.base.clean.data.parser.JsonResultParser;
import com.privetix.base.clean.data.remote.RemoteFetcher;
import com.privetix.base.clean.callback.CallbackSubscriber;
import com.privetix.base.clean.callback.Cancelable;
import com.privetix.base.clean.callback.ResultCallback;
import com.privetix.base.clean.callback.SubscriptionCancelable;
import com.privetix.designpattern.clean.domain.exception.ApiException;
import com.welretra.ioc.QualifierApplicationContext;
import com.welretra.kit.http.HttpClient;
import com.welretra.kit.http.KeyValueStore;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

@Singleton
public class VideoRepository extends RemoteFetcher{

    /**
     * Takes the application context, not an Activity, so a long-lived singleton does not hold on
     * to a screen.
     */
    @Inject
    public VideoRepository(@QualifierApplicationContext Context ctx, HttpClient httpClient) {
        super(ctx, httpClient);
    }

    /**
     * Sends assetId to the test index-data endpoint and delivers the parsed VideoDetailNetEntity
     * to the callback.
     */
    public Cancelable getVideoDetail(String assetId, final ResultCallback<VideoDetailNetEntity> callback) {
        KeyValueStore kvs = newParams();
        kvs.put("assetId", assetId);
        Subscription subscription = fetch(VideoApi.UrlConstants.AUXPLAYER_INDEX_DATA_TEST, kvs).map(VideoDetailNetMapper.getInstance())
                .subscribe(new CallbackSubscriber<VideoDetailNetEntity>(callback));

        // Cancelling this object cancels the Rx subscription, so later results are not delivered
        // to the callback.
        return new SubscriptionCancelable(subscription);
    }

    /**
     * Reads the response's data part as a VideoDetailNetEntity using JsonResultParser.
     */
    static VideoDetailNetEntity parseVideoDetail(String json) {
        return JsonResultParser.parseData(json, VideoDetailNetEntity.class);
    }

    /**
     * Copies the request's bid, cid, commentId, likeType and type into the parameters and returns
     * the server's data value as a String.
     */
    public Cancelable praiseComment(CommentPraiseRequest request, final ResultCallback<String> callback){
        KeyValueStore kvs = newParams();
        kvs.put("bid",request.bid);
        kvs.put("cid", request.cid);
        kvs.put("commentId", request.commentId);
        kvs.put("likeType", request.likeType);
        kvs.put("type", request.type);

        Subscription subscription = fetch(VideoApi.UrlConstants.COMMENT_LIKE_ADD_LIKE, kvs)
                .map(StringMapper.getInstance()).subscribe(new CallbackSubscriber<String>(callback));

        return new SubscriptionCancelable(subscription);
    }

    static String parseStringResult(String json){
        return JsonResultParser.parseData(json, String.class);
    }

    /**
     * Uses the same assetId as getVideoDetail, but a different endpoint and the extra
     * appType=xifen parameter.
     */
    public Cancelable getXifenVideoDetail(String assetId, final ResultCallback<VideoDetailNetEntity> callback) {
        KeyValueStore kvs = newParams();
        kvs.put("assetId", assetId);
        kvs.put("appType", "xifen");

        Subscription subscription = fetch(VideoApi.UrlConstants.AUXPLAYER_APPEND_DATA, kvs).map(XifenVideoDetailMapper.getInstance())
                .subscribe(new CallbackSubscriber<VideoDetailNetEntity >(callback));

        return new SubscriptionCancelable(subscription);
    }

    /**
     * Parses the same way as parseVideoDetail but is reached through XifenVideoDetailMapper, so
     * the two paths can change independently.
     */
    static VideoDetailNetEntity parseXifenVideoDetail(String json) {
        return JsonResultParser.parseData(json, VideoDetailNetEntity.class);
    }

    public Cancelable getVideoDirectDetail(String assetId, final ResultCallback<VideoDetailDirectEntity> callback) {
        KeyValueStore kvs = newParams();
        kvs.put("assetId", assetId);
        Subscription subscription = fetch(VideoApi.UrlConstants.AUXPLAYER_ASSET_COUNT, kvs).map(VideoDirectDetailMapper.getInstance())
                .subscribe(new CallbackSubscriber<VideoDetailDirectEntity >(callback));

        return new SubscriptionCancelable(subscription);
    }

    static VideoDetailDirectEntity parseVideoDirectDetail(String json) {
        return JsonResultParser.parseData(json, VideoDetailDirectEntity.class);
    }

    /**
     * Passes a full URL literal instead of a VideoApi constant, so changes to the API constants do
     * not affect this request.
     */
    public Cancelable getVideoInfo(String assetId, final ResultCallback<VideoInfo> callback) {
        KeyValueStore kvs = newParams();
        kvs.put("assetId", assetId);
        Subscription subscription = fetch("http://m.videoportal.example/mobile/apps/apps.php?module=auxplayer&func=indexData",
                kvs).map(VideoInfoMapper.getInstance()).subscribe(new CallbackSubscriber<VideoInfo>(callback));

        return new SubscriptionCancelable(subscription);
    }

    /**
     * The data object must contain both an assetInfo and a userInfo object. If either is missing,
     * getJSONObject throws JSONException, which is turned into an ApiException with code -1.
     */
    static VideoInfo parseVideoInfo(String json) {
        JSONObject data = JsonResultParser.parseData(json, JSONObject.class);
        try {
            return new VideoInfo(data.getJSONObject("assetInfo"), data.getJSONObject("userInfo"));
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("数据解析异常", null, -1);
        }
    }
}
