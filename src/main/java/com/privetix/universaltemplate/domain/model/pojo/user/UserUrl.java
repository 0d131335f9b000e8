package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The address of a user's page.
 */
public class UserUrl implements Parcelable {

    public static final Creator<UserUrl> CREATOR = new Creator<UserUrl>() {
        @Override
        public UserUrl createFromParcel(Parcel in) {
            return new UserUrl(in);
        }

        @Override
        public UserUrl[] newArray(int size) {
            return new UserUrl[size];
        }
    };

    private String url;

    public UserUrl() {
    }

    protected UserUrl(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
