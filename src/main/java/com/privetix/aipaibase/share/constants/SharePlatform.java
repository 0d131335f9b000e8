/*
 * Share targets; dispatchSharePlatform has no branch for PAI_FRIEND.
 */
package com.privetix.aipaibase.share.constants;

public enum SharePlatform {
	QZONE,WEIXIN,WEIXIN_CIRCLE,QQ,SINA,PAI_FRIEND;
}
