// Stand-in for the Umeng Social SDK (com.umeng.socialize, not served by any registry): the content of one share.
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public class ShareContent {
    public UMediaObject mMedia;
    public String mTargetUrl;
    public String mTitle;
    public String mText;
}
