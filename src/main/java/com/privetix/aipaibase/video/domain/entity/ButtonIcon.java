package com.privetix.aipaibase.video.domain.entity;

/**
 * One tool of the video detail tool bar, Gson-mapped from the server's "buttonIcon" array.
 * type: 1 flower, 2 reward, 3 gift, 4 share, 5 cache, 7 spread, 8 collect, 9 comment.
 */
public class ButtonIcon {
    public int type;
    public double total;
    public String picUrl;
    public String name;

    public int getIntTotal() {
        // The cast truncates toward zero, so 12.9 becomes 12.
        return (int) total;
    }
}
