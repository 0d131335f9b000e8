/*
 * Extends the user-and-video item model with a time text, a content text and an integer type for
 * one dynamic entry, and parcels them after everything the parent writes.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

public class UTIdolDynamicViewModel extends UTUserVideoViewModel implements Parcelable {
    private String dynamicTime;
    private String dynamicContent;
    private int dynamicType;

    public UTIdolDynamicViewModel() {
    }

    protected UTIdolDynamicViewModel(Parcel in) {
        // The parent reads its own fields first, so the three extra values must follow in the same
        // order writeToParcel appends them after super.writeToParcel.
        super(in);
        dynamicTime = in.readString();
        dynamicContent = in.readString();
        dynamicType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dynamicTime);
        dest.writeString(dynamicContent);
        dest.writeInt(dynamicType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its own CREATOR lets readParcelable and readParcelableArray, which locate the creator from
     * the stored class name, rebuild this subclass rather than the parent.
     */
    public static final Creator<UTIdolDynamicViewModel> CREATOR = new Creator<UTIdolDynamicViewModel>() {
        @Override
        public UTIdolDynamicViewModel createFromParcel(Parcel in) {
            return new UTIdolDynamicViewModel(in);
        }

        @Override
        public UTIdolDynamicViewModel[] newArray(int size) {
            return new UTIdolDynamicViewModel[size];
        }
    };

    public String getDynamicTime() {
        return dynamicTime;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public int getDynamicType() {
        return dynamicType;
    }
}
