/*
 * Carries tuning values for live pushing and reconnection in a Serializable bean. The values cover
 * reconnect count and interval, minimum audio and video frame rates, network sampling count and
 * interval, push send and receive times, an end-live limit and a warning tip text. Every numeric
 * field is a boxed Integer, so an unset value stays null rather than 0, and callers have to check
 * for null before unboxing.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class StreamConfigBean implements Serializable {

    /**
     * Boxed so that a value the source never supplied can be told apart from a real zero.
     */
    private Integer reconnect_interval;
    private Integer reconnect_num;
    private Integer audio_min_fps;
    private Integer video_min_fps;
    private Integer endlive_unqualified_limit;
    private Integer net_sampling_num;
    private Integer net_sampling_interval;
    private Integer pushstream_send_time;
    private Integer pushstream_receive_time;
    /**
     * Free text, and the only setting that is not a number.
     */
    private String live_warming_tip;

    /**
     * Each getter returns the boxed value unchanged; assigning a null one to an int throws
     * NullPointerException.
     */
    public Integer getReconnect_interval() {
        return reconnect_interval;
    }

    public void setReconnect_interval(Integer reconnect_interval) {
        this.reconnect_interval = reconnect_interval;
    }

    public Integer getReconnect_num() {
        return reconnect_num;
    }

    public void setReconnect_num(Integer reconnect_num) {
        this.reconnect_num = reconnect_num;
    }

    public Integer getAudio_min_fps() {
        return audio_min_fps;
    }

    public void setAudio_min_fps(Integer audio_min_fps) {
        this.audio_min_fps = audio_min_fps;
    }

    public Integer getVideo_min_fps() {
        return video_min_fps;
    }

    public void setVideo_min_fps(Integer video_min_fps) {
        this.video_min_fps = video_min_fps;
    }

    public Integer getEndlive_unqualified_limit() {
        return endlive_unqualified_limit;
    }

    public void setEndlive_unqualified_limit(Integer endlive_unqualified_limit) {
        this.endlive_unqualified_limit = endlive_unqualified_limit;
    }

    public Integer getNet_sampling_num() {
        return net_sampling_num;
    }

    public void setNet_sampling_num(Integer net_sampling_num) {
        this.net_sampling_num = net_sampling_num;
    }

    public Integer getNet_sampling_interval() {
        return net_sampling_interval;
    }

    public void setNet_sampling_interval(Integer net_sampling_interval) {
        this.net_sampling_interval = net_sampling_interval;
    }

    public Integer getPushstream_send_time() {
        return pushstream_send_time;
    }

    public void setPushstream_send_time(Integer pushstream_send_time) {
        this.pushstream_send_time = pushstream_send_time;
    }

    public Integer getPushstream_receive_time() {
        return pushstream_receive_time;
    }

    public void setPushstream_receive_time(Integer pushstream_receive_time) {
        this.pushstream_receive_time = pushstream_receive_time;
    }

    public String getLive_warming_tip() {
        return live_warming_tip;
    }

    public void setLive_warming_tip(String live_warming_tip) {
        this.live_warming_tip = live_warming_tip;
    }

    /**
     * Lists every field; unset numbers show as the word null.
     */
    @Override
    public String toString() {
        return "StreamConfigBean{" +
                "reconnect_interval=" + reconnect_interval +
                ", reconnect_num=" + reconnect_num +
                ", audio_min_fps=" + audio_min_fps +
                ", video_min_fps=" + video_min_fps +
                ", endlive_unqualified_limit=" + endlive_unqualified_limit +
                ", net_sampling_num=" + net_sampling_num +
                ", net_sampling_interval=" + net_sampling_interval +
                ", pushstream_send_time=" + pushstream_send_time +
                ", pushstream_receive_time=" + pushstream_receive_time +
                ", live_warming_tip='" + live_warming_tip + '\'' +
                '}';
    }
}
