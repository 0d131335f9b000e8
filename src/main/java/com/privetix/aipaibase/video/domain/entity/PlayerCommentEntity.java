/*
 * Pairs a normal comment with a spread comment, either of which may be null, and carries both
 * through a Parcel. Each inner object is written with writeParcelable and recreated with its own
 * class's loader.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerCommentEntity implements Parcelable{
    private NormalCommentEntity normalCommentEntity;
    private SpreadCommentEntity spreadCommentEntity;
    public PlayerCommentEntity(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: normal first, then spread. A null entry is
        // written as null and reads back as null, so a holder with only one kind survives the
        // round trip.
        dest.writeParcelable(this.normalCommentEntity, flags);
        dest.writeParcelable(this.spreadCommentEntity, flags);
    }

    protected PlayerCommentEntity(Parcel in) {
        this.normalCommentEntity = in.readParcelable(NormalCommentEntity.class.getClassLoader());
        this.spreadCommentEntity = in.readParcelable(SpreadCommentEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayerCommentEntity> CREATOR = new Parcelable.Creator<PlayerCommentEntity>() {
        @Override
        public PlayerCommentEntity createFromParcel(Parcel source) {
            return new PlayerCommentEntity(source);
        }

        @Override
        public PlayerCommentEntity[] newArray(int size) {
            return new PlayerCommentEntity[size];
        }
    };

    public NormalCommentEntity getNormalCommentEntity() {
        return normalCommentEntity;
    }

    public void setNormalCommentEntity(NormalCommentEntity normalCommentEntity) {
        this.normalCommentEntity = normalCommentEntity;
    }

    public SpreadCommentEntity getSpreadCommentEntity() {
        return spreadCommentEntity;
    }

    public void setSpreadCommentEntity(SpreadCommentEntity spreadCommentEntity) {
        this.spreadCommentEntity = spreadCommentEntity;
    }
}
