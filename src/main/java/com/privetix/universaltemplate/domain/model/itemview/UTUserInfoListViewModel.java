/*
 * Item model holding a list of user models, parcelled after the base UTViewModel fields.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.universaltemplate.domain.model.pojo.user.UserModel;

import java.util.List;

public class UTUserInfoListViewModel extends UTViewModel implements Parcelable {
    private List<UserModel> userInfos;

    protected UTUserInfoListViewModel(Parcel in) {
        super(in);
        // The list was written with writeTypedList, which stores no class names, so every element
        // is rebuilt with UserModel.CREATOR as a plain UserModel. A null list reads back as null.
        userInfos = in.createTypedArrayList(UserModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(userInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTUserInfoListViewModel> CREATOR = new Creator<UTUserInfoListViewModel>() {
        @Override
        public UTUserInfoListViewModel createFromParcel(Parcel in) {
            return new UTUserInfoListViewModel(in);
        }

        @Override
        public UTUserInfoListViewModel[] newArray(int size) {
            return new UTUserInfoListViewModel[size];
        }
    };

    public List<UserModel> getUserInfos() {
        return userInfos;
    }
}
