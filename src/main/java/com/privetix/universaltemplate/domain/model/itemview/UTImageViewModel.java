/*
 * Item model carrying a single image item, parcelled after the base UTViewModel fields.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

import com.privetix.universaltemplate.domain.model.pojo.UTImageItem;

public class UTImageViewModel extends UTViewModel implements Parcelable {
    private UTImageItem imageItem;

    public UTImageItem getImageItem() {
        return imageItem;
    }

    public static final Creator<UTImageViewModel> CREATOR = new Creator<UTImageViewModel>() {
        @Override
        public UTImageViewModel createFromParcel(Parcel in) {
            return new UTImageViewModel(in);
        }

        @Override
        public UTImageViewModel[] newArray(int size) {
            return new UTImageViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The image item follows the base fields; writeParcelable stores its class name, and a
        // null item is written as null.
        dest.writeParcelable(imageItem, flags);
    }

    public UTImageViewModel() {
    }

    protected UTImageViewModel(Parcel in) {
        super(in);
        // Reads the item back at the same position writeToParcel puts it, using the class name
        // stored with it; a written null reads back as null.
        imageItem = in.readParcelable(UTImageItem.class.getClassLoader());
    }
}
