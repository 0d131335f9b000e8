package com.privetix.base.tools.imageloader.common;

/**
 * 图片样式
 */
public enum ImageShapeType {
    //圆角
    ROUNDED,
    //渐入效果
    FADE_ID;
}
