// Stand-in for the Umeng Social SDK (com.umeng.socialize.media, not served by any registry): title, link and thumb
// of a shared media item.
package com.umeng.socialize.media;

public abstract class BaseMediaObject implements UMediaObject {
    protected String url;
    private String title;
    private String targetUrl;
    private String thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public String toUrl() {
        return url;
    }
}
