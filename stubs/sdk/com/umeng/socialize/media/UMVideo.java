// Stand-in for the Umeng Social SDK (com.umeng.socialize.media, not served by any registry): a video by URL.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String videoUrl) {
        this.url = videoUrl;
    }
}
