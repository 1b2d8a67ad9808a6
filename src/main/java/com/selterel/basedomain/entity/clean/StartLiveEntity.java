package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Description：开播时上传的参数
 */
public class StartLiveEntity implements Serializable {
    /**
     * The fields are public with no accessors. Latitude and longitude default to 0.0 when never
     * set.
     */
    public String title; //标题
    public String streamUrl; //拉流地址
    public String liveStreamType; //拉流地址类型
    public String address; //用户手机当前所在的地址
    public String watchDirections; //用户的观看方向
    public int bitrate; //推流码率
    public String phoneInfo; //用户手机型号
    public int pushTypeId; //推流通道id
    public double latitude; //纬度
    public double longitude; //经度
    public int fw; //视频宽
    public int fh; //视频高
    public int liveSourceType; //直播源类型
}
