/*
 * Holds a card's playback addresses as five strings, flv, flv720, flv1080, url and hyId, and
 * parcels them in that order. There is a no-arg constructor and no setters, so a fresh instance
 * has every field null. Callers of getters such as getFlv720 or getFlv1080 must handle null.
 */
package com.privetix.universaltemplate.domain.model.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

public class CardPlayInfo implements Parcelable {

    public static final Creator<CardPlayInfo> CREATOR = new Creator<CardPlayInfo>() {
        @Override
        public CardPlayInfo createFromParcel(Parcel in) {
            return new CardPlayInfo(in);
        }

        @Override
        public CardPlayInfo[] newArray(int size) {
            return new CardPlayInfo[size];
        }
    };
    private String flv;
    private String flv720;
    private String flv1080;
    private String url;
    private String hyId;

    public CardPlayInfo() {
    }

    /**
     * Each readString must line up with the writeString at the same position. Null strings
     * round-trip as null.
     */
    protected CardPlayInfo(Parcel in) {
        flv = in.readString();
        flv720 = in.readString();
        flv1080 = in.readString();
        url = in.readString();
        hyId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout that the Parcel constructor reads, so reorder both methods
        // together or not at all.
        dest.writeString(flv);
        dest.writeString(flv720);
        dest.writeString(flv1080);
        dest.writeString(url);
        dest.writeString(hyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFlv() {
        return flv;
    }

    public String getFlv720() {
        return flv720;
    }

    public String getFlv1080() {
        return flv1080;
    }

    public String getUrl() {
        return url;
    }

    public String getHyId() {
        return hyId;
    }
}
