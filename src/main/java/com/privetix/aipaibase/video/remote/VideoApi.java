/*
 * Defines the request URLs of the video and live-streaming API as constants. Each is built once,
 * when the class loads, by passing its query string to the inherited withQuery. The module
 * parameter names the server module and func names the operation. VideoRepository uses the
 * auxplayer and commentLike entries, and the others are available to other callers.
 */
package com.privetix.aipaibase.video.remote;

import com.privetix.base.clean.config.ApiConfig;

public class VideoApi extends ApiConfig {
    /**
     * Extends ApiUrls so withQuery can be called without qualification while the static
     * initializers run.
     */
    public static class UrlConstants extends ApiUrls {
        public static final String GIFT_ZHIBO_LIST =withQuery("module=gift&func=zhiboList");
        public static final String HUYA_MAIN =withQuery("module=huya&func=main");
        public static final String HUYA_REPLAY =withQuery("module=huya&func=replay");
        public static final String HUYA_ZONE_TAB_DATA =withQuery("module=huya&func=zoneTabData");
        public static final String HUYA_MY_SUBSCRIBE =withQuery("module=huya&func=mySubscribe");
        public static final String HUYA_LIVING =withQuery("module=huya&func=living");
        public static final String HUYA_ZHUBO_VIDEOS =withQuery("module=huya&func=zhuboVideos");
        public static final String ZHIBO_LIVE_RECOMMEND =withQuery("module=zhibo&func=liveRecommend");
        public static final String HUYA_GIFT_RANK =withQuery("module=huya&func=giftRank");
        /**
         * giftRank2 is a separate server function from giftRank, not an alias.
         */
        public static final String HUYA_GIFT_RANK_2 =withQuery("module=huya&func=giftRank2");
        public static final String HUYA_SUBSCRIBE_HANDLE =withQuery("module=huya&func=subscribeHandle");
        public static final String HUYA_GET_TABS =withQuery("module=huya&func=getTabs");
        public static final String HUYA_NOTICE =withQuery("module=huya&func=notice");
        /**
         * The imInfo and imMy modules both offer chat room functions, so check the module before
         * reusing a constant.
         */
        public static final String IM_INFO_CHATROOM_TOKEN =withQuery("module=imInfo&func=chatroomToken");
        public static final String HUYA_GET_ANCHOR =withQuery("module=huya&func=getAnchor");
        public static final String ZHIBO_RECOMMEND_INDEX =withQuery("module=zhibo&func=recommendIndex");
        public static final String ZHIBO_ANNOUNCE =withQuery("module=zhibo&func=announce");
        public static final String ZHIBO_MY_SUBSCRIBE =withQuery("module=zhibo&func=mySubscribe");
        public static final String ZHIBO_HISTORY =withQuery("module=zhibo&func=history");
        public static final String ZHIBO_HISTORY_DELETE =withQuery("module=zhibo&func=historyDelete");
        public static final String ZHIBO_HISTORY_SUBMIT =withQuery("module=zhibo&func=historySubmit");
        public static final String ZHIBO_SUBSCRIBE =withQuery("module=zhibo&func=subscribe");
        public static final String ZHIBO_GAME_INDEX =withQuery("module=zhibo&func=gameIndex");
        public static final String AUXPLAYER_HY_VIDEO =withQuery("module=auxplayer&func=hyVideo");
        public static final String ZHIBO_VOICE_INDEX =withQuery("module=zhibo&func=voiceIndex");
        /**
         * Same function as ZHIBO_VOICE_INDEX, with the extra ver=new parameter to request a
         * different version of the response.
         */
        public static final String ZHIBO_VOICE_INDEX_NEW =withQuery("module=zhibo&func=voiceIndex&ver=new");
        public static final String ZHIBO_ZONE_TAB_DATA =withQuery("module=zhibo&func=zoneTabData");
        public static final String ZHIBO_SEND_GIFT_RANK =withQuery("module=zhibo&func=sendGiftRank");
        public static final String ZHIBO_RECEIVE_GIFT_RANK =withQuery("module=zhibo&func=receiveGiftRank");
        public static final String ZHIBO_LIVING_INFO =withQuery("module=zhibo&func=livingInfo");
        public static final String ZHIBO_LIVE_SEND_GIFT_RANK =withQuery("module=zhibo&func=liveSendGiftRank");
        public static final String HUYA_GET_CLICK =withQuery("module=huya&func=getClick");
        public static final String ZHIBO_DANMAKU =withQuery("module=zhibo&func=danmaku");
        /**
         * Query values are sent exactly as written, so the capital C in ChatroomInit here is part
         * of the function name. The imInfo entry below uses chatroomInit.
         */
        public static final String IM_MY_CHATROOM_INIT =withQuery("module=imMy&func=ChatroomInit");
        public static final String IM_MY_GET_USER_BLOCK_STATUS =withQuery("module=imMy&func=getUserBlockStatus");
        public static final String IM_INFO_CHATROOM_INIT =withQuery("module=imInfo&func=chatroomInit");

        /**
         * VideoRepository.getVideoDetail uses this entry. Its query fixes test=devtester and os=1
         * along with the module and function.
         */
        public static final String AUXPLAYER_INDEX_DATA_TEST =withQuery("module=auxplayer&func=indexData&test=devtester&os=1");
        /**
         * Used by VideoRepository.getXifenVideoDetail, which adds appType=xifen to the parameters.
         */
        public static final String AUXPLAYER_APPEND_DATA = withQuery("module=auxplayer&func=appendData&os=1");
        /**
         * Used by VideoRepository.getVideoDirectDetail, which adds assetId.
         */
        public static final String AUXPLAYER_ASSET_COUNT = withQuery("module=auxplayer&func=assetCount");
        /**
         * Used by VideoRepository.praiseComment.
         */
        public static final String COMMENT_LIKE_ADD_LIKE =withQuery("module=commentLike&func=addLike");
    }
}
