/*
 * Stores a card's thumbnail variants as five strings, big, thumb, size400, size800 and size800Fix,
 * parceled in declaration order. Like CardPlayInfo, it has only getters, and the no-arg
 * constructor leaves every field null.
 */
package com.privetix.universaltemplate.domain.model.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

public class CardThumb implements Parcelable {

    public static final Creator<CardThumb> CREATOR = new Creator<CardThumb>() {
        @Override
        public CardThumb createFromParcel(Parcel in) {
            return new CardThumb(in);
        }

        @Override
        public CardThumb[] newArray(int size) {
            return new CardThumb[size];
        }
    };
    private String big;
    private String thumb;
    private String size400;
    private String size800;
    private String size800Fix;

    public CardThumb() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them. Because all five are strings,
     * a mismatched order would not fail; it would silently swap values between fields.
     */
    protected CardThumb(Parcel in) {
        big = in.readString();
        thumb = in.readString();
        size400 = in.readString();
        size800 = in.readString();
        size800Fix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses the same positional layout as the Parcel constructor.
        dest.writeString(big);
        dest.writeString(thumb);
        dest.writeString(size400);
        dest.writeString(size800);
        dest.writeString(size800Fix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBig() {
        return big;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSize400() {
        return size400;
    }

    public String getSize800() {
        return size800;
    }

    public String getSize800Fix() {
        return size800Fix;
    }
}
