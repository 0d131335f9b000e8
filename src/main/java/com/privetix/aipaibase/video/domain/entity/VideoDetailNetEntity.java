/*
 * Holds a video detail response as public fields. AssetInfo describes the video file and its
 * metadata, and RecommendData wraps a list of recommended items. The @SerializedName annotations
 * are Gson's and map the JSON keys "400" and "class", which cannot be Java field names, onto
 * pic400 and klass.
 */
package com.privetix.aipaibase.video.domain.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoDetailNetEntity {

    public int gift;


    public int shareNum;
    public int shareSucNum;
    public AssetInfo assetInfo;
    public UserInfo userInfo;
    public ArrayList<ButtonIcon> buttonIcon;
    public RecommendData recommendData;
    public GameDownload gameDownload;
    public ArrayList<String> videoHeadText;

    public class AssetInfo {

        public int goldenMobilePlayer;
        public String id;
        public String bid;
        public String aid;
        public String title;
        public String big;
        public String nickname;
        public String gameid;
        public String game;
        public String adwords;
        public String url;
        public int comment;
        public int click;
        public int share;
        public long saveTime;
        public String appId;
        public String appName;
        public String mobileInfo;

        //视频清晰度
        public String quality;
        //视频文件名
        public String flvFileName;
        public String flvFileName720;
        public String flvFileName1080;
        public long fileSize;

        /**
         * The prefix that VideoInfo joins with flvFileName, flvFileName720, flvFileName1080 and
         * infoFileName to build full file addresses.
         */
        public String baseURL;

        //大图
        @SerializedName("400")
        public String pic400;

        public String thumbFileName;

        public String infoFileName;
        public String sid;
        public String tag;
        public String gameUrl;
        public int hyId;
        public int totalTime; // 视频时长
        @SerializedName("class")
        public int klass;
        public int audit;//是否被审核（视频下架） 0为下架

        /**
         * 是否是手游
         *
         * @return true为手游
         */
        public boolean isShouYou() {
            // True only when gameid is exactly the string "52350". A null, empty or any other
            // value gives false.
            return gameid != null && "52350".equals(gameid);
        }
        public String hyUrl;
    }


    /**
     * The recommended items sit two levels down, at recommendData.videoData.recommendData. Either
     * level stays null when Gson finds no matching key in the JSON.
     */
    public class RecommendData {

        public class VideoData {
            public ArrayList<VideoRecommendItem> recommendData;
        }
        public VideoData videoData;
    }

}
