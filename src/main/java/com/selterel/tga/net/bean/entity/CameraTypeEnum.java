/*
 * Labels a record as a live stream, a video, or of unknown type.
 */
package com.selterel.tga.net.bean.entity;

public enum CameraTypeEnum {
    CAMERA_TYPE_STREAM,    //直播
    CAMERA_TYPE_VIDEO,     //视频
    CAMERA_TYPE_NULL       //未知
}
