/*
 * Holds an app's download details as public fields, built either from a GameDownload network
 * entity or from a Parcel. writeToParcel and the Parcel constructor handle the same twenty-two
 * fields in the same order. CREATOR sends unparceling through that constructor, so an instance can
 * be written to a Parcel and rebuilt from it.
 */
package com.privetix.aipaibase.video.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PlayerDownApkEntity implements Parcelable {

    public String appInfoId;
    public String appName;
    public String gameid;
    public String downurlAndroid;
    public String logo;
    public String size;
    public String category;
    public String downloadUrl;
    public int download_type;
    /**
     * is_yyb starts at 0 and status at 1 only for objects made with the empty constructor; the
     * other two constructors overwrite both values.
     */
    public int is_yyb = 0;
    public String apkUrl;
    public String appId;
    public int versionCode;
    public String packageName;
    public String stat_url;
    public int status = 1;
    public String url;
    public String cid;
    public String detail;
    public int isZhw;
    public int coin;
    public String zhwDownloadUrl;

    /**
     * Leaves every field at its declared default: strings are null, and the ints are 0 except
     * is_yyb at 0 and status at 1.
     */
    public PlayerDownApkEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If a field is added,
     * removed or moved in one method but not the other, every later read shifts and the values get
     * mixed up.
     */
    public PlayerDownApkEntity(Parcel in) {
        appInfoId = in.readString();
        appName = in.readString();
        gameid = in.readString();
        downurlAndroid = in.readString();
        logo = in.readString();
        size = in.readString();
        category = in.readString();
        downloadUrl = in.readString();
        download_type = in.readInt();
        is_yyb = in.readInt();
        apkUrl = in.readString();
        appId = in.readString();
        versionCode = in.readInt();
        packageName = in.readString();
        stat_url = in.readString();
        status = in.readInt();
        url = in.readString();
        cid = in.readString();
        detail = in.readString();
        isZhw = in.readInt();
        coin = in.readInt();
        zhwDownloadUrl = in.readString();
    }

    /**
     * Copies the network entity field by field. downloadUrl is not assigned here, so it stays
     * null. A null mNetEntity throws NullPointerException on the first access.
     */
    public PlayerDownApkEntity(GameDownload mNetEntity) {
        appInfoId = mNetEntity.id;
        appName = mNetEntity.name;
        gameid = mNetEntity.gameid;
        downurlAndroid = mNetEntity.downurlAndroid;
        logo = mNetEntity.icon;
        size = mNetEntity.filesize;
        category = mNetEntity.category;
        download_type = mNetEntity.download_type;
        is_yyb = mNetEntity.is_yyb;
        apkUrl = mNetEntity.apkUrl;
        appId = mNetEntity.appId;
        // An empty or null versionCode string becomes 0. Anything else is parsed, so "12" gives
        // 12, while a non-numeric value such as "1.2" throws NumberFormatException out of the
        // constructor.
        versionCode = TextUtils.isEmpty(mNetEntity.versionCode) ? 0 : Integer.valueOf(mNetEntity.versionCode);
        packageName = mNetEntity.packageName;
        stat_url = mNetEntity.stat_url;
        status = mNetEntity.status;
        url = mNetEntity.url;
        cid = mNetEntity.cid;
        detail = mNetEntity.detail;
        isZhw = mNetEntity.isZhw;
        coin = mNetEntity.coin;
        zhwDownloadUrl = mNetEntity.zhwDownloadUrl;
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the layout the Parcel constructor reads back. Null strings are
     * allowed, because Parcel writes a null string and reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appInfoId);
        dest.writeString(appName);
        dest.writeString(gameid);
        dest.writeString(downurlAndroid);
        dest.writeString(logo);
        dest.writeString(size);
        dest.writeString(category);
        dest.writeString(downloadUrl);
        dest.writeInt(download_type);
        dest.writeInt(is_yyb);
        dest.writeString(apkUrl);
        dest.writeString(appId);
        dest.writeInt(versionCode);
        dest.writeString(packageName);
        dest.writeString(stat_url);
        dest.writeInt(status);
        dest.writeString(url);
        dest.writeString(cid);
        dest.writeString(detail);
        dest.writeInt(isZhw);
        dest.writeInt(coin);
        dest.writeString(zhwDownloadUrl);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of null slots.
     */
    public static final Creator<PlayerDownApkEntity> CREATOR = new Creator<PlayerDownApkEntity>() {
        @Override
        public PlayerDownApkEntity createFromParcel(Parcel in) {
            return new PlayerDownApkEntity(in);
        }

        @Override
        public PlayerDownApkEntity[] newArray(int size) {
            return new PlayerDownApkEntity[size];
        }
    };
}
