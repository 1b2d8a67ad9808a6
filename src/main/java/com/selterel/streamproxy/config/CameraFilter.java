/*
 * Lists the camera filter choices that LzStream.setFilter hands to the streamer.
 */
package com.selterel.streamproxy.config;

public enum CameraFilter {
    TYPE_FILTER_CLOSE,     //关闭美颜
    TYPE_FILTER_NONE,
    TYPE_FILTER_THIRD,
    TYPE_FILTER_1,
    TYPE_FILTER_2,
    TYPE_FILTER_3
}
