/*
 * Plays a people-video stream in a room screen built on BaseCameraVideoActivity. On start it
 * fetches the video record by playId and copies its room id, stream URL, author and title into
 * inherited fields. It then starts playback of that URL and fetches the room info, retrying on
 * failure, before binding it. PlayerListener reacts to player events: preparation restores the
 * paused or playing state, completion shows the end view, info codes toggle the loading indicator,
 * and size changes adjust the video rotation. OrientationHelper reports device tilt, the listener
 * requests a screen orientation, and onConfigurationChanged then rotates the video using the
 * stored tilt angle.
 */
package com.selterel.tga.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.calvavel.player.VideoPlayer;
import cn.calvavel.player.listener.SimplePlayerListener;
import cn.calvavel.player.model.PlayerError2;
import cn.calvavel.player.model.UrlPlayInfo;
import cn.calvavel.player.util.OrientationHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.PeopleVideo;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.R;
import com.selterel.livearch.utils.ToastUtils;
import com.selterel.tga.clean.liveroom.player.LiveRoomPlayerFactory;
import com.selterel.tga.clean.liveroom.player.PlayerConfigurator;
import com.selterel.tga.clean.rx.RetryWithDelay;
import com.selterel.tga.clean.rx.transformer.LifecycleTransformer;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.view.shareview.SharedView;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.android.ScreenUtil;

import retrofit2.Response;

import rx.functions.Action1;

public class QNCameraVideoActivity extends BaseCameraVideoActivity {

    /**
     * Created in createPlayer and registered as the player's callback before anything is played.
     */
    private PlayerListener playerListener;
    private static final String TAG = QNCameraVideoActivity.class.getSimpleName();

    private OrientationHelper orientationHelper;
    /**
     * Last tilt angle reported by orientationListener; onConfigurationChanged passes it to
     * updateOrientation.
     */
    private int rotation;

    @Override
    protected void setLiveState(boolean isLive) {
        player.setLiveMode(isLive);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qn_camera;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When playId is 0 and a handler exists, no video record is requested and the handler gets
        // message 5. If playId is 0 but handler is null, the fetch still runs with id 0.
        super.initView(savedInstanceState);
        pageName = TAG;
        initSubscribe();
        showLoading();
        if (playId == 0 && handler != null) {
            handler.sendEmptyMessage(5);
        } else {
            exitIfAnchorAway();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Retry from the no-network error view: hide the error, show loading again and repeat the
        // video-record fetch.
        if (v.getId() == R.id.ly_nowifi) {
            playerView.getErrorView().setVisibility(View.GONE);
            showLoading();
            exitIfAnchorAway();
        }
    }

    @Override
    protected VideoPlayer createPlayer() {
        VideoPlayer.Options config = new VideoPlayer.Options();
        // These flags are assigned through the class, so they are static and shared by every
        // Options object. Only the config instance goes through PlayerConfigurator, whose
        // playerType picks the player implementation.
        VideoPlayer.Options.debug = AppConfig.PLAYER_DEBUG;
        VideoPlayer.Options.hardwareDecode = true;
        VideoPlayer.Options.autoReconnect = true;
        VideoPlayer.Options.keepScreenOn = true;
        VideoPlayer.Options.logEnabled = AppConfig.PLAYER_LOG;
        PlayerConfigurator.apply(config);
        playerListener = new PlayerListener();
        // The player is stored in the inherited field and also returned. Its callback is set here
        // so no prepare or info event is missed.
        player = LiveRoomPlayerFactory.create(this, config.playerType);
        player.setCallback(playerListener);
        return player;
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.buffering_indicator);
        shareView = new SharedView<>(this);
        coverImage = (SimpleDraweeView) findViewById(R.id.video_bg);
        // 横竖屏监听
        orientationHelper = new OrientationHelper();
        // The helper is enabled here and again in onResume, disabled in onPause, and released in
        // onDestroy.
        orientationHelper.init(this);
        orientationHelper.setListener(orientationListener);
        orientationHelper.enable();
    }

