/*
 * Carries one video's playback and uploader details as public fields, mostly strings, so counts
 * such as click and fansCount are held as text. Three constructors fill it from different sources:
 * one JSON object with per-field defaults, a VideoDetailNetEntity, and a pair of JSON objects for
 * the video and its user. The last two build full file addresses by putting baseURL in front of
 * the file names. Parcel support writes and reads all twenty-nine fields in one fixed order, and
 * toString prints every field.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfo implements Parcelable {

    public String id;
    public String bid;
    public String title;
    public String big;
    public String nickname;
    public String click;
    /**
     * Full address of the default stream. When built from baseURL, flv720 and flv1080 are made the
     * same way but are left empty when their file name is missing.
     */
    public String flv;
    public String flv720;
    public String flv1080;
    public String game;
    public String gameid;
    public String userPic;
    public String userType;
    public String userLevel;
    public String fansCount;
    //视频广告词
    public String adwords;
    //视频码流
    public String quality;
    //是否是手机精选视频
    public String isClass;
    public String infoFile;
    public String url;
    public long fileSize;
    /**
     * Stays -1 when either JSON constructor finds no share key, which keeps a missing value apart
     * from a real 0.
     */
    public int share;
    public int audit;//是否被审核（视频下架） 0为下架
    public String videoBigPic;
    public String appId;
    public int hyId;//是否是互养视频 0则不是互养视频
    public int totalTime; // 视频时长
    public int goldenMobilePlayer;
    public String mobileInfo;

    public VideoInfo() {
    }

    /**
     * Reads each key from one JSON object and turns null or missing strings into "" rather than
     * null. All the reads share one try block, so a JSONException, for example from a
     * goldenMobilePlayer that is not a number, stops assignment partway. fileSize through
     * mobileInfo then keep their defaults (share stays 0, not -1), and the exception is only
     * printed. A null object leaves every field at its default.
     */
    @Deprecated
    public VideoInfo(JSONObject mObject){
        try {
            if ( mObject != null) {
                appId = mObject.isNull("appId") ? "" : mObject.getString("appId");
                id = mObject.isNull("id") ? "" : mObject.getString("id");
                bid = mObject.isNull("bid") ? "" : mObject.getString("bid");
                title = mObject.isNull("title") ? "" : mObject.getString("title");
                big = mObject.isNull("big") ? "" : mObject.getString("big");
                nickname = mObject.isNull("nickname") ? "" : mObject.getString("nickname");
                click = mObject.isNull("click") ? "" : mObject.getString("click");
                flv = mObject.isNull("flv") ? "" : mObject.getString("flv");
                flv720 = mObject.isNull("flv720") ? "" : mObject.getString("flv720");
                flv1080 = mObject.isNull("flv1080") ? "" : mObject.getString("flv1080");
                game = mObject.isNull("game") ? "" : mObject.getString("game");
                gameid = mObject.isNull("gameid") ? "" : mObject.getString("gameid");
                userPic = mObject.isNull("userPic") ? "" : mObject.getString("userPic");
                // A missing or null userType becomes "0" instead of the empty string used for the
                // other text fields.
                userType = mObject.isNull("userType") ? "0" : mObject.optString("userType");
                userLevel = mObject.isNull("userLevel") ? "" : mObject.getString("userLevel");
                fansCount = mObject.isNull("fansCount") ? "" : mObject.getString("fansCount");
                adwords = mObject.isNull("adwords") ? "" : mObject.getString("adwords");
                quality = mObject.isNull("quality") ? "" : mObject.getString("quality");
                // A non-null "class" value wins. Otherwise the "isClass" key is read, and "0" is
                // used when that is missing too. For example, {"class":1} gives "1".
                isClass = mObject.isNull("class")?mObject.optString("isClass","0"):mObject.optString("class","0");
                infoFile = mObject.isNull("infoFile") ? "" : mObject.getString("infoFile");
                url = mObject.isNull("url") ? "" : mObject.getString("url");
                goldenMobilePlayer = mObject.isNull("goldenMobilePlayer") ? 0 : mObject.getInt("goldenMobilePlayer");
                fileSize = mObject.optLong("fileSize");
                share = mObject.optInt("share", -1);
                audit = mObject.optInt("audit");
                // Prefers the "800fix" key. When that is null or missing it falls back to
                // "videoBigPic", and optString yields "" if that is absent as well.
                videoBigPic = mObject.isNull("800fix") ? mObject.optString("videoBigPic") : mObject.optString("800fix");
                hyId = mObject.optInt("hyId");
                totalTime = mObject.optInt("totalTime");
                mobileInfo = mObject.isNull("mobileInfo") ? "" : mObject.getString("mobileInfo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps a detail response onto this object. assetInfo and userInfo must both be non-null, or
     * the first access to them throws NullPointerException.
     */
    public VideoInfo(VideoDetailNetEntity mEntity) {
        appId = mEntity.assetInfo.appId;
        id = mEntity.assetInfo.id;
        this.bid = mEntity.assetInfo.bid;
        title = mEntity.assetInfo.title;
        big = mEntity.assetInfo.big;
        nickname = mEntity.assetInfo.nickname;

        click = String.valueOf(mEntity.assetInfo.click);
        goldenMobilePlayer = mEntity.assetInfo.goldenMobilePlayer;

        String video_url = mEntity.assetInfo.baseURL;
        String flvFile = mEntity.assetInfo.flvFileName;
        String flvFile720 = mEntity.assetInfo.flvFileName720;
        String flvFile1080 = mEntity.assetInfo.flvFileName1080;

        // Joins the parts by plain concatenation with no separator check, so baseURL must already
        // end with whatever the file names need after it. A null on either side becomes the text
        // "null". For example, baseURL "v/" and flvFileName "a.flv" give "v/a.flv".
        flv = video_url + flvFile;
        // An empty or null 720 file name gives "" rather than baseURL alone, which is what plain
        // concatenation would produce for an empty name.
        flv720 = TextUtils.isEmpty(flvFile720) ? "" : video_url + flvFile720;
        flv1080 = TextUtils.isEmpty(flvFile1080) ? "" : video_url + flvFile1080;
        game = mEntity.assetInfo.game;
        gameid = mEntity.assetInfo.gameid;
        adwords = mEntity.assetInfo.adwords;
        quality = mEntity.assetInfo.quality;
        this.mobileInfo = mEntity.assetInfo.mobileInfo;

        // Only klass 1 maps to "1". Every other value, including the 0 left when the key is
        // missing, maps to "-1".
        isClass = mEntity.assetInfo.klass == 1 ? "1" : "-1";

        // Built the same way as flv but with no empty check, so a null infoFileName gives baseURL
        // followed by "null".
        infoFile = video_url + mEntity.assetInfo.infoFileName;
        url = mEntity.assetInfo.url;
        fileSize = mEntity.assetInfo.fileSize;
        share = mEntity.assetInfo.share;
        audit = mEntity.assetInfo.audit;
        // videoBigPic is filled from the thumbnail file name, not from pic400, and unlike the flv
        // fields it gets no baseURL prefix.
        videoBigPic = mEntity.assetInfo.thumbFileName;
        hyId = mEntity.assetInfo.hyId;
        totalTime = mEntity.assetInfo.totalTime;

        userPic = mEntity.userInfo.normal;
        userLevel = mEntity.userInfo.level;
        // The numeric user fields are turned into text with String.valueOf to fit this class's
        // string fields.
        fansCount = String.valueOf(mEntity.userInfo.fansCount);
        userType = String.valueOf(mEntity.userInfo.userType);
    }

    /**
     * Builds from separate video and user JSON objects. Unless both are non-null, nothing is
     * assigned and every field keeps its default. optString and optInt never throw, so missing
     * keys give "" or the stated default instead of an exception.
     */
    public VideoInfo(JSONObject mObject, JSONObject mJSUserObject) {
        if (mObject != null && mJSUserObject != null) {
            appId = mObject.optString("appId");
            id = mObject.optString("id");
            bid = mObject.optString("bid");
            title = mObject.optString("title");
            big = mObject.optString("big");
            nickname = mObject.optString("nickname");

            click = mObject.optString("click");
            goldenMobilePlayer = mObject.optInt("goldenMobilePlayer");
            mobileInfo = mObject.optString("mobileInfo");

            String video_url = mObject.optString("baseURL");
            String flvFile = mObject.optString("flvFileName");
            String flvFile720 = mObject.optString("flvFileName720");
            String flvFile1080 = mObject.optString("flvFileName1080");

            flv = video_url + flvFile;
            flv720 = TextUtils.isEmpty(flvFile720) ? "" : video_url + flvFile720;
            flv1080 = TextUtils.isEmpty(flvFile1080) ? "" : video_url + flvFile1080;

            game = mObject.optString("game");
            gameid = mObject.optString("gameid");
            adwords = mObject.optString("adwords");
            // Defaults to "14" when the key is missing; the other two constructors apply no such
            // default.
            quality = mObject.optString("quality", "14");

            // Copies "class" as sent and defaults to "1" when it is missing. The deprecated
            // constructor defaults to "0" instead, and the entity constructor yields only "1" or
            // "-1".
            isClass = mObject.optString("class", "1");
            infoFile = video_url + mObject.optString("infoFileName");
            url = mObject.optString("url");
            fileSize = mObject.optLong("fileSize");
            share = mObject.optInt("share", -1);
            audit = mObject.optInt("audit");
            // Reads only "800fix", with no fallback to "videoBigPic", so a missing key gives "".
            videoBigPic = mObject.optString("800fix");
            hyId = mObject.optInt("hyId");
            totalTime = mObject.optInt("totalTime");

            userPic = mJSUserObject.optString("normal");
            // The user fields come from the second object, whose key is "type" rather than
            // "userType". Each defaults to "0" except userPic, which defaults to "".
            userType = mJSUserObject.optString("type", "0");
            userLevel = mJSUserObject.optString("level", "0");
            fansCount = mJSUserObject.optString("fansCount", "0");
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, with fileSize as a long and share, audit,
     * hyId, totalTime and goldenMobilePlayer as ints. A mismatch in type or order shifts every
     * later value.
     */
    protected VideoInfo(Parcel in) {
        id = in.readString();
        bid = in.readString();
        title = in.readString();
        big = in.readString();
        nickname = in.readString();
        click = in.readString();
        flv = in.readString();
        flv720 = in.readString();
        flv1080 = in.readString();
        game = in.readString();
        gameid = in.readString();
        userPic = in.readString();
        userType = in.readString();
        userLevel = in.readString();
        fansCount = in.readString();
        adwords = in.readString();
        quality = in.readString();
        isClass = in.readString();
        infoFile = in.readString();
        url = in.readString();
        fileSize = in.readLong();
        share = in.readInt();
        audit = in.readInt();
        videoBigPic = in.readString();
        appId = in.readString();
        hyId = in.readInt();
        totalTime = in.readInt();
        goldenMobilePlayer = in.readInt();
        mobileInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the Parcel layout, so it has to stay in step with the protected Parcel constructor,
     * field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bid);
        dest.writeString(title);
        dest.writeString(big);
        dest.writeString(nickname);
        dest.writeString(click);
        dest.writeString(flv);
        dest.writeString(flv720);
        dest.writeString(flv1080);
        dest.writeString(game);
        dest.writeString(gameid);
        dest.writeString(userPic);
        dest.writeString(userType);
        dest.writeString(userLevel);
        dest.writeString(fansCount);
        dest.writeString(adwords);
        dest.writeString(quality);
        dest.writeString(isClass);
        dest.writeString(infoFile);
        dest.writeString(url);
        dest.writeLong(fileSize);
        dest.writeInt(share);
        dest.writeInt(audit);
        dest.writeString(videoBigPic);
        dest.writeString(appId);
        dest.writeInt(hyId);
        dest.writeInt(totalTime);
        dest.writeInt(goldenMobilePlayer);
        dest.writeString(mobileInfo);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor whenever a VideoInfo is read
     * back from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * Prints every field, though not in declaration order: mobileInfo comes before hyId, totalTime
     * and goldenMobilePlayer.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                "id='" + id + '\'' +
                ", bid='" + bid + '\'' +
                ", title='" + title + '\'' +
                ", big='" + big + '\'' +
                ", nickname='" + nickname + '\'' +
                ", click='" + click + '\'' +
                ", flv='" + flv + '\'' +
                ", flv720='" + flv720 + '\'' +
                ", flv1080='" + flv1080 + '\'' +
                ", game='" + game + '\'' +
                ", gameid='" + gameid + '\'' +
                ", userPic='" + userPic + '\'' +
                ", userType='" + userType + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", fansCount='" + fansCount + '\'' +
                ", adwords='" + adwords + '\'' +
                ", quality='" + quality + '\'' +
                ", isClass='" + isClass + '\'' +
                ", infoFile='" + infoFile + '\'' +
                ", url='" + url + '\'' +
                ", fileSize=" + fileSize +
                ", share=" + share +
                ", audit=" + audit +
                ", videoBigPic='" + videoBigPic + '\'' +
                ", appId='" + appId + '\'' +
                ", mobileInfo='" + mobileInfo + '\'' +
                ", hyId=" + hyId +
                ", totalTime=" + totalTime +
                ", goldenMobilePlayer=" + goldenMobilePlayer +
                '}';
    }

}
