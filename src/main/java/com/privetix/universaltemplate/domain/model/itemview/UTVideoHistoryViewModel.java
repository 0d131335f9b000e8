/*
 * Extends the user video view model with one selection flag, isPitchOn, which setPitchOn sets and
 * isShow reads back. Parceling is handed entirely to the superclass constructor and to the
 * superclass writeToParcel.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板对象
 */

public class UTVideoHistoryViewModel extends UTUserVideoViewModel implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, so the read order is whatever
     * super(in) defines.
     */
    public static final Creator<UTVideoHistoryViewModel> CREATOR = new Creator<UTVideoHistoryViewModel>() {
        @Override
        public UTVideoHistoryViewModel createFromParcel(Parcel in) {
            return new UTVideoHistoryViewModel(in);
        }

        @Override
        public UTVideoHistoryViewModel[] newArray(int size) {
            return new UTVideoHistoryViewModel[size];
        }
    };

    private boolean isPitchOn;

    public boolean isShow() {
        return isPitchOn;
    }

    public void setPitchOn(boolean pitchOn) {
        isPitchOn = pitchOn;
    }

    protected UTVideoHistoryViewModel(Parcel in) {
        super(in);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only what the superclass writes, so this layout always matches what super(in)
        // reads back in the Parcel constructor.
        super.writeToParcel(dest, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints only the flag, not any inherited fields.
        return "UTVideoHistoryViewModel{" +
                "isPitchOn=" + isPitchOn +
                '}';
    }
}
