/*
 * Reports a share's outcome to the caller, plus which platform was tapped.
 */
package com.privetix.aipaibase.share.callback;

import com.privetix.aipaibase.share.constants.SharePlatform;

public interface ShareCallback {
	void onShareCancel();
	void onShareSuccess();
	void onShareError();
	void onPlatformSelected(SharePlatform platform);
}
