/*
 * Serializable description of one live stream source. type marks it as either a plain url stream
 * or a vid-based tkv stream. The object also carries the bitrate list, request and creation times,
 * format, room id, player config, and the 302 and play flags. Each constructor sets type according
 * to which key it is given.
 */
package com.selterel.tga.clean.commonlive;

import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livenet.bean.DefinitionList;

import java.io.Serializable;

/**
 * des: 直播流抽象数据对象，细分所有类型
 */
public class LiveStreamData implements Serializable {

    // 未知类型
    public static final int TYPE_UNKNOWN = 0;
    // 普通url流地址
    public static final int TYPE_SELFSTREAM = 1;
    // tkv流
    public static final int TYPE_TKV = 2;

    // 当前类型
    public int type = TYPE_UNKNOWN;
    // 普通url流地址，或表明当前拉取的流地址，url来源已确定
    public String url;
    /**
     * Only the int constructor sets this, together with TYPE_TKV. Otherwise it stays 0.
     */
    public int vid;

    //多码率
    private DefinitionList definitionList;
    //请求时间
    private long requestTime;
    //创建时间
    private long createTime;
    //请求的流格式
    private String format;
    //房间id
    private int roomId;
    //客户端自定义设置
    private PlayerConfig.LzPlayerConfig lzPlayerConfig;
    //是否使用返回302
    boolean from302 = false;
    //是否播放
    boolean play = true;

    /**
     * The no-argument form counts as a url stream whose url is still null, not as TYPE_UNKNOWN.
     * None of the constructors leaves type at TYPE_UNKNOWN.
     */
    public LiveStreamData() {
        type = TYPE_SELFSTREAM;
    }

    public LiveStreamData(int vid) {
        this.vid = vid;
        type = TYPE_TKV;
    }

    /**
     * Stores the url exactly as given, including null, and marks it as a url stream.
     */
    public LiveStreamData(String url) {
        this.url = url;
        type = TYPE_SELFSTREAM;
    }

    public DefinitionList getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(DefinitionList definitionList) {
        this.definitionList = definitionList;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public PlayerConfig.LzPlayerConfig getLzPlayerConfig() {
        return lzPlayerConfig;
    }

    public void setLzPlayerConfig(PlayerConfig.LzPlayerConfig lzPlayerConfig) {
        this.lzPlayerConfig = lzPlayerConfig;
    }



    public boolean isFrom302() {
        return from302;
    }

    public void setFrom302(boolean from302) {
        this.from302 = from302;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Leaves out roomId, createTime, lzPlayerConfig and the from302 and play flags.
     */
    @Override
    public String toString() {
        return "LiveStreamData{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", vid=" + vid +
                ", definitionList=" + definitionList +
                ", requestTime=" + requestTime +
                ", format='" + format + '\'' +
                '}';
    }
}
