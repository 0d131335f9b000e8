/*
 * Holds a title, a content text exposed through getRule, and two lists of tasks and hint records.
 * Only the two strings are parcelled, through the constructor and writeToParcel in
 * title-then-content order, with CREATOR rebuilding instances.
 */
package com.privetix.xifenapp.data.wall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WallInfo implements Parcelable {

    private String title;
    private String content;
    private List<WallTaskEntity> third;
    private List<CreditsHintEntity> record;

    // Only title and content are parcelled; the lists are not.
    protected WallInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WallInfo> CREATOR = new Creator<WallInfo>() {
        @Override
        public WallInfo createFromParcel(Parcel in) {
            return new WallInfo(in);
        }

        @Override
        public WallInfo[] newArray(int size) {
            return new WallInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    /**
     * Returns the content field; the class has no field named rule.
     */
    public String getRule() {
        return content;
    }

    /**
     * After a round trip through a Parcel this returns null, since the constructor never assigns
     * third; the same holds for getRecord.
     */
    public List<WallTaskEntity> getThird() {
        return third;
    }

    public List<CreditsHintEntity> getRecord() {
        return record;
    }
}