    private void exitIfAnchorAway() {
        // On success the record is stored and readIntentExtras runs. On failure loading stops and
        // the error view appears, whose ly_nowifi click repeats this request.
        ApiClient.getInstance().getPeopleVideo(playId, new ApiCallback() {
            @Override
            public void success(Object result, Response response) throws Exception {
                super.success((PeopleVideo) result, response);
                QNCameraVideoActivity.this.peopleVideo = (PeopleVideo) result;
                readIntentExtras();
            }

            @Override
            public void failure(int statusCode, Object errorResult) throws Exception {
                super.failure(statusCode, errorResult);
                hideLoading();
                //获取视频信息失败,显示错误界面,并给出Toast提示.
                playerView.getErrorView().setVisibility(View.VISIBLE);
                ToastUtils.show(activity, "获取视频信息失败！");
            }
        });
    }

    /**
     * Copies the fetched record into the inherited fields and starts playback. The room-info
     * request runs even when peopleVideo is null, using whatever roomId already holds.
     */
    private void readIntentExtras() {
        if (peopleVideo != null) {
            roomId = peopleVideo.getRoomId();
            loadOnlineCount();
            // A null flash URL becomes an empty string, so setPlatformIcon's contains check cannot
            // fail and playback is skipped below.
            avatarUrl = peopleVideo.getFlashUrl() != null ? peopleVideo.getFlashUrl() : "";
            setPlatformIcon(avatarUrl);
            authorId = peopleVideo.getUserId();
            // The follow button is hidden only when the logged-in uid equals the author id as a
            // string (a signed-out viewer has no uid).
            if (String.valueOf(authorId).equals(LoginManager.getUserInfo().uid)) {
                playerView.followView.setVisibility(View.GONE);
            } else {
                playerView.followView.setVisibility(View.VISIBLE);
            }
            LogUtil.d("videoInfoSuccess ------mVideoPath is " + avatarUrl);
            // The title is skipped when null or equal to the literal text "null"; otherwise it is
            // parsed as HTML before display.
            if (peopleVideo.getTitle() != null && !"null".equals(peopleVideo.getTitle())) {
                playerView.titleView.setText(Html.fromHtml(peopleVideo.getTitle()));
            }
        }
        LogUtil.d("-------video path is " + avatarUrl);
        if (!TextUtils.isEmpty(avatarUrl)) {
            bindPlayerListeners();
        }
        if (peopleVideo != null) {
            // The item count becomes startTime, the like total that onProgressChanged scales.
            startTime = peopleVideo.getItemCount();
        }
        sendChatMessage();
    }

