/*
 * Holds what a player needs to start one stream: a source type, either a direct url or a vid, and
 * the bitrate list. The type changes as a side effect of how the data is filled. The url
 * constructor marks it self-stream and setVid marks it tkv, while setUrl and the no-argument
 * constructor leave it as it was.
 */
package com.selterel.basedomain.entity;

import com.selterel.livenet.bean.DefinitionList;

import java.io.Serializable;

/**
 * Description 存放播放所需的码率以及源
 */

public class VideoStreamData implements Serializable {

    public static final int TYPE_UNKNOWN = 0;   //未知视频源
    public static final int TYPE_SELFSTREAM = 1;//自有视频源
    public static final int TYPE_TKV = 2; //tkv视频源

    public int type = TYPE_UNKNOWN;     //视频源的类型

    public String url;
    public String vid;

    private DefinitionList definitionList;  //存放播放所需的码率

    public VideoStreamData() {
        type = TYPE_UNKNOWN;
    }

    /**
     * Marks the data as a self-stream source, and vid stays null.
     */
    public VideoStreamData(String url) {
        this.url = url;
        type = TYPE_SELFSTREAM;
    }

    public DefinitionList getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(DefinitionList definitionList) {
        this.definitionList = definitionList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Switches the type to TYPE_TKV whatever it was before, and returns this so calls can be
     * chained, for example new VideoStreamData().setVid(v).
     */
    public VideoStreamData setVid(String vid) {
        this.vid = vid;
        this.type = TYPE_TKV;
        return this;
    }

    @Override
    public String toString() {
        return "VideoStreamData{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", vid='" + vid + '\'' +
                ", definitionList=" + definitionList +
                '}';
    }
}
