/*
 * Holds one update description and carries it between Android components as a Parcelable:
 * writeToParcel writes the six fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is what the platform calls to rebuild it.
 */
package com.privetix.aipaiupdate.update.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "data" of the update check answer (read with Gson), handed to UpdateActivity as an extra.
 */
public class UpdateResponseInfo implements Parcelable {
    private String versionName;
    private String url;
    private String md5;
    private String title;
    private String html;
    private int force;

    public UpdateResponseInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing a field in one
     * place but not the other shifts every later value.
     */
    protected UpdateResponseInfo(Parcel in) {
        versionName = in.readString();
        url = in.readString();
        md5 = in.readString();
        title = in.readString();
        html = in.readString();
        force = in.readInt();
    }

    public static final Creator<UpdateResponseInfo> CREATOR = new Creator<UpdateResponseInfo>() {
        @Override
        public UpdateResponseInfo createFromParcel(Parcel in) {
            return new UpdateResponseInfo(in);
        }

        @Override
        public UpdateResponseInfo[] newArray(int size) {
            return new UpdateResponseInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionName);
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeString(title);
        dest.writeString(html);
        dest.writeInt(force);
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * versionName is the only field with a setter; the other fields are filled only through the
     * Parcel constructor or reflection-based parsing such as Gson.
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getTitle() {
        return title;
    }

    public String getHtml() {
        return html;
    }

    /**
     * @return 1 when the update is forced
     */
    public int getForce() {
        return force;
    }
}
