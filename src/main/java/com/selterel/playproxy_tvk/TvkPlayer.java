/*
 * Adapts a video SDK media player to the base player interface used by the rest of the proxy.
 * createPlayer builds the SDK video view and media player and registers the SDK listeners. Those
 * listeners run on SDK callback threads, so each one only packs its data into a Message for
 * messageHandler. The handler then calls the registered LzPlayerListener on the thread whose
 * Looper it was built on. start(PlayerSource) opens either a URL or a video id, and playback
 * begins by itself once the SDK reports the video is prepared. createPlayer must run before
 * setRootView, start, suspend, recover or onPause, since those use mediaPlayer with no null check.
 */
package com.selterel.playproxy_tvk;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.BaseLzMediaPlayer;
import com.selterel.playproxy.player.base.LzPlayerListener;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TvkPlayer extends BaseLzMediaPlayer {

    private IVideoViewBase videoView = null;
    private TVK_IMediaPlayer mediaPlayer = null;
    private TVK_UserInfo userInfo = null;
    private TVK_PlayerVideoInfo videoInfo = null;

    private ViewGroup containerView;
    /**
     * Passed to the SDK as the play type for id-based sources. It starts at 1 and setAVOptions can
     * only change it to 2, never back.
     */
    private int playType = 1;
    private LzPlayerListener playerListener;
    /**
     * Set on each prepare and cleared when the first-frame info code arrives, so each opened
     * source reports its first frame exactly once.
     */
    private boolean firstFrame = true;

    /**
     * Message.what values that tell messageHandler which listener produced a message.
     */
    private final int msgVideoPrepared = 1;
    private final int msgError = 2;
    private final int msgInfo = 3;
    private final int msgFinish = 4;
    private final int msgVideoSizeChanged = 5;
    private final int msgNetVideoInfo = 6;

    private TVK_IProxyFactory proxyFactory;

    public TvkPlayer(Context context) {
        super(context);
        proxyFactory = TVK_SDKMgr.getProxyFactory();
    }



    /**
     * Starts playback as soon as the SDK finishes preparing, so callers never need to call start()
     * after opening a source.
     */
    TVK_IMediaPlayer.OnVideoPreparedListener preparedListener = new TVK_IMediaPlayer.OnVideoPreparedListener() {
        @Override
        public void onVideoPrepared(TVK_IMediaPlayer tvk_iMediaPlayer) {
            if (tvk_iMediaPlayer != null) {
                firstFrame = true;
                tvk_iMediaPlayer.start();
                if (messageHandler != null) {
                    messageHandler.sendEmptyMessage(msgVideoPrepared);
                }
            }
        }
    };

    /**
     * Only the second and third integer arguments reach PlayerError; the first integer, the string
     * and the object are dropped. Returning false hands the error back to the SDK as not consumed.
     */
    TVK_IMediaPlayer.OnErrorListener errorListener = new TVK_IMediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(TVK_IMediaPlayer tvk_iMediaPlayer, int i, int i1, int i2, String s, Object o) {
            if (messageHandler != null) {
                Message message = messageHandler.obtainMessage(msgError);
                PlayerError error = new PlayerError(i1, i2);
                message.obj = error;
                messageHandler.sendMessage(message);
            }
            return false;
        }
    };

    /**
     * Remaps the SDK info codes that have a case to the codes callers expect: 21 to 701, 22 to
     * 702, 24 to 3. Any other code is still forwarded, with arg1 left at 0 from the recycled
     * message.
     */
    TVK_IMediaPlayer.OnInfoListener infoListener = new TVK_IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(TVK_IMediaPlayer tvk_iMediaPlayer, int what, Object obj) {
            boolean isHandler = false;
            if (playerListener != null) {
                //回调
                if (messageHandler != null) {
                    Message message = messageHandler.obtainMessage(msgInfo);
                    message.obj = obj;
                    switch (what) {
                        case 21:
                            message.arg1 = 701;
                            break;
                        case 22:
                            message.arg1 = 702;
                            break;
                        case 24:
                            // only the first rendered frame is reported
                            if (!firstFrame) {
                                return true;
                            }
                            message.arg1 = 3;
                            firstFrame = false;
                            break;
                    }
                    messageHandler.sendMessage(message);
                }
                isHandler = true;
            }
            // Returns false when a player listener is set and true when none is set. The early
            // return for repeat frames also returns true.
            return !isHandler;
        }
    };


    /**
     * Posts a finish message, but only if a listener is set when playback completes.
     */
    TVK_IMediaPlayer.OnCompletionListener completionListener = new TVK_IMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(TVK_IMediaPlayer tvk_iMediaPlayer) {
            //回调
            if (playerListener != null) {
                if (messageHandler != null) {
                    Message message = messageHandler.obtainMessage(msgFinish);
                    messageHandler.sendMessage(message);
                }
            }
        }
    };


    /**
     * Width and height travel in arg1 and arg2 because Message has no typed fields for them.
     */
    TVK_IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new TVK_IMediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(TVK_IMediaPlayer tvk_iMediaPlayer, int i, int i1) {
            if (playerListener != null) {
                //回调
                if (messageHandler != null) {

                    Message message = messageHandler.obtainMessage(msgVideoSizeChanged);
                    message.arg1 = i;
                    message.arg2 = i1;
                    messageHandler.sendMessage(message);
                }
            }
        }
    };

    /**
     * Turns the definition info into a JSON string. For example, entries "sd" and "hd" with "hd"
     * current give {"curDefinition":"hd","defns":["sd","hd"]}. Null list entries are skipped.
     */
    TVK_IMediaPlayer.OnNetVideoInfoListener netVideoInfoListener = new TVK_IMediaPlayer.OnNetVideoInfoListener() {
        @Override
        public void onNetVideoInfo(TVK_IMediaPlayer tvk_iMediaPlayer, TVK_NetVideoInfo tvk_netVideoInfo) {
            if (playerListener != null) {
                //回调
                if (messageHandler != null && tvk_netVideoInfo != null) {
                    ArrayList<TVK_NetVideoInfo.DefnInfo> infoList = tvk_netVideoInfo.getDefinitionList();
                    String curDefinition = tvk_netVideoInfo.getCurDefinition().getmDefn();
                    JSONArray defns = new JSONArray();
                    int size = infoList.size();
                    for (int i = 0; i < size; i++) {
                        TVK_NetVideoInfo.DefnInfo info = infoList.get(i);
                        if (info != null) {
                            defns.put(info.getmDefn());
                        }
                    }

                    // A JSON failure is logged and no message is sent, so callers get no
                    // definition info for that event.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("curDefinition", curDefinition);
                        jsonObject.put("defns", defns);

                        Message message = messageHandler.obtainMessage(msgNetVideoInfo);
                        message.obj = jsonObject.toString();
                        messageHandler.sendMessage(message);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * Registered only so the SDK has a listener; seek completion is not passed to callers.
     */
    TVK_IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new TVK_IMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(TVK_IMediaPlayer tvk_iMediaPlayer) {
        }
    };


    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * TvkPlayer. Every listener callback therefore runs on that thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages that arrive while no listener is set are dropped, not queued.
            if (playerListener != null) {
                //回调
                switch (msg.what) {
                    case msgError:
                        PlayerError error = (PlayerError) msg.obj;
                        playerListener.onError(error);
                        break;
                    case msgVideoPrepared:
                        playerListener.onVideoPrepared(new Bundle());
                        break;
                    case msgFinish:
                        playerListener.onFinish();
                        break;
                    case msgInfo:
                        int what = msg.arg1;
                        Object obj = msg.obj;
                        playerListener.onInfo(what, obj);
                        // After the first-frame info, a second info with code 10008 carries the
                        // player bundle. That bundle includes any width and height stored by an
                        // earlier size-change message.
                        if (what == 3) {
                            playerListener.onInfo(10008, getPlayerBundle().toBundle());
                        }
                        break;
                    case msgVideoSizeChanged:
                        int width = msg.arg1;
                        int height = msg.arg2;
                        //update bundle
                        getPlayerBundle().put("VIDEO_WIDTH", width);
                        getPlayerBundle().put("VIDEO_HEIGHT", height);
                        playerListener.onVideoSizeChanged(width, height);
                        break;
                    case msgNetVideoInfo:
                        String info = (String) msg.obj;
                        if (!TextUtils.isEmpty(info)) {
                            playerListener.onInfo(10007, info);
                        }
                        break;
                }
            }
        }
    };

    /**
     * If is_video is 1, later id-based opens use play type 2. Loopback is applied only when the
     * media player already exists, so calling this before createPlayer leaves the loopback setting
     * unapplied.
     */
    @Override
    public void setAVOptions(AVOptions options) {
        int isVideo = options.getInteger("is_video");
        int isLoopBack = options.getInteger("is_isloopback");
        options.getInteger("mediacodec");
        if (isVideo == 1) {
            playType = 2;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setLoopback(isLoopBack == 1 ? true : false);
        }
    }

    /**
     * The video view is always created. The media player gets it only when the config has a root
     * view; otherwise it is attached later by setRootView or start.
     */
    @Override
    public void createPlayer(Config config) {
        super.createPlayer(config);
        videoView = proxyFactory.createVideoView_Scroll(context);
        ViewGroup rootView = config.getRootView();
        mediaPlayer = proxyFactory.createMediaPlayer(context, rootView != null ? videoView : null);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnVideoPreparedListener(preparedListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnNetVideoInfoListener(netVideoInfoListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        ((View) videoView).requestFocus();
        // Adds the view through the base class so it appears in the current root, if there is one.
        addRootView(((View) videoView));
    }

    /**
     * Re-adds the view to the new root and attaches or detaches the player's output to match: a
     * null root detaches it.
     */
    @Override
    public void setRootView(ViewGroup root) {
        super.setRootView(root);
        addRootView(((View) videoView));
        mediaPlayer.updatePlayerVideoView(root != null ? videoView : null);
    }

    /**
     * Reattaches the view before resuming, because onPause or background pause may have detached
     * it.
     */
    @Override
    public void start() {
        mediaPlayer.updatePlayerVideoView(videoView);
        mediaPlayer.start();
    }

    /**
     * x86 devices are refused before the player is touched. The check also matches "x86_64", since
     * it tests for the substring.
     */
    @Override
    public void start(PlayerSource playerSource) {
        if (isX86()) {
            if (playerListener != null) {
                playerListener.onError(new PlayerError(-1, "x86不支持"));
            }
            return;
        }
        mediaPlayer.updatePlayerVideoView(videoView);
        String url = playerSource.getUrl();
        long currentPosition = playerSource.getPosition();
        try {
            // A non-empty URL wins over the tag. The source position is the start offset, and the
            // player's current duration is passed as the last argument.
            if (!TextUtils.isEmpty(url)) {
                mediaPlayer.openMediaPlayerByUrl(context, url, currentPosition, mediaPlayer.getDuration());
                return;
            }
            // With no URL, the tag's string form serves as both vid and cid, and the source format
            // is the default definition. Login cookie and uin are set empty on every call.
            Object tag = playerSource.getTag();
            if (tag != null) {
                String vid = String.valueOf(tag);
                if (null == userInfo) {
                    userInfo = new TVK_UserInfo();
                }
                if (null == videoInfo) {
                    videoInfo = new TVK_PlayerVideoInfo();
                }
                userInfo.setLoginCookie("");
                userInfo.setUin("");
                videoInfo.setDrm(false);
                videoInfo.setVid(vid);
                videoInfo.setCid(vid);
                videoInfo.setPlayType(playType);
                String defaultDefition = playerSource.getFormat();
                mediaPlayer.openMediaPlayer(context, userInfo, videoInfo, defaultDefition, currentPosition, mediaPlayer.getDuration());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when there is neither a URL nor a tag, or when opening threw. Either way callers
        // get error -2.
        if (playerListener != null) {
            playerListener.onError(new PlayerError(-2, "播放数据异常"));
        }
    }

    /**
     * The long position is cast to int, so values above Integer.MAX_VALUE wrap around.
     */
    @Override
    public void seekTo(long currentPosition) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) currentPosition);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Detaches the view from its current parent first. The parent is kept in containerView, and a
     * parent recorded on an earlier release is used again if the view now has none.
     */
    @Override
    public void release() {
        if (videoView != null && ((View) videoView).getParent() instanceof ViewGroup) {
            containerView = (ViewGroup) ((View) videoView).getParent();
        }
        if (videoView != null && containerView != null) {
            containerView.removeView((View) videoView);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Pending messages are cleared only when a media player existed. Once they are
            // cleared, no queued callback reaches the listener after release.
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
        }
    }


    @Override
    public void suspend() {
        mediaPlayer.pause();
    }

    @Override
    public void recover() {
        mediaPlayer.start();
    }

    /**
     * With background play on, only the view is detached and audio keeps playing. Without it,
     * playback pauses.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null) {
            if (eableBackgroundPlay) {
                mediaPlayer.updatePlayerVideoView(null);
            } else {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Always reattaches the view, but restarts playback only if pause() had paused it, that is,
     * when background play is off.
     */
    @Override
    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.updatePlayerVideoView(videoView);
            if (!eableBackgroundPlay) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Detaches the view without pausing. onStop decides whether playback stops.
     */
    @Override
    public void onPause() {
        mediaPlayer.updatePlayerVideoView(null);
    }

    @Override
    public void onStop() {
        if (mediaPlayer != null && !eableBackgroundPlay) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setAudioMute() {
        if (mediaPlayer != null) {
            mediaPlayer.setOutputMute(true);
        }
    }

    @Override
    public void setAudioUnMute() {
        if (mediaPlayer != null) {
            mediaPlayer.setOutputMute(false);
        }
    }

    /**
     * Each query below returns false or 0 before createPlayer, instead of failing.
     */
    @Override
    public boolean isMute() {
        return mediaPlayer == null ? false : mediaPlayer.getOutputMute();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPostion() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPostion();
    }

    /**
     * Maps ratio 1 to axis mode 2 and ratio 2 to mode 1. Ratios 0, 3 and 4 all use mode 0, and any
     * other value is ignored. The guard checks videoView, but the call goes to mediaPlayer.
     */
    @Override
    public void setDisplayAspectRatio(int ratio) {
        if (videoView != null) {
            switch (ratio) {
                case 0:
                    mediaPlayer.setXYaxis(0);
                    break;
                case 1:
                    mediaPlayer.setXYaxis(2);
                    break;
                case 2:
                    mediaPlayer.setXYaxis(1);
                    break;
                case 3:
                    mediaPlayer.setXYaxis(0);
                    break;
                case 4:
                    mediaPlayer.setXYaxis(0);
                    break;
            }
        }
    }

    /**
     * The SDK version gets a "tx_" prefix.
     */
    @Override
    public String getVersion() {
        return "tx_" + TVK_SDKMgr.getSdkVersion();
    }

    @Override
    public void setLzPlayerListener(LzPlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Reads the deprecated primary-ABI field, so only the first ABI a device reports is checked.
     */
    public static boolean isX86() {
        return android.os.Build.CPU_ABI.contains("x86");
    }
}
