/*
 * Item model holding a list of image items, parcelled after the base UTViewModel fields.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.universaltemplate.domain.model.pojo.UTImageItem;

import java.util.List;

public class UTImageListViewModel extends UTViewModel implements Parcelable {
    private List<UTImageItem> imageItems;

    public UTImageListViewModel() {
    }

    protected UTImageListViewModel(Parcel in) {
        super(in);
        // writeTypedList stores no class names, so each element is rebuilt with
        // UTImageItem.CREATOR as a plain UTImageItem. A null list that was written reads back as
        // null.
        imageItems = in.createTypedArrayList(UTImageItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(imageItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTImageListViewModel> CREATOR = new Creator<UTImageListViewModel>() {
        @Override
        public UTImageListViewModel createFromParcel(Parcel in) {
            return new UTImageListViewModel(in);
        }

        @Override
        public UTImageListViewModel[] newArray(int size) {
            return new UTImageListViewModel[size];
        }
    };

    public List<UTImageItem> getImageItems() {
        return imageItems;
    }
}
