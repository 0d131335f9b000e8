/*
 * Flat, read-only record of a video card's metadata: ids, title, url, nickname, three boolean
 * flags, several text fields, and size and duration numbers. The no-arg constructor leaves ints at
 * 0, bid at 0L, strings null and flags false. The only other way to fill it is the Parcel
 * constructor, which must consume exactly what writeToParcel produces, since the class exposes
 * getters only.
 */
package com.privetix.universaltemplate.domain.model.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

public class Card implements Parcelable {

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
    private int id;
    private String title;
    private String click;
    private int saveTime;
    private int sid;
    private String url;
    private int aid;
    private long bid;
    private String nickname;
    private boolean isClass;
    private boolean isShare;
    private boolean isAudit;
    private String adwords;
    private String tag;
    private String comment;
    /**
     * flower is a String here, while User keeps flower as an int, so the two values are not
     * interchangeable.
     */
    private String flower;
    private String gameid;
    private int totalTime;
    private int fileSize;
    private String game;
    private String quality;

    public Card() {
    }

    /**
     * Reads 21 values in the same order writeToParcel writes them. Each read must match the type
     * of the write at that position, or later fields receive shifted data.
     */
    protected Card(Parcel in) {
        id = in.readInt();
        title = in.readString();
        click = in.readString();
        saveTime = in.readInt();
        sid = in.readInt();
        url = in.readString();
        aid = in.readInt();
        // bid is the one long field, so it needs readLong to pair with writeLong. Reading it with
        // readInt would misalign every field after it.
        bid = in.readLong();
        nickname = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true. writeToParcel only
        // ever writes 1 or 0.
        isClass = in.readByte() != 0;
        isShare = in.readByte() != 0;
        isAudit = in.readByte() != 0;
        adwords = in.readString();
        tag = in.readString();
        comment = in.readString();
        flower = in.readString();
        gameid = in.readString();
        totalTime = in.readInt();
        fileSize = in.readInt();
        game = in.readString();
        quality = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(click);
        dest.writeInt(saveTime);
        dest.writeInt(sid);
        dest.writeString(url);
        dest.writeInt(aid);
        dest.writeLong(bid);
        dest.writeString(nickname);
        // Encodes each flag as 1 for true and 0 for false, matching the != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (isClass ? 1 : 0));
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeByte((byte) (isAudit ? 1 : 0));
        dest.writeString(adwords);
        dest.writeString(tag);
        dest.writeString(comment);
        dest.writeString(flower);
        dest.writeString(gameid);
        dest.writeInt(totalTime);
        dest.writeInt(fileSize);
        dest.writeString(game);
        dest.writeString(quality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getClick() {
        return click;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public int getSid() {
        return sid;
    }

    public String getUrl() {
        return url;
    }

    public int getAid() {
        return aid;
    }

    public long getBid() {
        return bid;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isClass() {
        return isClass;
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isAudit() {
        return isAudit;
    }

    public String getAdwords() {
        return adwords;
    }

    public String getTag() {
        return tag;
    }

    public String getComment() {
        return comment;
    }

    public String getFlower() {
        return flower;
    }

    public String getGameid() {
        return gameid;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getGame() {
        return game;
    }

    public String getQuality() {
        return quality;
    }
}
