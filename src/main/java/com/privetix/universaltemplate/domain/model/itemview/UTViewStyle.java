/*
 * Parcelable style object with three strings and five float sizes. Fields not given in the source
 * stay null or 0. The reading constructor and writeToParcel go through all eight fields in the
 * same order, so a new field must be added at the same place in both. Only background, gravity and
 * height have setters.
 */
package com.privetix.universaltemplate.domain.model.itemview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of a node or an item view, read by Gson from its "style" object: background colour or
 * drawable name, text colour, gravity, and height and margins in dp.
 */
public class UTViewStyle implements Parcelable {
    private String background;
    private String color;
    private String gravity;
    /**
     * Stays 0 when the style gives no height.
     */
    private float height;
    private float left;
    private float right;
    private float top;
    private float bottom;

    public static final Creator<UTViewStyle> CREATOR = new Creator<UTViewStyle>() {
        @Override
        public UTViewStyle createFromParcel(Parcel in) {
            return new UTViewStyle(in);
        }

        @Override
        public UTViewStyle[] newArray(int size) {
            return new UTViewStyle[size];
        }
    };

    public UTViewStyle() {
    }

    /**
     * Field order must match writeToParcel exactly: the three strings, then height, left, right,
     * top and bottom.
     */
    protected UTViewStyle(Parcel in) {
        background = in.readString();
        color = in.readString();
        gravity = in.readString();
        height = in.readFloat();
        left = in.readFloat();
        right = in.readFloat();
        top = in.readFloat();
        bottom = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(background);
        dest.writeString(color);
        dest.writeString(gravity);
        dest.writeFloat(height);
        dest.writeFloat(left);
        dest.writeFloat(right);
        dest.writeFloat(top);
        dest.writeFloat(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getColor() {
        return color;
    }

    public String getGravity() {
        return gravity;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }

    @Override
    public String toString() {
        // Lists all eight fields with their current values, including nulls.
        return "UTViewStyle{background='" + background + "', color='" + color + "', gravity='" + gravity
                + "', height=" + height + ", left=" + left + ", right=" + right + ", top=" + top
                + ", bottom=" + bottom + '}';
    }
}
