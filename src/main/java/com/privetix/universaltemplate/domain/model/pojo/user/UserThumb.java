package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's avatar addresses: the small thumbnail and the normal size.
 */
public class UserThumb implements Parcelable {

    public static final Creator<UserThumb> CREATOR = new Creator<UserThumb>() {
        @Override
        public UserThumb createFromParcel(Parcel in) {
            return new UserThumb(in);
        }

        @Override
        public UserThumb[] newArray(int size) {
            return new UserThumb[size];
        }
    };

    private String thumb;
    private String normal;

    public UserThumb() {
    }

    protected UserThumb(Parcel in) {
        thumb = in.readString();
        normal = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(normal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThumb() {
        return thumb;
    }

    public String getNormal() {
        return normal;
    }
}
