/*
 * Parcelable model of a text item view, built on UTViewModel. The parent's fields go into the
 * parcel first, then text, size and title type. The reading constructor and writeToParcel must
 * keep the same order. The size is 0 unless it is set some other way, since no setter for it is
 * shown.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text item view (item_text, item_title_text): html text, an optional size in sp (0 keeps the
 * layout's) and, for the title row, the title type.
 */
public class UTTextViewModel extends UTViewModel implements Parcelable {
    private String text;
    private float textSize;
    private String titleType;

    public static final Creator<UTTextViewModel> CREATOR = new Creator<UTTextViewModel>() {
        @Override
        public UTTextViewModel createFromParcel(Parcel in) {
            return new UTTextViewModel(in);
        }

        @Override
        public UTTextViewModel[] newArray(int size) {
            return new UTTextViewModel[size];
        }
    };

    public UTTextViewModel() {
    }

    protected UTTextViewModel(Parcel in) {
        // The parent reads its own fields first, because writeToParcel writes them first.
        super(in);
        text = in.readString();
        textSize = in.readFloat();
        // Read in the order writeToParcel writes them: text, size, then title type.
        titleType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeFloat(textSize);
        dest.writeString(titleType);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getTitleType() {
        return titleType;
    }
}
