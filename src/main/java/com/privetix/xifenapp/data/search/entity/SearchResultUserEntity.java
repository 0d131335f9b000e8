/*
 * Holds one user row from a search result and passes it between Android components as a
 * Parcelable. Plain getters and setters hold the fields. writeToParcel flattens them in a fixed
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order. A nested NewVideoBean is parcelled inside the user through writeParcelable, so both
 * classes must keep their write and read sides in step whenever a field changes.
 */
package com.privetix.xifenapp.data.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchResultUserEntity implements Parcelable {

    private int bid;
    private String nickname;
    private int assetCount;
    /**
     * Held as a String, unlike the int assetCount, so its parcel slot must use writeString and
     * readString at the matching position.
     */
    private String fansCount;
    private String userPic;
    private String homeurl;
    private boolean isFans;
    private int userType;
    private String detail;
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null, so callers of
     * getNewVideo must allow for it.
     */
    private NewVideoBean newVideo;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(int assetCount) {
        this.assetCount = assetCount;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getHomeurl() {
        return homeurl;
    }

    public void setHomeurl(String homeurl) {
        this.homeurl = homeurl;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public NewVideoBean getNewVideo() {
        return newVideo;
    }

    public void setNewVideo(NewVideoBean newVideo) {
        this.newVideo = newVideo;
    }

    /**
     * Returns 0 because no field holds a file descriptor that would need special marshalling
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format. The Parcel constructor reads ints, strings and the
     * byte in exactly this sequence, so adding, removing or moving a field here without the same
     * change there shifts every later read onto the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bid);
        dest.writeString(this.nickname);
        dest.writeInt(this.assetCount);
        dest.writeString(this.fansCount);
        dest.writeString(this.userPic);
        dest.writeString(this.homeurl);
        // True is stored as byte 1 and false as 0; the constructor maps any non-zero byte back to
        // true.
        dest.writeByte(this.isFans ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userType);
        dest.writeString(this.detail);
        // Writes the nested object's class name before its fields, which is why the reader has to
        // supply a class loader able to find NewVideoBean.
        dest.writeParcelable(this.newVideo, flags);
    }

    public SearchResultUserEntity() {
    }

    protected SearchResultUserEntity(Parcel in) {
        this.bid = in.readInt();
        this.nickname = in.readString();
        this.assetCount = in.readInt();
        this.fansCount = in.readString();
        this.userPic = in.readString();
        this.homeurl = in.readString();
        this.isFans = in.readByte() != 0;
        this.userType = in.readInt();
        this.detail = in.readString();
        // NewVideoBean's own class loader resolves the class name that writeParcelable stored
        // ahead of the nested fields.
        this.newVideo = in.readParcelable(NewVideoBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel defers to the protected constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<SearchResultUserEntity> CREATOR = new Creator<SearchResultUserEntity>() {
        @Override
        public SearchResultUserEntity createFromParcel(Parcel source) {
            return new SearchResultUserEntity(source);
        }

        @Override
        public SearchResultUserEntity[] newArray(int size) {
            return new SearchResultUserEntity[size];
        }
    };

    /**
     * Holds the id, title and url of a video attached to the user. Both writeToParcel and the
     * Parcel constructor handle them as three strings in that order, so the two must change
     * together.
     */
    public static class NewVideoBean implements Parcelable {

        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.url);
        }

        public NewVideoBean() {
        }

        protected NewVideoBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.url = in.readString();
        }

        public static final Creator<NewVideoBean> CREATOR = new Creator<NewVideoBean>() {
            @Override
            public NewVideoBean createFromParcel(Parcel source) {
                return new NewVideoBean(source);
            }

            @Override
            public NewVideoBean[] newArray(int size) {
                return new NewVideoBean[size];
            }
        };
    }
}
