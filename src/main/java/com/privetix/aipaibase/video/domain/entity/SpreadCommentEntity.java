/*
 * Models a comment entry made of an isSpread flag, the comment text and two nested Parcelable
 * beans for the commenting user and the related video, each field with a getter and setter. Each
 * of the three classes writes its fields to a Parcel and reads them back in the same order through
 * a protected constructor, which its CREATOR calls. The outer class writes the beans with
 * writeParcelable, which records each bean's class name ahead of its fields. It reads them back
 * with readParcelable using the bean's class loader, so a null user or video comes back as null.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpreadCommentEntity implements Parcelable {

    /**
     * Stored as a plain int. The class gives its values no meaning and only passes it through the
     * setter, the getter and the Parcel.
     */
    private int isSpread;
    private String comment;
    private UserInfoBean userInfo;
    private VideoInfoBean videoInfo;

    public int getIsSpread() {
        return isSpread;
    }

    public void setIsSpread(int isSpread) {
        this.isSpread = isSpread;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * User details attached to the comment. In the Parcel they are laid out as nickname, bid, big,
     * isHr, levelName, levelCss, bidUrl and userType, which is six strings with two ints at fixed
     * positions.
     */
    public static class UserInfoBean implements Parcelable {

        private String nickname;
        private String bid;
        private String big;
        private int isHr;
        private String levelName;
        private String levelCss;
        private String bidUrl;
        private int userType;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getBig() {
            return big;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public int getIsHr() {
            return isHr;
        }

        public void setIsHr(int isHr) {
            this.isHr = isHr;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelCss() {
            return levelCss;
        }

        public void setLevelCss(String levelCss) {
            this.levelCss = levelCss;
        }

        public String getBidUrl() {
            return bidUrl;
        }

        public void setBidUrl(String bidUrl) {
            this.bidUrl = bidUrl;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }


        /**
         * Returns 0 because the bean holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The two ints sit between the strings at fixed positions. The Parcel constructor must
         * read them at the same positions, or every string after isHr is read from the wrong
         * place.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickname);
            dest.writeString(this.bid);
            dest.writeString(this.big);
            dest.writeInt(this.isHr);
            dest.writeString(this.levelName);
            dest.writeString(this.levelCss);
            dest.writeString(this.bidUrl);
            dest.writeInt(this.userType);
        }

        /**
         * Lets callers build an empty bean and fill it through the setters, alongside the Parcel
         * constructor.
         */
        public UserInfoBean() {
        }

        /**
         * Protected, so only CREATOR, subclasses and the package build beans from a Parcel. The
         * read order mirrors writeToParcel field for field.
         */
        protected UserInfoBean(Parcel in) {
            this.nickname = in.readString();
            this.bid = in.readString();
            this.big = in.readString();
            this.isHr = in.readInt();
            this.levelName = in.readString();
            this.levelCss = in.readString();
            this.bidUrl = in.readString();
            this.userType = in.readInt();
        }

        /**
         * Lets readParcelable in the outer class rebuild this bean. writeParcelable stores the
         * bean's class name, and the reader uses that name to find this static CREATOR field.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel source) {
                return new UserInfoBean(source);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };
    }

    /**
     * Video details tied to the comment. All seven fields are strings, including click, which is
     * kept as text rather than a number.
     */
    public static class VideoInfoBean implements Parcelable {

        private String game;
        private String click;
        private String url;
        private String assetBid;
        private String id;
        private String title;
        private String thumbFileName;

        public String getGame() {
            return game;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAssetBid() {
            return assetBid;
        }

        public void setAssetBid(String assetBid) {
            this.assetBid = assetBid;
        }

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

        public String getThumbFileName() {
            return thumbFileName;
        }

        public void setThumbFileName(String thumbFileName) {
            this.thumbFileName = thumbFileName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order, and the Parcel constructor below reads
         * them back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.game);
            dest.writeString(this.click);
            dest.writeString(this.url);
            dest.writeString(this.assetBid);
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.thumbFileName);
        }

        public VideoInfoBean() {
        }

        /**
         * Reads game, click, url, assetBid, id, title and thumbFileName, matching writeToParcel
         * one for one.
         */
        protected VideoInfoBean(Parcel in) {
            this.game = in.readString();
            this.click = in.readString();
            this.url = in.readString();
            this.assetBid = in.readString();
            this.id = in.readString();
            this.title = in.readString();
            this.thumbFileName = in.readString();
        }

        /**
         * Used by readParcelable in the outer class to rebuild the video bean through its
         * protected Parcel constructor.
         */
        public static final Creator<VideoInfoBean> CREATOR = new Creator<VideoInfoBean>() {
            @Override
            public VideoInfoBean createFromParcel(Parcel source) {
                return new VideoInfoBean(source);
            }

            @Override
            public VideoInfoBean[] newArray(int size) {
                return new VideoInfoBean[size];
            }
        };
    }


    /**
     * Returns 0 because neither the outer object nor the nested beans hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes flags on to both nested beans, so they are written under the same flags as the outer
     * object. The order is the int, the string, then user, then video.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isSpread);
        dest.writeString(this.comment);
        dest.writeParcelable(this.userInfo, flags);
        dest.writeParcelable(this.videoInfo, flags);
    }

    public SpreadCommentEntity() {
    }

    /**
     * Must read isSpread, comment, userInfo and videoInfo in that order. Each readParcelable call
     * gets the bean's own class loader so the nested CREATOR can be found. A bean that was written
     * as null is restored as null.
     */
    protected SpreadCommentEntity(Parcel in) {
        this.isSpread = in.readInt();
        this.comment = in.readString();
        this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.videoInfo = in.readParcelable(VideoInfoBean.class.getClassLoader());
    }

    /**
     * Rebuilds a SpreadCommentEntity through the protected Parcel constructor whenever one is read
     * back from a Parcel.
     */
    public static final Parcelable.Creator<SpreadCommentEntity> CREATOR = new Parcelable.Creator<SpreadCommentEntity>() {
        @Override
        public SpreadCommentEntity createFromParcel(Parcel source) {
            return new SpreadCommentEntity(source);
        }

        @Override
        public SpreadCommentEntity[] newArray(int size) {
            return new SpreadCommentEntity[size];
        }
    };
}
