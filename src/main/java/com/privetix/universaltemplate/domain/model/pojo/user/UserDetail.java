/*
 * Pairs a VideoModel, held as newCard, with a detail string, and parcels them in that order. Like
 * User, it has no public constructor or setters, so it is filled only from a Parcel.
 */
package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.universaltemplate.domain.model.pojo.video.VideoModel;

public class UserDetail implements Parcelable {

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    private VideoModel newCard;
    private String detail;

    protected UserDetail(Parcel in) {
        // Reads the nested VideoModel with its own class loader. A null newCard written by
        // writeParcelable is read back as null, so getNewCard may return null.
        newCard = in.readParcelable(VideoModel.class.getClassLoader());
        detail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(newCard, flags);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VideoModel getNewCard() {
        return newCard;
    }

    public String getDetail() {
        return detail;
    }
}
