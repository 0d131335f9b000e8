package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's counters and whether the current user is a fan of them.
 */
public class UserStats implements Parcelable {

    public static final Creator<UserStats> CREATOR = new Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel in) {
            return new UserStats(in);
        }

        @Override
        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };

    private int fansCount;
    private int cardCount;
    private boolean fans;

    public UserStats() {
    }

    protected UserStats(Parcel in) {
        fansCount = in.readInt();
        cardCount = in.readInt();
        fans = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fansCount);
        dest.writeInt(cardCount);
        dest.writeByte((byte) (fans ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getCardCount() {
        return cardCount;
    }

    public boolean isFans() {
        return fans;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }
}
