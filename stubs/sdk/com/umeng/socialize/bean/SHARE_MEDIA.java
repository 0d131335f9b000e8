// Stand-in for the Umeng Social SDK (com.umeng.socialize, not served by any registry): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
