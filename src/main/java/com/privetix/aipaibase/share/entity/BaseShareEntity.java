/*
 * Holds the text, title, link, picture URL, separate Weibo text and content type for one share,
 * and carries them between components as a Parcelable. Its getters serve the ShareInfo interface
 * and fill in defaults: Weibo text falls back to the main text, and a missing type reads as IMAGE.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order,
 * because the parcel stores values by position, not by name.
 */
package com.privetix.aipaibase.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privetix.aipaibase.share.callback.ShareInfo;
import com.privetix.aipaibase.share.constants.ShareContentType;

public class BaseShareEntity implements Parcelable, ShareInfo{
	private String shareContent;
	private String title;
	private String targetUrl;
	private String picUrl;
	private String weiboShareContent;
	private ShareContentType shareContentType;

	public BaseShareEntity() {
	}
	/**
	 * Copies shareContent into weiboShareContent, so Weibo gets the same text unless a setter
	 * changes it later.
	 */
	public BaseShareEntity(String shareContent, ShareContentType shareContentType, String picUrl, String targetUrl, String title) {
		this.shareContent = shareContent;
		this.shareContentType = shareContentType;
		this.picUrl = picUrl;
		this.targetUrl = targetUrl;
		this.title = title;
		this.weiboShareContent = shareContent;
	}
	/**
	 * Sets no type argument and fixes the type to IMAGE. Note the parameter order differs from the
	 * five-argument constructor above.
	 */
	public BaseShareEntity(String shareContent, String picUrl, String targetUrl, String title){
		this.shareContent = shareContent;
		this.picUrl = picUrl;
		this.targetUrl = targetUrl;
		this.title = title;
		this.weiboShareContent = shareContent;
		shareContentType = ShareContentType.IMAGE;
	}
	/**
	 * Unlike the other constructors, this one takes the Weibo text separately, so it can differ
	 * from shareContent.
	 */
	public BaseShareEntity(String shareContent, String title, String targetUrl, String picUrl, String weiboShareContent
            ,ShareContentType shareContentType) {
		this.shareContent = shareContent;
		this.title = title;
		this.targetUrl = targetUrl;
		this.picUrl = picUrl;
		this.weiboShareContent = weiboShareContent;
		this.shareContentType = shareContentType;
	}
	@Override
	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	@Override
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	@Override
	public String getWeiboShareContent() {
        // Returns shareContent when the Weibo text is null or "", so a caller always gets some
        // text when shareContent is set.
        return TextUtils.isEmpty(weiboShareContent) ? shareContent : weiboShareContent;
    }

	public void setWeiboShareContent(String weiboShareContent) {
		this.weiboShareContent = weiboShareContent;
	}
	@Override
	public ShareContentType getShareContentType() {
        // Only the getter applies the IMAGE default. The field itself can stay null, and
        // writeToParcel still writes it as -1.
        return shareContentType == null ?
                ShareContentType.IMAGE : shareContentType;
    }

	public void setShareContentType(ShareContentType shareContentType) {
		this.shareContentType = shareContentType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in BaseShareEntity(Parcel). Swapping two
		// lines would silently swap the two fields on the receiving side.
		dest.writeString(this.shareContent);
		dest.writeString(this.title);
		dest.writeString(this.targetUrl);
		dest.writeString(this.picUrl);
		dest.writeString(this.weiboShareContent);
		// Stores the enum as its ordinal, with -1 for null. For example, if WEB_PAGE is declared
		// third, it is written as 2. Reordering ShareContentType's constants changes how stored
		// parcels read back.
		dest.writeInt(this.shareContentType == null ? -1 : this.shareContentType.ordinal());
	}

	protected BaseShareEntity(Parcel in) {
		this.shareContent = in.readString();
		this.title = in.readString();
		this.targetUrl = in.readString();
		this.picUrl = in.readString();
		this.weiboShareContent = in.readString();
		int tmpShareContentType = in.readInt();
		// Reverses the ordinal encoding. -1 restores null, which getShareContentType then reports
		// as IMAGE. Any other value indexes values() directly.
		this.shareContentType = tmpShareContentType == -1 ? null : ShareContentType.values()[tmpShareContentType];
	}

	/**
	 * The Parcelable machinery uses this to rebuild entities, for example from an Intent extra.
	 */
	public static final Creator<BaseShareEntity> CREATOR = new Creator<BaseShareEntity>() {
		@Override
		public BaseShareEntity createFromParcel(Parcel source) {
			return new BaseShareEntity(source);
		}

		@Override
		public BaseShareEntity[] newArray(int size) {
			return new BaseShareEntity[size];
		}
	};

	@Override
	public String toString() {
		return "BaseShareEntity{" +
				"shareContent='" + shareContent + '\'' +
				", title='" + title + '\'' +
				", targetUrl='" + targetUrl + '\'' +
				", picUrl='" + picUrl + '\'' +
				", weiboShareContent='" + weiboShareContent + '\'' +
				", shareContentType=" + shareContentType +
				'}';
	}
}
