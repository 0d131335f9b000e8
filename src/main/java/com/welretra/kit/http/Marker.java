package com.welretra.kit.http;

/**
 * 标识接口
 */
public interface Marker {

}
