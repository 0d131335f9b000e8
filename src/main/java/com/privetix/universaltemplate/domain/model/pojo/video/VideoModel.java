/*
 * Groups a Card, a CardThumb and a CardPlayInfo into one video entry and parcels them as three
 * nested Parcelables, in that order. Each nested write stores the object's class name before its
 * data, and each read uses that class's loader to recreate it. Any of the three comes back null if
 * it was null when written.
 */
package com.privetix.universaltemplate.domain.model.pojo.video;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoModel implements Parcelable {

    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel in) {
            return new VideoModel(in);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
    private Card card;
    private CardThumb cardThumb;
    private CardPlayInfo cardPlayInfo;

    /**
     * Leaves all three parts null until they are filled from a Parcel.
     */
    public VideoModel() {
    }

    protected VideoModel(Parcel in) {
        // Reads card, cardThumb and cardPlayInfo in the same order writeToParcel writes them.
        // Changing one order without the other hands each nested CREATOR the wrong data.
        card = in.readParcelable(Card.class.getClassLoader());
        cardThumb = in.readParcelable(CardThumb.class.getClassLoader());
        cardPlayInfo = in.readParcelable(CardPlayInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(card, flags);
        dest.writeParcelable(cardThumb, flags);
        dest.writeParcelable(cardPlayInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Card getCard() {
        return card;
    }

    public CardThumb getCardThumb() {
        return cardThumb;
    }

    public CardPlayInfo getCardPlayInfo() {
        return cardPlayInfo;
    }
}
