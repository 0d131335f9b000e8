package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's heat score, kept as the text the server sends.
 */
public class UserScore implements Parcelable {

    public static final Creator<UserScore> CREATOR = new Creator<UserScore>() {
        @Override
        public UserScore createFromParcel(Parcel in) {
            return new UserScore(in);
        }

        @Override
        public UserScore[] newArray(int size) {
            return new UserScore[size];
        }
    };

    private String score;

    public UserScore() {
    }

    protected UserScore(Parcel in) {
        score = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getScore() {
        return score;
    }
}
