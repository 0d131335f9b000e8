/*
 * Parcelable holder of one picture's three strings: name, thumbnail and click action. The reading
 * constructor and writeToParcel handle them in the same order, and there are no setters, so values
 * come only from that constructor or from field-level deserialization.
 */
package com.privetix.universaltemplate.domain.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an image item view, banner or image list: its name, thumbnail address and the
 * "action::param" run on a click.
 */
public class UTImageItem implements Parcelable {
    private String name;
    private String thumb;
    private String click;

    public static final Creator<UTImageItem> CREATOR = new Creator<UTImageItem>() {
        @Override
        public UTImageItem createFromParcel(Parcel in) {
            return new UTImageItem(in);
        }

        @Override
        public UTImageItem[] newArray(int size) {
            return new UTImageItem[size];
        }
    };

    public UTImageItem() {
    }

    /**
     * Read in the order writeToParcel writes them: name, thumb, click.
     */
    protected UTImageItem(Parcel in) {
        name = in.readString();
        thumb = in.readString();
        click = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(click);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getClick() {
        return click;
    }
}
