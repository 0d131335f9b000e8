/*
 * A row of the video detail list, with public mutable fields: videoItemType says which of the
 * payload fields a row uses.
 */
package com.privetix.aipaibase.video.domain.entity;

import java.util.ArrayList;

/**
 * One row of the video detail list. videoItemType: 256 author, 257 tools, 259 recommended videos,
 * 260 empty, 262 comment header, 263 comment, 264 spread comment.
 */
public class VideoDetailEntity {
    /**
     * VideoDetailActivity counts rows of type 263 and 264 as shown comments when it decides
     * whether to ask for the next page.
     */
    public int videoItemType;
    public UserInfo videoUserInfo;
    public ArrayList<String> videoHeadText;
    public VideoToolItem videoToolItem;
    public ArrayList<VideoRecommendItem> videoRecommendArray;
    public VideoCommentHead videoCommentHead;
    public NormalCommentEntity normalCommentEntity;
    public SpreadCommentEntity spreadCommentEntity;
    public boolean isGodComment;
    public boolean isEndGodComment;
    public boolean isEndComment;
    public boolean isLoadAdver;

    public static class VideoCommentHead {
        public int commentNum;
    }

    /**
     * The tool bar row's data; buttonIcon lists its tools.
     */
    public static class VideoToolItem {
        public String gameUrl;
        public ArrayList<ButtonIcon> buttonIcon;
        public String videoTitle;
        public String author;
        public String gameZone;
        public String gameName;
        public String videoDesc;
        public long publishTime;
        public boolean isClass;
        public int videoLookTimes;
    }
}
