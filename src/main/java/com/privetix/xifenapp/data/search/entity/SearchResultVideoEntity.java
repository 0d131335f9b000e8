/*
 * Holds one video row from a search result as plain fields with getters and setters, and passes it
 * between Android components as a Parcelable. Two fields take their JSON key from Gson's
 * SerializedName, because those keys cannot serve as Java field names. writeToParcel flattens all
 * eighteen fields in a fixed order of ints and strings. The protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must be changed together.
 */
package com.privetix.xifenapp.data.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchResultVideoEntity implements Parcelable {

    private int id;
    private String title;
    private int bid;
    private String homeUrl;
    private String nickname;
    private String thumb;
    /**
     * A Java name cannot begin with a digit, so the JSON key 800fix is bound to value800fix.
     * Renaming the field keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("800fix")
    private String value800fix;
    private String url;
    /**
     * class is a reserved word in Java, so the JSON key class lands in the int field classX.
     */
    @SerializedName("class")
    private int classX;
    /**
     * Held as a String, like fansCount, so its parcel slot uses writeString and readString rather
     * than an int call.
     */
    private String click;
    private String flv;
    private String fansCount;
    private String game;
    /**
     * gameid is an int while game and gameUrl are strings, and each parcel slot depends on that
     * type.
     */
    private int gameid;
    private String gameUrl;
    private int userType;
    private String userPic;
    private String hyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getValue800fix() {
        return value800fix;
    }

    public void setValue800fix(String value800fix) {
        this.value800fix = value800fix;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getClassX() {
        return classX;
    }

    public void setClassX(int classX) {
        this.classX = classX;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getHyId() {
        return hyId;
    }

    public void setHyId(String hyId) {
        this.hyId = hyId;
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five int fields and thirteen strings are written in declaration order. The constructor reads
     * them in that exact order, so a mismatch in position or type misreads every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.bid);
        dest.writeString(this.homeUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.thumb);
        dest.writeString(this.value800fix);
        dest.writeString(this.url);
        dest.writeInt(this.classX);
        dest.writeString(this.click);
        dest.writeString(this.flv);
        dest.writeString(this.fansCount);
        dest.writeString(this.game);
        dest.writeInt(this.gameid);
        dest.writeString(this.gameUrl);
        dest.writeInt(this.userType);
        dest.writeString(this.userPic);
        dest.writeString(this.hyId);
    }

    public SearchResultVideoEntity() {
    }

    /**
     * Mirrors writeToParcel slot for slot: id is read first as an int and hyId last as a string.
     */
    protected SearchResultVideoEntity(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.bid = in.readInt();
        this.homeUrl = in.readString();
        this.nickname = in.readString();
        this.thumb = in.readString();
        this.value800fix = in.readString();
        this.url = in.readString();
        this.classX = in.readInt();
        this.click = in.readString();
        this.flv = in.readString();
        this.fansCount = in.readString();
        this.game = in.readString();
        this.gameid = in.readInt();
        this.gameUrl = in.readString();
        this.userType = in.readInt();
        this.userPic = in.readString();
        this.hyId = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling. createFromParcel delegates
     * to the protected constructor, and newArray returns a null-filled array of the requested
     * size.
     */
    public static final Creator<SearchResultVideoEntity> CREATOR = new Creator<SearchResultVideoEntity>() {
        @Override
        public SearchResultVideoEntity createFromParcel(Parcel source) {
            return new SearchResultVideoEntity(source);
        }

        @Override
        public SearchResultVideoEntity[] newArray(int size) {
            return new SearchResultVideoEntity[size];
        }
    };
}
