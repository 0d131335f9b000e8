/*
 * Describes one tool entry whose image comes from a project resource id or a network address,
 * chosen by toolImgType.
 */
package com.privetix.aipaibase.video.domain.entity;

public class VideoToolEntity {
    public static final int DEFAULT_TOOL_IMG = 1;
    public static final int NET_TOOL_IMG = 2;

    public String toolName;
    // 1、图片在数据，资源Id在项目中，2、图片在网络
    public int toolImgType;
    public String imageUri;// 图片地址
    public int imageId;// 资源id
    public int toolType;// 提供外部监听的点击事件的type
}
