/*
 * Plain request holder for liking a comment, with likeType defaulting to "1" and type to "2".
 */
package com.privetix.aipaibase.video.domain.entity;

public class CommentPraiseRequest {
    public String commentId;
    public String bid;
    public String cid;
    public String likeType = "1";
    public String type = "2";
}
