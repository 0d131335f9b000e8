/*
 * Item model for a load-more row that only tracks whether loading is in progress.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

public class UTLoadingMoreViewModel extends UTViewModel implements Parcelable {
    private boolean isLoading;

    public UTLoadingMoreViewModel() {
        // Sets the inherited template view id to "item_load_more" for freshly built rows.
        // Instances rebuilt from a Parcel take whatever the base Parcel constructor reads instead.
        this.templateViewId = "item_load_more";
    }

    protected UTLoadingMoreViewModel(Parcel in) {
        super(in);
        // The load flag is a single byte after the base fields, 1 for true and 0 for false.
        isLoading = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isLoading ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UTLoadingMoreViewModel> CREATOR = new Creator<UTLoadingMoreViewModel>() {
        @Override
        public UTLoadingMoreViewModel createFromParcel(Parcel in) {
            return new UTLoadingMoreViewModel(in);
        }

        @Override
        public UTLoadingMoreViewModel[] newArray(int size) {
            return new UTLoadingMoreViewModel[size];
        }
    };

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
