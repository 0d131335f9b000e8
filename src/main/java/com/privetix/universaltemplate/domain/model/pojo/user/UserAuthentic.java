/*
 * Parcelable wrapper around one list of label strings, passed through a parcel as a string list,
 * with no setter.
 */
package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's authentication labels.
 */
public class UserAuthentic implements Parcelable {

    public static final Creator<UserAuthentic> CREATOR = new Creator<UserAuthentic>() {
        @Override
        public UserAuthentic createFromParcel(Parcel in) {
            return new UserAuthentic(in);
        }

        @Override
        public UserAuthentic[] newArray(int size) {
            return new UserAuthentic[size];
        }
    };

    private List<String> tag;

    public UserAuthentic() {
    }

    protected UserAuthentic(Parcel in) {
        // A list written as null comes back as null, and an empty list comes back empty.
        tag = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getTag() {
        return tag;
    }
}
