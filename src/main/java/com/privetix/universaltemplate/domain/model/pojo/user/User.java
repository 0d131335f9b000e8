/*
 * Read-only user record that can only be rebuilt from a Parcel. The shown constructor is protected
 * and there are no setters, so instances come from CREATOR or a subclass. Fields go through the
 * parcel as seven ints and two strings, in declaration order.
 */
package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * bid is an int here, whereas Card stores its bid as a long written with writeLong.
     */
    private int bid;
    private String nickname;
    private int status;
    private int type;
    private int level;
    private int gender;
    private int flower;
    private int achieve;
    private String userText;

    /**
     * Reads in the exact sequence writeToParcel writes: bid, nickname, status, type, level,
     * gender, flower, achieve, userText. Adding a field to one method but not at the same position
     * in the other corrupts every following value.
     */
    protected User(Parcel in) {
        bid = in.readInt();
        nickname = in.readString();
        status = in.readInt();
        type = in.readInt();
        level = in.readInt();
        gender = in.readInt();
        flower = in.readInt();
        achieve = in.readInt();
        userText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeString(nickname);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeInt(level);
        dest.writeInt(gender);
        dest.writeInt(flower);
        dest.writeInt(achieve);
        dest.writeString(userText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBid() {
        return bid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public int getFlower() {
        return flower;
    }

    public int getAchieve() {
        return achieve;
    }

    public String getUserText() {
        return userText;
    }
}
