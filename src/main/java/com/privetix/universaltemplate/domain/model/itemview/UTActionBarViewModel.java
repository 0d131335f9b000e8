/*
 * Holds the settings for a replacement action bar: a title, a custom view type, a menu type and
 * whether a back control is shown, and carries them through a Parcel. The Parcel constructor reads
 * the four values in the order writeToParcel writes them.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

public class UTActionBarViewModel implements Parcelable{
    private String title;
    private String customViewType;
    private String menuType;
    private boolean showBack;

    public UTActionBarViewModel() {
    }

    protected UTActionBarViewModel(Parcel in) {
        title = in.readString();
        customViewType = in.readString();
        menuType = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        showBack = in.readByte() != 0;
    }

    public static final Creator<UTActionBarViewModel> CREATOR = new Creator<UTActionBarViewModel>() {
        @Override
        public UTActionBarViewModel createFromParcel(Parcel in) {
            return new UTActionBarViewModel(in);
        }

        @Override
        public UTActionBarViewModel[] newArray(int size) {
            return new UTActionBarViewModel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomViewType() {
        return customViewType;
    }

    public void setCustomViewType(String customViewType) {
        this.customViewType = customViewType;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(customViewType);
        parcel.writeString(menuType);
        // Mirror of the read in the Parcel constructor; a new field must be added to both methods
        // at the same position.
        parcel.writeByte((byte) (showBack ? 1 : 0));
    }
}
