/*
 * Plain public-field holder for a video's gift, reward, fan, share and click values and its fan
 * and friend flags, with no behavior.
 */
package com.privetix.aipaibase.video.domain.entity;

public class VideoDetailDirectEntity {

    public String gift;
    public String giftNew;
    public String reward;
    public String rewardNew;
    public int fansCount;


    public String totalShareNum;

    public int click;
    public int goldenMobilePlayer;

    public String flower;
    public boolean isFans;
    public boolean isIMfriend;

}
