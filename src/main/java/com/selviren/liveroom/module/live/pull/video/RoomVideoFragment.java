/*
 * Drives the live-room video area. It builds a player from the class that YoyoExt supplies, then
 * sizes and rotates the player's container for normal, full-screen and PK layouts. Player
 * callbacks, preload callbacks and lifecycle events are mapped onto a small set of status codes
 * that setVideoStatus turns into overlay changes and reload, restart or stop calls. streamData is
 * the array the player and agent load from; index 0 is parsed as an app id and index 4 holds a 302
 * URL. videoPause, videoStatus, videoPrepared and the play and pause timestamps are shared by the
 * listener, the preload callbacks and the lifecycle object. streamData must already be set when
 * initView runs, or initVideoView skips the cached preload.
 */
package com.selviren.liveroom.module.live.pull.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.BaseActivity;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.LogUtil;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.protocol.YoyoPreloadStreamCallback;
import com.selviren.liveroom.protocol.YoyoVideoPlayerLifecycleEvent;
import com.selviren.liveroom.protocol.YoyoVideoView;
import com.selviren.liveroom.room.video.LiveVideoContainer;
import com.selviren.liveroom.utils.PlayerTimeLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RoomVideoFragment extends BaseMvpFragment<RoomVideoFragPresenter> {
    /**
     * Status codes for setVideoStatus. VIDEO_BUFFER_START and VIDEO_BUFFER_END change only the
     * overlays and are never stored in videoStatus.
     */
    public static final int VIDEO_REST = 1;  //主播休息
    public static final int VIDEO_LOADING = 2;  //加载视频流
    public static final int VIDEO_RETRY_LOADING = 3;  //重试
    public static final int VIDEO_FORCE_PAUSE = 5;  //强制关闭直播
    public static final int VIDEO_LOADING_FAILED = 6;  //获取直播流失败
    public static final int VIDEO_RETRY_FROM_CACHE = 9;  //从缓存中重新加载流
    public static final int VIDEO_STREAM_SWITCH = 8;  //视频流切换
    public static final int VIDEO_BUFFER_START = 10;  //直播缓冲……
    public static final int VIDEO_BUFFER_END = 11;  //直播缓冲结束


    private static String TAG = "RoomVideoFragment";
    private LiveVideoContainer mVideoLayout;
    private View mLoadingLayout;
    private View mRestLayout;
    private View mNoLiveText;
    private TextView mNextText;
    private TextView mNextTime;

    private VideoStatusChangedCallback mStatusChangedCallback;

    private YoyoVideoView mVideoView;

    /**
     * Placeholder 4:3 ratio that adjustVideoSize uses until onSizeChanged reports the real frame
     * size. resetVideo restores it.
     */
    private int videoWidth = 4;
    private int videoHeight = 3;
    /**
     * A non-empty index 4 (the 302 URL) enables resizing on size changes and the loadPlayUrl302
     * path in resetVideo.
     */
    private String[] streamData;

    private boolean fullScreen = false;
    private boolean isAppLive = false;
    private boolean isPk = false;
    private boolean horizontalVideo = false;

    /**
     * Available full-screen area, recomputed on each full-screen adjustVideoSize call and compared
     * against the video ratio.
     */
    private int videoMaxHeight;
    private int videoMaxWidth;

    /**
     * Values from TimeUtil.getCurrTime, with -1 meaning unset. resumed() acts only when both are
     * set.
     */
    private long lastPlayTime = -1;
    private long lastPauseTime = -1;

    /**
     * Set by a forced pause or by a paused reload from the player. It blocks startWithStreamData,
     * the restart block in setVideoStatus and the lifecycle pause and resume handling.
     */
    private boolean videoPause = false;
    /**
     * Last non-buffer status, or -1 for none. setVideoStatus uses it to drop repeated calls, and
     * showNextNotice checks it for the rest state.
     */
    private int videoStatus = -1;
    /**
     * Set by the player's onVideoPrepared and reported to the agent through isPrepared. Only
     * resetVideo clears it.
     */
    private boolean videoPrepared = false;


    private VideoStateListener videoStateListener;


    private int videoDefaultHeight;  //默认高度
    /**
     * Computed lazily on the first PK layout and reused afterwards.
     */
    private int pkVideoHeight;  //pk状态下高度


    @Override
    protected void initArgs() {
        // Without arguments the field defaults stay: not an app room, not full screen, no stream
        // data.
        if (getArguments() != null) {
            isAppLive = getArguments().getBoolean("isAppLive");   //是否是app直播间
            fullScreen = getArguments().getBoolean("isFullScreen");
            streamData = getArguments().getStringArray("streamInfo");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_room_video, null);
        mVideoLayout = (LiveVideoContainer) view.findViewById(R.id.video_layout);
        mLoadingLayout = view.findViewById(R.id.video_loading);
        mRestLayout = view.findViewById(R.id.video_rest);

        mNoLiveText = view.findViewById(R.id.rest_normal);
        mNextTime = (TextView) view.findViewById(R.id.notice_time);
        mNextText = (TextView) view.findViewById(R.id.notice_text);


        // Must be read before initVideoView, which may call adjustVideoSize in normal mode and
        // apply this height.
        videoDefaultHeight = YoyoExt.getInstance().getVideoDefaultHeight();
        initVideoView();
        return view;
    }

    /**
     * setVideoStatus ignores the call when the stored status is already VIDEO_LOADING, so in that
     * case the player is not told to reload here.
     */
    public void setStreamData(String[] streamInfo) {
        streamData = streamInfo;
        setVideoStatus(VIDEO_LOADING);
    }


    /**
     * The player is created by reflection. If the class is null or instantiation fails, mVideoView
     * keeps its previous value and is still handed to the container.
     */
    public void initVideoView() {
        Class cls = YoyoExt.getInstance().getVideoViewCls();
        if (cls != null) {
            try {
                mVideoView = (YoyoVideoView) cls.newInstance();
                mVideoView.initView(this.getContext(), mVideoLayout);

                mVideoView.setListener(new YoyoVideoView.Listener() {
                    @Override
                    public void onVideoPrepared() {
                        videoPrepared = true;
                    }

                    @Override
                    public void onVideoBuffer(boolean buffer) {
                        // Buffer events pass through setVideoStatus as overlay-only statuses, then
                        // go to the status callback with the raw flag.
                        if (!buffer) {
                            setVideoStatus(VIDEO_BUFFER_END);
                        } else {
                            setVideoStatus(VIDEO_BUFFER_START);
                        }
                        if (mStatusChangedCallback != null) {
                            mStatusChangedCallback.onBuffer(buffer);
                        }
                    }


                    @Override
                    public void onSizeChanged(int width, int height) {
                        videoWidth = width;
                        videoHeight = height;

                        // Only app rooms treat a wider-than-tall frame as horizontal. For example,
                        // 1280x720 in an app room sets horizontalVideo, which later adds 90
                        // degrees of rotation.
                        if (isAppLive && videoWidth > videoHeight) {
                            horizontalVideo = true;
                        } else {
                            horizontalVideo = false;
                        }

                        // Resizing on a size change happens only when a 302 URL is present.
                        if (streamData != null && !TextUtils.isEmpty(streamData[4])) { //有302流
                            adjustVideoSize(fullScreen);
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // Errors do not change the status here. They ask the outside listener for
                        // a fresh live stream.
                        if (videoStateListener != null) {
                            videoStateListener.onGetLiveStream();
                        }
                    }

                    @Override
                    public void onCompletion() {
                        setVideoStatus(VIDEO_REST);
                    }


                    @Override
                    public void reload(boolean pause) {
                        // A paused reload marks the video as force-paused and hides the overlays.
                        // Otherwise the pause is cleared and VIDEO_RETRY_LOADING calls
                        // restart(false).
                        if (pause) {
                            videoPause = true;
                            setVideoStatus(VIDEO_BUFFER_END);
                        } else {
                            videoPause = false;
                            setVideoStatus(VIDEO_RETRY_LOADING);
                        }
                    }

                    @Override
                    public boolean reloadStream() {
                        // Returns true only when a listener exists to fetch a new stream.
                        boolean stream = false;
                        if (videoStateListener != null) {
                            videoStateListener.onGetLiveStream();
                            stream = true;
                        }
                        return stream;
                    }
                });


                // Full-screen sizing is left to later adjustVideoSize calls, such as a
                // configuration change.
                if (streamData != null && !TextUtils.isEmpty(streamData[4]) && !fullScreen) {    //有302流
                    adjustVideoSize(fullScreen);
                }

                // Tries the agent's cached first stream and falls back to a plain VIDEO_LOADING
                // reload when nothing was served.
                checkPreloadStream();   //从缓存中加载视频流
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Runs even when no player was created, so the container may receive null.
        mVideoLayout.relationVideo(mVideoView);
    }

    public YoyoVideoView getVideoView() {
        return mVideoView;
    }

    /**
     * PK mode uses a fixed height below a 98 dp offset and ignores fullSize. Full screen fits the
     * video ratio into the screen and crops the overflow equally on both sides. Normal mode uses
     * the default height. Rotation is updated at the end.
     */
    public void adjustVideoSize(boolean fullSize) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mVideoLayout.getLayoutParams();

        if (isPk) {
            setFitsSystemWindows(getRootView(), false);   //pk模式下，不适应系统状态栏

            // Example: on a 1080x2340 screen the short side is 1080, so the PK height is 1080*8/9
            // = 960 px.
            if (pkVideoHeight <= 1) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                int shortSide = Math.min(width, height);

                pkVideoHeight = shortSide * 8 / 9;  //屏幕短边*8/9 的尺寸
            }

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = pkVideoHeight;
            params.topMargin = Util.dp2px(getContext(), 98);
            params.leftMargin = 0;

        } else {
            // Only the non-PK branch records the requested mode, so onConfigurationChanged later
            // reapplies it.
            fullScreen = fullSize;
            setFitsSystemWindows(getRootView(), !fullScreen);   //非全屏模式下，适应系统状态栏
            if (fullScreen) {
                // Landscape full screen uses the whole screen height. Portrait subtracts the
                // status bar height.
                if (isLandscape) {
                    videoMaxHeight = Util.getScreenHeight(getContext());  //横屏全屏视频高度
                    videoMaxWidth = Util.getScreenWidth(getContext());  //横屏全屏视频宽度
                } else {
                    videoMaxHeight = Util.getScreenHeight(getContext()) - Util.getStatusBarHeight(getContext());  //竖屏全屏视频高度
                    videoMaxWidth = Util.getScreenWidth(getContext());  //竖屏全屏视频宽度
                }

                if (isAppLive) {  //app直播间全屏
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.topMargin = 0;
                    params.leftMargin = 0;
                } else if (videoMaxWidth * videoHeight > videoWidth * videoMaxHeight) {  //以屏幕宽度为标准
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = videoMaxWidth * videoHeight / videoWidth;

                    params.leftMargin = 0;
                    params.topMargin = -(params.height - videoMaxHeight) / 2;  //移到屏幕上方,置于屏幕中间区域
                } else {                                                                //以屏幕高度为标准
                    // Example: a 1080x1920 screen with the 4:3 placeholder gives width 1920*4/3 =
                    // 2560 and leftMargin -(2560-1080)/2 = -740, which crops the sides.
                    params.width = videoMaxHeight * videoWidth / videoHeight;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    params.topMargin = 0;
                    params.leftMargin = -(params.width - videoMaxWidth) / 2;  //移到屏幕左侧,置于屏幕中间区域
                }

                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setStatusBarTintColor(Color.TRANSPARENT);
                }

            } else {    //默认状态下，使用默认高度
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = videoDefaultHeight;
                params.topMargin = 0;
                params.leftMargin = 0;

                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setStatusBarTintColor(0xFF303135);
                }
            }
        }

        mVideoLayout.setLayoutParams(params);
        // Rotation is recalculated after each layout change because orientation or horizontalVideo
        // may have changed.
        setVideoRotationDegree();
    }

    /**
     * PK always gets 0. App rooms follow the display rotation, and a horizontal video adds 90 on
     * top. For example, ROTATION_90 with a horizontal video gives 180.
     */
    private void setVideoRotationDegree() {
        int rotationDegree = 0;
        if (mVideoView != null) {
            if (!isPk) {
                if (isAppLive) {
                    int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            rotationDegree = 0;
                            break;
                        case Surface.ROTATION_90:
                            rotationDegree = 90;
                            break;
                        case Surface.ROTATION_180:
                            rotationDegree = 180;
                            break;
                        case Surface.ROTATION_270:
                            rotationDegree = 270;
                            break;
                        default:
                            // Any unlisted rotation value is passed through unchanged.
                            rotationDegree = rotation;
                            break;
                    }
                }
                if (horizontalVideo) {
                    rotationDegree += 90;
                }
            }
            mVideoView.setRotateDegree(rotationDegree);
        }
    }


    @Override
    protected void initEvents() {
        // The registered object is the only holder of the backgroundPlay flag.
        YoyoExt.getInstance().getYoyoAgent().registerVideoEvent(getVideoLifecycleEvent());
    }

    public void setVideo(boolean p2pConfig) {
        // A live room reloads through the net check and P2P setup. An offline room goes to
        // VIDEO_REST, which stops playback.
        if (RoomModel.getInstance().getRoomInfoRecord().isLive()) {  //正在直播中
            checkNetStatus(false);
            setP2PEnable(p2pConfig);
        } else {
            setVideoStatus(VIDEO_REST);
        }
    }

    public void stopVideo() {
        if (mVideoView != null) {
            mVideoView.stop();
        }
    }

    /**
     * Returns all per-stream state to its initial values before a new stream loads. A null
     * streamInfo only resets and loads nothing.
     */
    public void resetVideo(String[] streamInfo) {
        if (mVideoView != null) {
            mVideoView.stop();
            mVideoView.setStopStream(false);
        }

        videoPause = false;
        videoWidth = 4;
        videoHeight = 3;
        horizontalVideo = false;

        lastPlayTime = -1;
        lastPauseTime = -1;
        // Resetting to -1 keeps the following VIDEO_LOADING from being dropped as a repeat.
        videoStatus = -1;
        videoPrepared = false;
        isPk = false;


        if (streamInfo != null) {
            PlayerTimeLog.report("videoloading", null);
            streamData = streamInfo;
            // Integer.parseInt throws NumberFormatException if index 0 is not numeric.
            int appId = Integer.parseInt(streamInfo[0]);
            String url = streamInfo[4];
            if (!TextUtils.isEmpty(url)) {  //有302流
                // With a 302 URL, the agent resolves the stream and playback begins in
                // startWithStreamData. Without one, the whole array goes to the player through
                // VIDEO_LOADING.
                YoyoExt.getInstance().getYoyoAgent().loadPlayUrl302(appId, url, new YoyoPreloadStreamCallback() {
                    @Override
                    public void onGetStreamData(Object data, boolean unParse) {
                        startWithStreamData(data, unParse);
                    }

                    @Override
                    public void onGetFailure() {

                    }

                    @Override
                    public boolean isPrepared() {
                        // Reports prepared while force-paused. checkPreloadStream's callback
                        // reports only videoPrepared.
                        if (videoPause) {
                            return true;
                        }
                        return videoPrepared;
                    }
                });
            } else {
                setVideoStatus(VIDEO_LOADING);
            }
        }
    }

    private void checkPreloadStream() {
        if (streamData != null) {
            int appid = Integer.parseInt(streamData[0]);

            // The returned flag tells whether a cached stream was served. When it is false, the
            // normal reload path runs.
            boolean hasLoaded = YoyoExt.getInstance().getYoyoAgent().loadFirstStream(getActivity(), appid, new YoyoPreloadStreamCallback() {
                @Override
                public void onGetStreamData(Object data, boolean unParse) {
                    startWithStreamData(data, unParse);
                }

                @Override
                public void onGetFailure() {

                }

                @Override
                public boolean isPrepared() {
                    return videoPrepared;
                }
            });

            if (!hasLoaded) {
                setVideoStatus(VIDEO_LOADING);
            }
        }
    }

    /**
     * Ignored while force-paused or when unParse is false. It sets videoStatus directly, so a
     * later VIDEO_LOADING call is dropped as a repeat.
     */
    public void startWithStreamData(Object data, boolean unParse) {
        if (videoPause) {    //视频被强制关闭
            return;
        }
        if (!unParse) {
            return;
        }

        videoPause = false;
        videoStatus = VIDEO_LOADING;
        mRestLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        lastPlayTime = TimeUtil.getCurrTime();

        if (mVideoView != null) {
            mVideoView.setStopStream(false);
            mVideoView.startWithStreamData(data);
        }
    }

    /**
     * Cases that return inside the switch handle themselves. STREAM_SWITCH, RETRY_FROM_CACHE and
     * RETRY_LOADING fall through to the restart block. An unknown code only hides both overlays.
     */
    public void setVideoStatus(int status) {
        if (status != VIDEO_BUFFER_START && status != VIDEO_BUFFER_END) {
            // For example, a second VIDEO_REST returns before touching any overlay. Retry and
            // switch codes are never deduplicated.
            if ((VIDEO_LOADING == status || VIDEO_FORCE_PAUSE == status || VIDEO_REST == status || VIDEO_LOADING_FAILED == status) && videoStatus == status) {
                return;
            }
            videoStatus = status;
        }

        // Both overlays are hidden first, and each case re-shows only the one it needs.
        mLoadingLayout.setVisibility(View.GONE);
        mRestLayout.setVisibility(View.GONE);
        // Passed to the player's restart. It stays true only for VIDEO_RETRY_FROM_CACHE.
        boolean restart = true;  //是否是重新加载

        switch (status) {
            case VIDEO_REST:  //休息中
                LogUtil.e(TAG, "主播休息中");
                mRestLayout.setVisibility(View.VISIBLE);
                // Resting clears the forced pause so a later load can play.
                videoPause = false;

                if (mVideoView != null) {
                    mVideoView.setStopStream(false);
                }

                stopVideo();
                return;

            case VIDEO_LOADING: //加载视频流
                LogUtil.e(TAG, "主播直播中:");
                PlayerTimeLog.report("videoloading", null);
                videoPause = false;
                mLoadingLayout.setVisibility(View.VISIBLE);

                lastPlayTime = TimeUtil.getCurrTime();

                if (mVideoView != null) {
                    mVideoView.setStopStream(false);
                    // The player receives the whole streamData array.
                    mVideoView.reload(streamData);
                }
                return;

            case VIDEO_STREAM_SWITCH: //流切换
                LogUtil.e(TAG, "视频流切换:");
                restart = false;
                break;

            case VIDEO_RETRY_FROM_CACHE:  //从缓存中重新加载流
                LogUtil.e(TAG, "从缓存中重新加载流");
                LogUtil.e(TAG, "视频流切换:");
                break;

            case VIDEO_RETRY_LOADING:
                restart = false;
                break;

            case VIDEO_FORCE_PAUSE: //用户选择关闭视频
                LogUtil.e(TAG, "选择关闭视频");
                // videoPause stays set until VIDEO_REST, VIDEO_LOADING, reload(false) or
                // resetVideo clears it.
                videoPause = true;
                if (mVideoView != null) {
                    mVideoView.setStopStream(true);
                }
                stopVideo();
                return;
            case VIDEO_BUFFER_END:   //视频缓存结束
                LogUtil.e(TAG, "直播缓冲结束");
                // Buffer end only hides the overlays, which were already cleared above.
                checkNetStatus(false);
                return;
            case VIDEO_BUFFER_START: //视频缓存
                LogUtil.e(TAG, "直播缓冲中...");
                mLoadingLayout.setVisibility(View.VISIBLE);
                return;
            case VIDEO_LOADING_FAILED:  //获取直播流失败
                LogUtil.e(TAG, "直播加载失败");
                if (mStatusChangedCallback != null) {
                    mStatusChangedCallback.onError();
                }
                return;
            default:
                return;
        }

        //重试、流切换、从缓存加载：重新加载视频
        LogUtil.e(TAG, "直播重新加载:");
        // While force-paused the restart is skipped, although videoStatus has already been
        // updated.
        if (!videoPause) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            lastPlayTime = TimeUtil.getCurrTime();

            if (mVideoView != null) {
                mVideoView.restart(restart);
            }
        }
    }

    public void setP2PEnable(boolean enable) {
        LogUtil.e(TAG, "腾讯云x-p2p:" + enable);
        if (mVideoView != null) {
            mVideoView.setP2PEnable(enable);
        }
    }

    public void checkNetStatus(boolean show) {

    }

    public void setStatusChangedCallback(VideoStatusChangedCallback statusChangedCallback) {
        this.mStatusChangedCallback = statusChangedCallback;
    }

    public void setIsAppLive(boolean isAppLive) {
        this.isAppLive = isAppLive;
        horizontalVideo = false;

        // The width check keeps the 4:3 placeholder from counting as horizontal. For example, 4 >
        // 3, but a width of 4 fails the first test.
        if (videoWidth > 10 && isAppLive && videoWidth > videoHeight) {
            horizontalVideo = true;
        }
    }

    public void setPk(boolean PK) {
        // Applied only at the next adjustVideoSize or rotation update.
        this.isPk = PK;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the current mode so margins and rotation match the new orientation.
        adjustVideoSize(fullScreen);
    }


    //判断视频正在播放
    public boolean isPlaying() {
        if (mVideoView != null) {
            return mVideoView.isPlaying();
        }
        return false;
    }

    private void releaseVideoView(YoyoVideoView videoView) {
        if (videoView != null) {
            videoView.destory();
        }
    }


    /**
     * Nulling the field makes later calls skip the player. onDestroy uses this method.
     */
    public void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.destory();
        }
        mVideoView = null;
    }


    @Override
    public void onDestroy() {
        releaseVideoView();
        mVideoView = null;
        super.onDestroy();
    }


    public LiveVideoContainer getVideoContainer() {
        return mVideoLayout;
    }

    public void showNextNotice() {
        // Acts only in the rest state. It replaces the generic no-live text with the next notice's
        // time and title.
        if (videoStatus == VIDEO_REST && RoomModel.getInstance().getNextNotice() != null && RoomModel.getInstance().getNextNotice().getData() != null) {
            String noticeTime = getNoticeTime(RoomModel.getInstance().getNextNotice().getData().getCreateTime());
            mNextTime.setText(noticeTime);
            mNextText.setText(RoomModel.getInstance().getNextNotice().getData().getTitle());

            mNextTime.setVisibility(View.VISIBLE);
            mNextText.setVisibility(View.VISIBLE);
            mNoLiveText.setVisibility(View.GONE);
        }
    }

    /**
     * Times are in seconds; server time in milliseconds is divided by 1000. Both days are
     * formatted and parsed back to midnight values in the default time zone for comparison.
     * Example: a notice 7500 s old from the same day gives "2小时前发布". If parsing fails, only "发布"
     * is returned.
     */
    private String getNoticeTime(long createTime) {
        String time = "";
        long curTime = TimeUtil.getServerTime() / 1000;
        long nowTime = curTime - createTime;

        // A creation time equal to or later than the server time gives "刚刚".
        if (nowTime <= 0L) {
            time = "刚刚";
        } else {
            long minute = 60L;   //1分钟
            long hour = minute * 60;
            long day = hour * 24;

            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

            String currDateStr = sf.format(new Date(curTime * 1000));
            String createDateStr = sf.format(new Date(createTime * 1000));

            try {
                Date date1 = sf.parse(currDateStr);
                Date date2 = sf.parse(createDateStr);

                if (date1.getTime() == date2.getTime()) {
                    if (nowTime < minute) {
                        time = (int) nowTime + "秒前";
                    } else if (nowTime < hour) {
                        time = (int) Math.floor(nowTime / minute) + "分钟前";
                    } else {
                        time = (int) Math.floor(nowTime / hour) + "小时前";
                    }
                } else if (date1.getTime() - date2.getTime() == 24 * 3600 * 1000) {
                    time = "昨天";
                } else {
                    // Example: 200000 s divided by 86400 gives "2天前".
                    time = (int) Math.floor(nowTime / day) + "天前";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time + "发布";
    }


    private YoyoVideoPlayerLifecycleEvent getVideoLifecycleEvent() {
        // Pause and resume act only on a visible local player that is not force-paused. While
        // background play is on, they are skipped.
        return new YoyoVideoPlayerLifecycleEvent() {
            private boolean backgroundPlay = false;

            @Override
            public void resumed() {
                if (mVideoView != null && !videoPause && mVideoLayout.isVisibleLocalPlayer() && lastPauseTime != -1 && lastPlayTime != -1 && !backgroundPlay) {
                    mVideoView.resume();
                    String playPath = mVideoView.getCurrentPlayPath();
                    // A full restart on resume needs a still-live room, a known play path, and a
                    // pause no more than 10 getCurrTime units after the last play start. Otherwise
                    // resume() alone is used.
                    if ((lastPauseTime - lastPlayTime <= 10) && RoomModel.getInstance().isLive() && !TextUtils.isEmpty(playPath)) {
                        LogUtil.e(TAG, "onResume,url=" + playPath);
                        lastPlayTime = TimeUtil.getCurrTime();
                        mVideoView.start(playPath);
                    }
                }
            }

            @Override
            public void paused() {
                if (mVideoView != null && !videoPause && mVideoLayout.isVisibleLocalPlayer() && !backgroundPlay) {
                    lastPauseTime = TimeUtil.getCurrTime();
                    mVideoView.pause();
                }
            }

            @Override
            public void onStop() {
                // Unlike pause and resume, onStop ignores backgroundPlay.
                if (mVideoView != null && !videoPause && mVideoLayout.isVisibleLocalPlayer()) {
                    mVideoView.onStop();
                }
            }

            @Override
            public void eableBackgroundPlay(boolean enable) {
                // Stored for the pause and resume checks and also forwarded to the player.
                backgroundPlay = enable;
                if (mVideoView != null) {
                    mVideoView.eableBackgroundPlay(enable);
                }
            }

            @Override
            public Context context() {
                return getContext();
            }
        };
    }


    public interface VideoStatusChangedCallback {
        /**
         * Receives VIDEO_LOADING_FAILED as onError and every player buffer change as onBuffer.
         */
        void onError();

        void onBuffer(boolean buffer);
    }

    public void setVideoStateListener(VideoStateListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    public interface VideoStateListener {
        /**
         * Asked for a new live stream on player errors and on reloadStream.
         */
        void onGetLiveStream();
    }

}
