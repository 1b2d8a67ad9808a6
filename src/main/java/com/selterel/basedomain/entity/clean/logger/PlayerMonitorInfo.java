/*
 * Tracks playback timing and stream details for one stay in a live room. bufferBegin and bufferEnd
 * bracket each buffering spell and pass its length to setTotalLoadingTime. That method keeps the
 * first spell apart from the later ones, which it counts and sums. Join and leave times, stream
 * id, ip, type, room and other stream details are set directly, and release resets the timing and
 * stream identity fields for reuse.
 */
package com.selterel.basedomain.entity.clean.logger;

import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.utils.android.StringUtil;

/**
 * 直播状态监控需要的信息
 */
public class PlayerMonitorInfo extends BaseParam {

    /**
     * 进入直播间的时间
     */
    protected long joinTime;

    /**
     * 退出直播间的时间
     */
    protected long leaveTime;

    /**
     * 总缓冲时间
     */
    protected long totalLoadingTime;

    /**
     * 首次loading的时间
     */
    protected long firstLoadingTime;

    /**
     * 缓冲次数
     */
    protected int loadingTimes;
    /**
     * 时间戳
     */
    protected long timeStamp;
    // 流ID
    protected String streamId;
    // 当前的ip
    protected String streamIp;
    // 流类型
    protected int streamType;
    /**
     * 房间ID
     */
    protected String roomId;
    /**
     * 版本号
     */
    protected String playerVersion;

    //流来源
    protected int streamSourceType;
    //清晰度
    protected int streamResolution;
    //获取流地址时间
    protected long getStreamUrlTime;
    protected long getContentTime = -1;
    private long loadingBeginTime = 0;
    protected int streamDecode = -1;

    protected String url;


    /**
     * 开始缓冲
     */
    public void bufferBegin() {
        // Only the first call of a spell records the start. Repeated begins before bufferEnd keep
        // the earlier time, so the spell is measured from its first begin.
        if (loadingBeginTime == 0) {
            loadingBeginTime = System.currentTimeMillis();
        }
    }

    /**
     * 缓冲结束
     */
    public void bufferEnd() {
        // An end without a pending begin is ignored. Clearing loadingBeginTime afterwards lets the
        // next bufferBegin start a new spell.
        if (loadingBeginTime != 0) {
            setTotalLoadingTime(System.currentTimeMillis() - loadingBeginTime);
            loadingBeginTime = 0;
        }
    }

    public void setTotalLoadingTime(long totalLoadingTime) {
        // The first duration goes to firstLoadingTime, and each later one increments loadingTimes
        // and adds to the total. For example, spells of 800, 300 and 200 ms give firstLoadingTime
        // 800, loadingTimes 2 and totalLoadingTime 500.
        if (firstLoadingTime == 0) {
            this.firstLoadingTime = totalLoadingTime;
        } else {
            loadingTimes++;
            this.totalLoadingTime += totalLoadingTime;
        }
    }

    public void setJoinTime(long joinTime) {
        // Clears only the summed total. firstLoadingTime and loadingTimes keep their values;
        // release resets those, not this method.
        this.totalLoadingTime = 0;
        this.joinTime = joinTime;
    }

    public void setUpStreamId(String streamId) {
        setStreamId(StringUtil.cutAt(streamId, "?"));
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setStreamIp(String streamIp) {
        this.streamIp = streamIp;
    }

    public void setmStreamType(int streamType) {
        this.streamType = streamType;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void setRoomId(int roomId) {
        this.roomId = String.valueOf(roomId);
    }


    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setStreamSourceType(int streamSourceType) {
        this.streamSourceType = streamSourceType;
    }

    public void setStreamResolution(int streamResolution) {
        this.streamResolution = streamResolution;
    }

    public void setGetStreamUrlTime(long getStreamUrlTime) {
        this.getStreamUrlTime = getStreamUrlTime;
    }

    public void setStreamDecode(int streamDecode) {
        this.streamDecode = streamDecode;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void release() {
        // joinTime, streamType, playerVersion, streamSourceType, streamResolution,
        // getStreamUrlTime and url are not reset here. The string fields go back to "-1", and
        // getContentTime and streamDecode return to their initial -1.
        leaveTime = 0;
        firstLoadingTime = 0;
        totalLoadingTime = 0;
        loadingTimes = 0;
        timeStamp = 0;
        roomId = "-1";
        streamIp = "-1";
        streamId = "-1";
        getContentTime = -1L;
        streamDecode = -1;
        loadingBeginTime = 0;

    }
}
