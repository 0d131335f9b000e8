/*
 * Plain holder for one recommended video entry, with public string fields and two flags; showMore
 * starts out false.
 */
package com.privetix.aipaibase.video.domain.entity;

public class VideoRecommendItem {
    public String id;
    public String title;
    public String pic;
    public String url;
    public String type;
    public String tagName;
    public String tagColor;
    public boolean isOut;

    public boolean showMore = false;
}
