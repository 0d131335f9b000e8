/*
 * Receives a tapped platform, or a cancel from the background or the cancel button.
 */
package com.privetix.aipaibase.share.callback;

import com.privetix.aipaibase.share.constants.SharePlatform;

public interface SharePlatformListener {
	void onPlatformClick(SharePlatform platform);
	
	void onCancel();
}
