// Stand-in for the Umeng Social SDK (com.umeng.socialize.media, not served by any registry): a shared media item.
package com.umeng.socialize.media;

public interface UMediaObject {
    String toUrl();
}