    /**
     * 设置平台Icon
     */
    private void setPlatformIcon(String mUri) {
        Drawable drawable = null;
        // The icon is chosen by a substring of the stream URL. When neither marker occurs, the
        // title's existing compound drawables stay as they were.
        if (mUri.contains("hlstime2")) {
            drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.icon_ios);
        } else if (mUri.contains("hlstime3")) {
            drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.icon_android);
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; the 2 dp padding is converted to pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playerView.titleView.setCompoundDrawables(null, null, drawable, null);
            playerView.titleView.setCompoundDrawablePadding(ScreenUtil.dip2px(activity, 2));
        }
    }

    /**
     * 停止当前播放并播放新的视频地址
     */
    private void bindPlayerListeners() {
        // Does nothing without a player; any current playback is stopped before the new URL source
        // is played.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            UrlPlayInfo dataSource = new UrlPlayInfo();
            dataSource.setUrl(avatarUrl);
            player.play(dataSource);
        }
    }

    /**
     * 获取房间信息，失败时重试
     */
    private void sendChatMessage() {
        // On success the room info is stored, bound to the views and followed by syncSubscribe.
        // onError shows a toast only after the retrying stream finally fails.
        ApiClient.getInstance()
                .getRoomInfo(roomId)
                .compose(new LifecycleTransformer<LivingRoomInfo>(activity).create())
                .retryWhen(new RetryWithDelay(-2, new Action1() {
                    @Override
                    public void call(Object o) {
                        // The retry callback may run off the main thread, so the toast is posted
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(activity, "获取房间信息失败，正在重试...");
                            }
                        });
                    }
                }))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext((LivingRoomInfo) o);
                        LogUtil.d("@@@@\u3000getRoomInfo----------- " + ((LivingRoomInfo) o).toString());
                        roomInfo = (LivingRoomInfo) o;
                        bindRoomInfo();
                        syncSubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(activity, "获取房间信息失败！");

                    }
                });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The like count eases along a quarter sine of progress/1000. With startTime 100, progress
        // 500 gives round(sin(π/4)·100) = 71 and progress 1000 gives 100.
        int count = (int) Math.round(Math.sin(1.5707963267948966D * (progress / 1000.0F)) * startTime);
        likeText.setText(String.valueOf(count));
        // On the first change after a saved position, that position becomes the baseline instead
        // of 0 and is then cleared.
        if (tipCount == 0 && position > 0) {
            tipCount = position;
            position = 0;
        }
        // Hearts are sent only for growth not caused by the user. From tipCount 71 to count 80
        // that is 9 hearts, and position records 80.
        if (tipCount < count && !fromUser) {
            int giftCount = count - tipCount;
            playerView.likeView.sendHearts(giftCount);
            position = count;
        }
        if (!player.isPlaying() && playerView.likeView != null) {
            playerView.likeView.stopAnimation();
        }
        // Always updated, so the next call compares against this count, including drops after a
        // user seek.
        tipCount = count;
    }

    @Override
    public void updateShareView() {
        if (shareView == null) {
            return;
        }
        // Sharing needs the room info; until sendChatMessage has stored it, this does nothing.
        if (shareView != null && roomInfo != null) {
            shareView.share(playerView, roomInfo.getDomain(), roomInfo.getRoomName(), roomInfo.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
        if (orientationHelper != null) {
            orientationHelper.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The playback position is saved only while the video has not completed.
        if (!playerView.isCompleted()) {
            lastPosition = player.getCurrentPosition();
        }
        if (orientationHelper != null) {
            orientationHelper.disable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
        if (orientationHelper != null) {
            orientationHelper.release();
            orientationListener = null;
            // The listener references are cleared after release so the helper cannot call back
            // into a destroyed activity.
            orientationHelper.setListener((OrientationHelper.OnOrientationListener) null);
            orientationHelper = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        player.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareView != null) {
            shareView.dismiss();
        }
        // Portrait maps to mode 1 and landscape to mode 0, matching the branches in
        // orientationListener.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationHelper.setMediaPlayMode(1);
        } else {
            orientationHelper.setMediaPlayMode(0);
        }
        updateOrientation(newConfig, rotation);
    }

    /**
     * 根据屏幕方向设置视频旋转角度
     */
    public void updateOrientation(Configuration config, int orientation) {
        // The orientation argument is the tilt angle, not a Configuration constant. Portrait gives
        // 0, or 270 when reversed. Landscape at angle 90 gives 270, or 180 when reversed. Any
        // other landscape angle gives 90, or 0 when reversed.
        boolean reverse = player.isRotationReversed();
        player.getRotation();
        int rotation;
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (reverse) {
                rotation = 270;
            } else {
                rotation = 0;
            }
            player.setRotation(rotation);
        } else {
            if (orientation == 90) {
                if (reverse) {
                    rotation = 180;
                } else {
                    rotation = 270;
                }
                player.setRotation(rotation);
            } else {
                if (reverse) {
                    rotation = 0;
                } else {
                    rotation = 90;
                }
                player.setRotation(rotation);
            }
        }
    }

    /**
     * The angle is stored before any request so the following onConfigurationChanged sees it. Mode
     * 0 in portrait requests reverse landscape at angle 90 and landscape otherwise. Mode 1 in
     * landscape requests portrait. Nothing is requested when the screen already matches.
     */
    OrientationHelper.OnOrientationListener orientationListener = new OrientationHelper.OnOrientationListener() {
        @Override
        public void onOrientation(int mediaPlayMode, int orientation) {
            rotation = orientation;
            LogUtil.d("onOrientation:mediaPlayMode:" + mediaPlayMode + "orientation:" + orientation);
            int currentOrientation = getResources().getConfiguration().orientation;
            if (mediaPlayMode == 0) {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (orientation == 90) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            } else if (mediaPlayMode == 1 && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };

    private class PlayerListener extends SimplePlayerListener {

        @Override
        public void onPrepared(Bundle bundle) {
            super.onPrepared(bundle);
            LogUtil.i("onPrepare");
            hideLoading();
            // The first preparation after visible was set closes the panel once and clears the
            // flag.
            if (visible) {
                visible = false;
                playerView.setPanelOpen(false);
            }
            // A view state of 3 pauses the freshly prepared player and stops the hearts. States 1
            // and 2 are normalised to 2, chat resumes and the player is paused then resumed. Both
            // branches post handler message 1 after one second.
            if (playerView.getPlayerState().getState() == 3) {
                playerView.refreshController();
                player.pause();
                LogUtil.d("---paly state is pausing ");
                if (playerView.likeView != null) {
                    playerView.likeView.stopAnimation();
                }
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (playerView.getPlayerState().getState() == 2 || playerView.getPlayerState().getState() == 1) {
                LogUtil.d("-------play state is playing ");
                playerView.getPlayerState().setState(2);//重新resume or start时,设置成播放状态
                playerView.getStartBtn().setImageDrawable(getResources().getDrawable(R.drawable.ic_room_controller_pause));
                playerView.refreshController();
                if (chatManager != null) {
                    chatManager.resume();
                }
                player.pause();
                player.resume();
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }

        @Override
        public void onCompletion() {
            // Guarded by isCompleted, so repeated completion callbacks are ignored. The same flag
            // stops onPause from saving a position.
            if (!playerView.isCompleted()) {
                LogUtil.i("IMediaPlayer.OnCompletionListener 1");
                playerView.setCompleted(true);
                hideLoading();
                LogUtil.d("------onComplete");
                LogUtil.i("IMediaPlayer.OnCompletionListenergit 2");
                playerView.showCompletedView();
                if (chatManager != null) {
                    chatManager.onVideoCompleted();
                }
                playerView.setOnPlayerControllerState(null);
            }
        }

        @Override
        public void onError2(PlayerError2 errorInfo) {
            super.onError2(errorInfo);
        }

        @Override
        public void onInfo(int id, Object obj, int angle) {
            super.onInfo(id, obj, angle);
            LogUtil.i("onInfo msg=" + id + ", extra=" + obj);
            switch (id) {
                // Code 260 shows loading unless the view state is 3. Code 261 hides loading, and
                // 265 is only logged.
                case 260:
                    showLoading();
                    if (playerView.getPlayerState().getState() == 3) {
                        hideLoading();
                    }
                    break;
                case 261:
                    hideLoading();
                    break;
                case 265:
                    LogUtil.d("------AUDIO RENDING START ---");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            LogUtil.d("------mVideoPath11111111111111111 is w:" + width + "h:" + height);
            int rotation;
            // A square video counts as portrait. On a portrait screen, a 1280x720 video gets
            // rotation 270 and a portrait video 0. On a landscape screen, a landscape video gets 0
            // and a portrait video 90.
            boolean isLandscape = width > height;
            int currentConfig = getResources().getConfiguration().orientation;
            int lastRotation = player.getRotation();
            if (currentConfig == Configuration.ORIENTATION_PORTRAIT) {
                if (isLandscape) {
                    rotation = 270;
                } else {
                    rotation = 0;
                }
            } else {
                if (isLandscape) {
                    rotation = 0;
                } else {
                    rotation = 90;
                }
            }
            // Rotation is set only when it differs from the player's current value, so repeated
            // size events with the same shape change nothing.
            if (lastRotation != rotation) {
                player.setRotation(rotation);
                LogUtil.d("onVideoSizeChanged: w:" + width + "h:" + height + "|lastRotation" + lastRotation + "|rotation:" + rotation);

            }
        }
    }
}
