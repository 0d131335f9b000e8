/*
 * Wraps another ShareInfo together with an optional Umeng media object. Every ShareInfo getter
 * forwards to the wrapped object, so the wrapper adds only the media payload.
 */
package com.privetix.aipaibase.share.entity;

import com.privetix.aipaibase.share.callback.ShareInfo;
import com.privetix.aipaibase.share.constants.ShareContentType;
import com.umeng.socialize.media.UMediaObject;

public class UmShareEntity implements ShareInfo {

	/**
	 * Every ShareInfo getter calls through this field. If the no-argument constructor is used and
	 * setshareContent is never called, each getter throws NullPointerException.
	 */
	private ShareInfo shareContent;
	/**
	 * Stays null when the one-argument or no-argument constructor is used, until setMediaObject is
	 * called.
	 */
	private UMediaObject uMediaObject;

    public UmShareEntity(ShareInfo shareContent, UMediaObject uMediaObject){
        this.shareContent = shareContent;
        this.uMediaObject = uMediaObject;
    }

	public UmShareEntity(ShareInfo shareContent){
		this.shareContent = shareContent;
	}

	public UmShareEntity(){
	}

	public void setshareContent(ShareInfo shareContent) {
		this.shareContent = shareContent;
	}
	

	public UMediaObject getMediaObject() {
		return uMediaObject;
	}
    public void setMediaObject(UMediaObject uMediaObject) {
        this.uMediaObject = uMediaObject;
    }

	@Override
	public String getShareContent() {
		return shareContent.getShareContent();
	}

	@Override
	public String getTitle() {
		return shareContent.getTitle();
	}

	@Override
	public String getTargetUrl() {
		return shareContent.getTargetUrl();
	}

	@Override
	public String getPicUrl() {
		return shareContent.getPicUrl();
	}

	@Override
	public String getWeiboShareContent() {
		return shareContent.getWeiboShareContent();
	}

	@Override
	public ShareContentType getShareContentType() {
        return shareContent.getShareContentType();
	}

	@Override
	public String toString() {
		return "UmShareEntity{" +
				"shareContent=" + shareContent +
				", uMediaObject=" + uMediaObject +
				'}';
	}
}
