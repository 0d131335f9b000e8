/*
 * Holds a user's profile as a bean with a getter and setter for every field. Only the normal
 * avatar string changes on its way in and out. setNormal and getNormal both append a random query
 * suffix built by getRandomAppend, so a value read back carries two suffixes. Every other accessor
 * reads or writes its field unchanged, and fields start at null or zero until set.
 */
package com.privetix.aipaibase.account.domain.entity;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

public class UserBasicInfo {

    /**
     * These status codes are Strings while the status field is an int, so comparing them with
     * getStatus() needs a conversion, such as Integer.parseInt(USER_STATUS_FREEZE) giving -2.
     */
    public static final String USER_STATUS_FREEZE = "-2";
    public static final String USER_STATUS_NORMAL = "0";

    private String bid;
    private String email;
    private String nickname;
    private String exp;
    private String gender;
    private String sid;
    /**
     * Kept as a String here, while FinancialInfo keeps its flower count as an int.
     */
    private String flower;
    private String level;
    private String clientLasttime;
    private String createTime;
    private int status;
    private int type;
    private String bookCount;
    private String cardCount;
    private String achieve;
    private int vip;
    /**
     * Typed as Object, so callers must check and cast whatever value was stored before using it.
     */
    private Object userText;
    private String lasttime;
    private String levelName;
    private String levelCss;
    private String levelCssWebApp;
    private int expTotal;
    private String achieveName;
    private String small;
    private String middle;
    private String  _48;
    private String big;
    /**
     * Already carries one random suffix when filled through setNormal; getNormal adds another on
     * each read.
     */
    private String normal;
    private String thumbFileName;
    private String url;
    private String homeUrl;
    /**
     * The only long field; the other time values here are Strings or ints.
     */
    private long nowTime;
    private String correctTime;
    private int firstLogin;
    private int mobilePdsVip;
    private int mobilePdsExpire;
    private int mobilePdsExpireTime;
    private String mobileMdStr;
    /**
     * fansCount and idolCount are Strings, so numeric use needs parsing, which throws if the text
     * is not a number.
     */
    private String fansCount;
    private String idolCount;

    private List<String> geneTags;

    public String getBid() {
        return bid;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExp() {
        return exp;
    }

    public String getGender() {
        return gender;
    }

    public String getSid() {
        return sid;
    }

    public String getFlower() {
        return flower;
    }

    public String getLevel() {
        return level;
    }

    public String getClientLasttime() {
        return clientLasttime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getBookCount() {
        return bookCount;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getAchieve() {
        return achieve;
    }

    public int getVip() {
        return vip;
    }

    public Object getUserText() {
        return userText;
    }

    public String getLasttime() {
        return lasttime;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelCss() {
        return levelCss;
    }

    public String getLevelCssWebApp() {
        return levelCssWebApp;
    }

    public int getExpTotal() {
        return expTotal;
    }

    public String getAchieveName() {
        return achieveName;
    }

    public String getSmall() {
        return small;
    }

    public String getMiddle() {
        return middle;
    }

    public String get_48() {
        return _48;
    }

    public String getBig() {
        return big;
    }

    public String getNormal() {
        // TextUtils.isEmpty is true for both null and "", so either passes through with no suffix.
        if (!TextUtils.isEmpty(normal)) {
            // Each call builds a new suffix, so two reads of the same object differ. A stored
            // "a.jpg?4212999" may come back as "a.jpg?4212999?730" and next time with other
            // digits.
            return normal + getRandomAppend();
        }
        return normal;
    }

    private String getRandomAppend() {
        // A new Random is made on each call, so no sequence is shared between calls.
        Random random = new Random();
        // The three numbers are joined as text, not added: values 42, 12 and 999 give "?4212999".
        // The suffix holds 3 to 8 digits, from "?000" up to "?99499999". Different triples can
        // give the same text, as 1, 11, 5 and 11, 1, 5 both give "?1115".
        return "?" + random.nextInt(100) + random.nextInt(500) + random.nextInt(1000);
    }

    public String getThumbFileName() {
        return thumbFileName;
    }

    public String getUrl() {
        return url;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public int getMobilePdsVip() {
        return mobilePdsVip;
    }

    public int getMobilePdsExpire() {
        return mobilePdsExpire;
    }

    public int getMobilePdsExpireTime() {
        return mobilePdsExpireTime;
    }

    public String getMobileMdStr() {
        return mobileMdStr;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getIdolCount() {
        return idolCount;
    }

    public List<String> getGeneTags() {
        return geneTags;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setClientLasttime(String clientLasttime) {
        this.clientLasttime = clientLasttime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBookCount(String bookCount) {
        this.bookCount = bookCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setAchieve(String achieve) {
        this.achieve = achieve;
    }

    public void setUserText(Object userText) {
        this.userText = userText;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelCss(String levelCss) {
        this.levelCss = levelCss;
    }

    public void setLevelCssWebApp(String levelCssWebApp) {
        this.levelCssWebApp = levelCssWebApp;
    }

    public void setExpTotal(int expTotal) {
        this.expTotal = expTotal;
    }

    public void setAchieveName(String achieveName) {
        this.achieveName = achieveName;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setMiddle(String middle) {
        this.middle = middle;
    }

    public void set_48(String _48) {
        this._48 = _48;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public void setNormal(String normal) {
        // The suffix is added on write too, so the stored value already differs from the argument;
        // null or "" is stored as given.
        if (!TextUtils.isEmpty(normal)) {
            this.normal = normal + getRandomAppend();
        } else {
            this.normal = normal;
        }
    }

    public void setThumbFileName(String thumbFileName) {
        this.thumbFileName = thumbFileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setMobilePdsVip(int mobilePdsVip) {
        this.mobilePdsVip = mobilePdsVip;
    }

    public void setMobilePdsExpire(int mobilePdsExpire) {
        this.mobilePdsExpire = mobilePdsExpire;
    }

    public void setMobilePdsExpireTime(int mobilePdsExpireTime) {
        this.mobilePdsExpireTime = mobilePdsExpireTime;
    }

    public void setMobileMdStr(String mobileMdStr) {
        this.mobileMdStr = mobileMdStr;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setIdolCount(String idolCount) {
        this.idolCount = idolCount;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getGeneTags.
     */
    public void setGeneTags(List<String> geneTags) {
        this.geneTags = geneTags;
    }
}
