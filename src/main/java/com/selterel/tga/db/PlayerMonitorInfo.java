/*
 * Collects playback metrics for one visit to a live room: join time, buffering durations and
 * counts, room and stream ids, the resolved stream IP and player settings. Callers pair
 * bufferBegin with bufferEnd around each stall, and the elapsed time is passed to
 * setmTotalLoadingTime. setmStreamId starts a background task that fills mStreamIp later. release
 * resets most fields so the object can be reused for the next room.
 */
package com.selterel.tga.db;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.logic.MediaPlayerManager;
import com.selterel.tga.utils.RxRunnable;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.Utils;

import java.io.Serializable;

public class PlayerMonitorInfo implements Serializable {
    public long mJoinTime; //进入直播间时间

    public long mLeaveTime; //退出直播间时间

    public long mFirstLoadingTime;//首次缓冲时间

    public long mTotalLoadingTime;//累计缓冲时间

    public int mLoadingTimes; //缓冲次数

    public long mTimeStamp;//进入直播间时间戳
    public int mStreamType;
    public String mRoomId; //房间号
    public String mStreamIp; //ip
    public String mStreamId;
    public String mPlayerVersion; //播放器内核版本
    public int mStreamSourceType;
    public int mStreamResolution;//分辨率

    public long mGetContentTime;//获取房间信息用时
    public long mGetStreamUrlTime;//获取视频流地址用时
    public int mStreamDecode;  // 解码方式

    /**
     * 0 means no buffering period is open; any other value is the wall-clock start of the current
     * one.
     */
    public long mLoadingBeginTime = 0L; //每次buffer begin记录值

    /**
     * Records the start only if no period is open, so repeated begins without an end keep the
     * earliest start time.
     */
    public void bufferBegin()
    {
        if(mLoadingBeginTime == 0)
        {
            mLoadingBeginTime = System.currentTimeMillis();
        }
    }

    /**
     * An end without a matching begin does nothing. Clearing the start afterwards lets the next
     * bufferBegin open a new period.
     */
    public void bufferEnd()
    {
        if(mLoadingBeginTime != 0)
        {
            long time = System.currentTimeMillis() - mLoadingBeginTime;
            setmTotalLoadingTime(time);

            mLoadingBeginTime = 0;
        }
    }

    public void setmJoinTime(long mJoinTime) {
        // Only the running total is cleared here; mFirstLoadingTime and mLoadingTimes keep their
        // values until release.
        this.mTotalLoadingTime = 0l;
        this.mJoinTime = mJoinTime;
    }

    /**
     * 第一次缓冲时间和累加
     *
     * @param firstLoadingTime 缓冲时长，已有首次缓冲时间时累加
     */
    public void setmTotalLoadingTime(long firstLoadingTime) {
        // The first duration fills mFirstLoadingTime, and later ones are counted and summed. For
        // stalls of 300, 500 and 200 ms this gives first=300, mLoadingTimes=2 and total=700. A
        // duration of 0 leaves first at 0, so the next stall is also treated as the first one.
        if (this.mFirstLoadingTime == 0) {
            this.mFirstLoadingTime = firstLoadingTime;
        } else {
            this.mLoadingTimes++;
            this.mTotalLoadingTime += firstLoadingTime;
        }
    }


    public void setmStreamId(final String mStreamId) {
        this.mStreamId = mStreamId;
        // mStreamIp is written on a background task, so it may still hold its old value when this
        // method returns.
        RxUtils.executeTask(new RxRunnable<String>() {
            @Override
            protected String doInBackground(Object... params) throws Exception {
                // This reads the field rather than the parameter, so if mStreamId is set again
                // before the task runs, the newer id is resolved.
                String dnsUrl =  Utils.doPreDnsParse(PlayerMonitorInfo.this.mStreamId);
                PlayerMonitorInfo.this.mStreamIp = StringUtil.getSubStrSplit(dnsUrl, "/");
                return null;
            }
        });
    }


    public void setupStreamId(int roomId, String url){
        // The stream id is the part of the url that StringUtil.getSubStrSplit picks using "?".
        // Because setmStreamId is called, this also starts the IP lookup.
        setmStreamId(StringUtil.getSubStrSplit(url, "?"));
        setRoomId(String.valueOf(roomId));
        // The player version is set only for the player type that MediaPlayerManager.isQnPlayer
        // detects; for any other player, mPlayerVersion keeps its previous value.
        if (MediaPlayerManager.isQnPlayer(App.getInstance().getBaseContext())){
            setPlayerVersion("qn_1.2.3.3");
        }
    }

    public void setmStreamType(int mStreamType) {
        this.mStreamType = mStreamType;
    }

    public void setRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }


    public void setPlayerVersion(String mPlayerVersion) {
        this.mPlayerVersion = mPlayerVersion;
    }

    public void setStreamSourceType(int mStreamSourceType) {
        this.mStreamSourceType = mStreamSourceType;
    }

    public void setStreamResolution(int mStreamResolution) {
        this.mStreamResolution = mStreamResolution;
    }

    public void setGetStreamUrlTime(long mGetStreamUrlTime) {
        this.mGetStreamUrlTime = mGetStreamUrlTime;
    }

    public void setStreamDecode(int mStreamDecode) {
        this.mStreamDecode = mStreamDecode;
    }

    public PlayerMonitorInfo() {
        // -1 marks decode mode and content time as not yet known, because 0 could be a real
        // measurement.
        mStreamDecode = -1;
        mGetContentTime = -1;
        mLoadingBeginTime = 0;
    }

    /**
     * Clears the per-visit counters and marks the ids as "-1". mJoinTime, mStreamType,
     * mPlayerVersion, mStreamSourceType, mStreamResolution and mGetStreamUrlTime are left as they
     * are and carry over unless they are set again.
     */
    public void release() {
        this.mLeaveTime = 0l;
        this.mFirstLoadingTime = 0l;
        this.mTotalLoadingTime = 0l;
        this.mLoadingTimes = 0;
        this.mTimeStamp = 0l;
        this.mRoomId = "-1";
        this.mStreamIp = "-1";
        this.mStreamId = "-1";
        this.mGetContentTime = -1;
        this.mStreamDecode = -1;
        this.mLoadingBeginTime = 0;
    }

    @Override
    public String toString() {
        return "PlayerMonitorInfo{" +
                "mJoinTime=" + mJoinTime +
                ", mLeaveTime=" + mLeaveTime +
                ", mFirstLoadingTime=" + mFirstLoadingTime +
                ", mTotalLoadingTime=" + mTotalLoadingTime +
                ", mLoadingTimes=" + mLoadingTimes +
                ", mTimeStamp=" + mTimeStamp +
                ", mRoomId='" + mRoomId + '\'' +
                ", mStreamIp='" + mStreamIp + '\'' +
                ", mStreamId='" + mStreamId + '\'' +
                ", mStreamType=" + mStreamType +
                ", mPlayerVersion='" + mPlayerVersion + '\'' +
                ", mLoadingBeginTime=" + mLoadingBeginTime +
                '}';
    }
}
