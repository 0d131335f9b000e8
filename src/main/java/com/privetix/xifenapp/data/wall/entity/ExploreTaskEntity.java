/*
 * Carries five strings that describe an explore task and passes them between Android components as
 * a Parcelable. Its only declared constructor reads the strings from a Parcel in the order
 * writeToParcel writes them. The getters expose the values with no setters.
 */
package com.privetix.xifenapp.data.wall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExploreTaskEntity implements Parcelable {
    private String title;
    private String des;
    private String img;
    private String downUrl;
    private String packageName;

    /**
     * Code outside this package and its subclasses gets instances through CREATOR. The read order
     * must stay title, des, img, downUrl, packageName to match writeToParcel.
     */
    protected ExploreTaskEntity(Parcel in) {
        title = in.readString();
        des = in.readString();
        img = in.readString();
        downUrl = in.readString();
        packageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(des);
        dest.writeString(img);
        dest.writeString(downUrl);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExploreTaskEntity> CREATOR = new Creator<ExploreTaskEntity>() {
        @Override
        public ExploreTaskEntity createFromParcel(Parcel in) {
            return new ExploreTaskEntity(in);
        }

        @Override
        public ExploreTaskEntity[] newArray(int size) {
            return new ExploreTaskEntity[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
