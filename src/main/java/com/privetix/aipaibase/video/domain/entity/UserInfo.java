package com.privetix.aipaibase.video.domain.entity;

/**
 * The uploader as the video detail answer ("userInfo") gives it, Gson-mapped.
 */
public class UserInfo {
    public String bid;
    public String nickname;
    /** avatar url */
    public String normal;
    public String level;
    /**
     * Gson leaves numbers at 0 and booleans false when the answer lacks them.
     */
    public int fansCount;
    public int userType;
    public int type;
    public int status;
    public int gender;
    public int workCount;
    public boolean isFans;
}
