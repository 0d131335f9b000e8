/*
 * Serializable holder for one playback's quality data (video id, URL, live flag, CDN names and
 * definition). VideoQSReceiver reads it from a broadcast extra, and being Serializable is what
 * lets it travel inside an Intent.
 */
package com.privetix.videoqspost.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一次播放的体验质量信息，随广播传给VideoQSReceiver
 */
public class VideoQSInfo implements Serializable {

    private String mVideoId;
    private String mVideoURL;
    /**
     * Has a getter but no setter, so it stays as constructed.
     */
    private boolean mIsLive;
    /**
     * The caller's list reference is stored as passed and may be null.
     */
    private List<String> cdnName;
    private String mDefinition;

    public VideoQSInfo(String videoId, String url, boolean isLive, List<String> cdnName, String definition) {
        this.mVideoId = videoId;
        this.mVideoURL = url;
        this.mIsLive = isLive;
        this.cdnName = cdnName;
        this.mDefinition = definition;
    }

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    public String getmVideoURL() {
        return mVideoURL;
    }

    public void setmVideoURL(String videoURL) {
        this.mVideoURL = videoURL;
    }

    public boolean isLive() {
        return mIsLive;
    }

    public List<String> getCdnName() {
        return cdnName;
    }

    public void setCdnName(List<String> cdnName) {
        this.cdnName = cdnName;
    }

    public String getmDefinition() {
        return mDefinition;
    }

    /**
     * 播放地址来自虎牙
     */
    public boolean isHuyaSource() {
        // Substring match anywhere in the URL, case-sensitive; a null URL gives false instead of
        // throwing.
        return mVideoURL != null && mVideoURL.contains("huya");
    }
}
