/*
 * Holds one user's profile as a mutable bean. Gson reads each private field from the JSON key of
 * the same name, except two fields that are mapped from differently cased keys by @SerializedName.
 * Nearly every member is a plain getter or setter over one field. The avatar URL is the exception:
 * both getUserPic and setUserPic append a random query string from getRandomAppend when the value
 * is non-empty. Social-account binding flags are held in the nested BindInfo object stored in
 * bind.
 */
package com.privetix.aipaibase.account.domain.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Random;

public class UserZoneInfo {
    /**
     * Gson reads this from the JSON key isFans; the accessors are isFans() and setIsFans.
     */
    private boolean isFans;
    private int bid;
    private String userPic;
    private String nickname;
    private int userType;
    private String gender;
    private String detail;
    private String userText;
    private String email;
    private String awardMoney;
    private int status;
    /**
     * Gson maps the JSON key IMfriendConf, whose casing differs from the field name, onto
     * imFriendConf. The field can be renamed freely, but changing this key string stops that value
     * from being read.
     */
    @SerializedName("IMfriendConf")
    private boolean imFriendConf;
    private String city;
    private String money;
    /**
     * Same mapping for IMfriendsCount; without the annotation, the value would stay 0 after
     * parsing.
     */
    @SerializedName("IMfriendsCount")
    private int imFriendsCount;
    private double benefit;
    private String phone;
    /**
     * Null when the JSON has no bind object, so callers of getBind must check before reading the
     * flags.
     */
    private BindInfo bind;
    private boolean resetPassword;
    /**
     * Counts are held as text here, unlike imFriendsCount, so any arithmetic needs parsing first.
     */
    private String idolsCount;
    private String fansCount;
    private int vipLevel;
    private String friendAllow;
    private String friendGiftId;
    private String zhwTitle;
    private String zhwUrl;
    /**
     * 是否是直播用户
     */
    private boolean liveUser;
    private String background;
    private int backGroundStatus;
    private List<String> tags; // 个性标签
    private List<String> geneTags; // 基因标签

    public boolean isFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public int getBid() {
        return bid;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the stored URL with a fresh random query appended on each call, so two calls usually
     * give different strings. A null or empty value is returned as is, since TextUtils.isEmpty
     * covers both.
     */
    public String getUserPic() {
        //头像非空时追加随机参数
        if (!TextUtils.isEmpty(userPic)) {
            return userPic + getRandomAppend();
        }

        return userPic;
    }

    /**
     * Builds "?" followed by three random numbers in 0-99, 0-499 and 0-999. They are joined as
     * decimal text, not summed, because the left operand is already a String: for example, 7, 250
     * and 31 give "?725031". The digit count ranges from three ("000") to eight, and a new Random
     * is created on every call.
     */
    private String getRandomAppend() {
        Random random = new Random();
        return "?"
                + random.nextInt(100)
                + random.nextInt(500)
                + random.nextInt(1000);
    }

    public int getUserType() {
        return userType;
    }

    public String getGender() {
        return gender;
    }

    public String getDetail() {
        return detail;
    }

    public String getUserText() {
        return userText;
    }

    public String getEmail() {
        return email;
    }

    public String getAwardMoney() {
        return awardMoney;
    }

    public int getStatus() {
        return status;
    }

    public boolean isImFriendConf() {
        return imFriendConf;
    }

    public String getCity() {
        return city;
    }

    public String getMoney() {
        return money;
    }

    public int getImFriendsCount() {
        return imFriendsCount;
    }

    public double getBenefit() {
        return benefit;
    }

    public String getPhone() {
        return phone;
    }

    public BindInfo getBind() {
        return bind;
    }

    public boolean isResetPassword() {
        return resetPassword;
    }

    public String getIdolsCount() {
        return idolsCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getFriendAllow() {
        return friendAllow;
    }

    public String getFriendGiftId() {
        return friendGiftId;
    }

    public String getZhwTitle() {
        return zhwTitle;
    }

    public String getZhwUrl() {
        return zhwUrl;
    }

    public boolean isLiveUser() {
        return liveUser;
    }

    public String getBackground() {
        return background;
    }

    public int getBackGroundStatus() {
        return backGroundStatus;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in this object; null if
     * never set.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Static nested class, so it is created without a UserZoneInfo instance; Gson fills it from
     * the object under the bind key.
     */
    public static class BindInfo {
        // 是否绑定QQ
        private boolean bindQQ;
        // 是否绑定新浪微博
        private boolean bindWeibo;
        // 是否绑定微信
        private boolean bindWeChat;

        public boolean isBindQQ() {
            return bindQQ;
        }

        public void setBindQQ(boolean bindQQ) {
            this.bindQQ = bindQQ;
        }

        public boolean isBindWeibo() {
            return bindWeibo;
        }

        public void setBindWeibo(boolean bindWeibo) {
            this.bindWeibo = bindWeibo;
        }

        public boolean isBindWeChat() {
            return bindWeChat;
        }

        public void setBindWeChat(boolean bindWeChat) {
            this.bindWeChat = bindWeChat;
        }

    }

    public List<String> getGeneTags() {
        return geneTags;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Stores the value with a random query already appended when non-empty, using the same test as
     * getUserPic; null or empty is stored unchanged.
     */
    public void setUserPic(String userPic) {
        if (!TextUtils.isEmpty(userPic)) {
            this.userPic = userPic + getRandomAppend();
        }  else {
            this.userPic = userPic;
        }
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAwardMoney(String awardMoney) {
        this.awardMoney = awardMoney;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setImFriendConf(boolean imFriendConf) {
        this.imFriendConf = imFriendConf;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setImFriendsCount(int imFriendsCount) {
        this.imFriendsCount = imFriendsCount;
    }

    public void setBenefit(double benefit) {
        this.benefit = benefit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBind(BindInfo bind) {
        this.bind = bind;
    }

    public void setResetPassword(boolean resetPassword) {
        this.resetPassword = resetPassword;
    }

    public void setIdolsCount(String idolsCount) {
        this.idolsCount = idolsCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setFriendAllow(String friendAllow) {
        this.friendAllow = friendAllow;
    }

    public void setFriendGiftId(String friendGiftId) {
        this.friendGiftId = friendGiftId;
    }

    public void setZhwTitle(String zhwTitle) {
        this.zhwTitle = zhwTitle;
    }

    public void setZhwUrl(String zhwUrl) {
        this.zhwUrl = zhwUrl;
    }

    public void setLiveUser(boolean liveUser) {
        this.liveUser = liveUser;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackGroundStatus(int backGroundStatus) {
        this.backGroundStatus = backGroundStatus;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setGeneTags(List<String> geneTags) {
        this.geneTags = geneTags;
    }
}
