/*
 * Parcelable group of a user, that user's thumbnail and that user's score. Each is written as a
 * nested parcelable and read back in the same order using its own class's loader.
 */
package com.privetix.universaltemplate.domain.model.pojo.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user with its avatar and score, as listed by user-list item views.
 */
public class UserModel implements Parcelable {

    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    private User user;
    private UserThumb userThumb;
    private UserScore userScore;

    public UserModel() {
    }

    protected UserModel(Parcel in) {
        // Each nested object is read with its own class loader, in the order writeToParcel writes
        // them. A field written as null comes back as null.
        user = in.readParcelable(User.class.getClassLoader());
        userThumb = in.readParcelable(UserThumb.class.getClassLoader());
        userScore = in.readParcelable(UserScore.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same flags are passed on to each nested object.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(userThumb, flags);
        dest.writeParcelable(userScore, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public User getUser() {
        return user;
    }

    public UserThumb getUserThumb() {
        return userThumb;
    }

    public UserScore getUserScore() {
        return userScore;
    }
}
