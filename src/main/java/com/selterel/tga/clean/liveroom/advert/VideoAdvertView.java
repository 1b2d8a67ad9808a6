/*
 * Plays a downloaded video advert over a container in the live room and tears it down when it
 * ends. show downloads the file, then adds this view to the container and starts a local LzPlayer
 * inside it. Once the player is prepared, it may stop the live stream, then enables the clickable
 * panel, starts a seconds countdown and sends show and monitor reports. Playback end, a player
 * error or the countdown reaching zero all lead to finishAdvert. That releases the player, deletes
 * the file, removes the view and may restart the live stream through the media controller.
 * advertShown turns true only on prepare, and it gates later shows, the attach step and the close
 * report.
 */
package com.selterel.tga.clean.liveroom.advert;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.VideoAdvertEntity;
import com.selterel.livearch.layout.relative.MvpRelativeLayout;
import com.selterel.livearch.view.MvpView;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.router.Router;
import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.player.LivePlayer;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.playproxy.reconnection.DefRetryManager;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoAdvertView extends MvpRelativeLayout implements MvpView {

    private FrameLayout playerContainer;
    private LzPlayer player;
    private View advertPanel;
    private TextView countdownText;
    private ImageView volumeButton;
    private LiveMediaController mediaController;
    private LivePlayer livePlayerRef;
    private ImageView fullscreenButton;

    private boolean advertShown;
    private VideoAdvertEntity advertEntity;
    private Disposable countdownDisposable;
    private int roomId;
    private File videoFile;

    @Override
    protected Presenter createPresenter(LifecycleRegistry lifecycleRegistry) {
        return createPresenterFor(lifecycleRegistry);
    }

    public VideoAdvertView(Context context) {
        this(context, null);
    }

    public VideoAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected VideoAdvertPresenter createPresenterFor(LifecycleRegistry lifecycleRegistry) {
        return new VideoAdvertPresenter(lifecycleRegistry, this);
    }

    @Override
    protected void initView() {
        super.initView();

        playerContainer = (FrameLayout) findViewById(R.id.video_advert_player);
        advertPanel = findViewById(R.id.video_advert_panel);
        fullscreenButton = (ImageView) findViewById(R.id.img_full);
        countdownText = (TextView) findViewById(R.id.tv_countdown_time);
        volumeButton = (ImageView) findViewById(R.id.img_volume);
        // Sets the full-screen button for the orientation at inflation; onConfigurationChanged
        // keeps it current afterwards.
        updateFullscreenVisibility();
    }

    private void updateFullscreenVisibility() {
        if (fullscreenButton != null) {
            // If the device reports neither landscape nor portrait, visibility is left as it was.
            if (ScreenUtil.isLandscape(getContext())) {
                fullscreenButton.setVisibility(View.GONE);
            } else {
                if (ScreenUtil.isPortrait(getContext())) {
                    fullscreenButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so every touch is consumed by the advert and never reaches views
        // beneath it.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.img_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaController != null) {
                    mediaController.onBackPressed();
                }
            }
        });

        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaController != null) {
                    // Acts only when the controller reports screen mode 1. It switches to mode 0
                    // and hides the control panel; in any other mode the button does nothing.
                    if (mediaController.getScreenMode() == 1) {
                        mediaController.setScreenMode(0);
                        mediaController.showControlPanel(false);
                    }
                }
            }
        });

        volumeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice));
        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon follows the mute state being switched to: the no-voice icon while
                // muted, the voice icon once sound is back.
                if (player.isMute()) {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice));
                    player.setAudioUnMute();
                } else {
                    volumeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_no_voive));
                    player.setAudioMute();
                }
            }
        });
    }

    public void show(final VideoAdvertEntity entity, final ViewGroup container) {
        // advertShown turns true only after the player is prepared, so repeated calls before then
        // each start a download. The callback's own checks let just the first finished download
        // attach and play.
        if (!advertShown) {
            advertEntity = entity;
            loadRoomId();
            DownloadVideoAdvert downloadVideoAdvert = new DownloadVideoAdvert(getContext());
            downloadVideoAdvert.downloadVideo(entity.getAdvertisingUrl(), new DownloadVideoAdvert.OnDownloadFinishListener() {
                @Override
                public void onDownloaded(File file) {
                    if (container == null || advertShown) {
                        return;
                    }
                    // Skips a file that arrives while this view is already attached somewhere.
                    if (getParent() == null) {
                        updateFullscreenVisibility();
                        container.addView(VideoAdvertView.this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        playVideo(file, entity.getDuration(), entity.getTargetUrlCode());
                    }
                }
            });
        }
    }

    /**
     * Any null along the view model chain is caught. roomId then keeps its previous value, 0 on
     * first use, and that value goes into the analytics reports.
     */
    private void loadRoomId() {
        try {
            RoomViewModel viewModel = ViewModelProvider.of(getContext(), RoomViewModel.class);
            RoomModel model = (RoomModel) viewModel.getLiveData().getValue();
            roomId = model.getRoomId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void playVideo(File file, final int duration, final String targetUrlCode) {
        // The player object is reused across adverts, but createPlayer runs each time with a fresh
        // config bound to playerContainer.
        if (player == null) {
            player = new LzPlayer(getContext());
        }
        videoFile = file;

        Config config = new Config.Builder()
                .setRootView(playerContainer)
                .setPlayerType(6)
                .setRetryManager(new DefRetryManager(getContext()))
                .build();
        player.createPlayer(config);
        player.setDisplayAspectRatio(0);
        AVOptions options = new AVOptions();
        options.setInteger("window-auto-rotate", 0);
        options.setInteger("is_video", 0);
        player.setAVOptions(options);

        player.setPlayerListener(new OnPlayerListener() {
            @Override
            public void onVideoPrepared(Bundle bundle) {
                super.onVideoPrepared(bundle);
                LogUtil2.log("直播播放器停止");
                // Stops the live player unless its state is 3. finishAdvert checks the same state
                // before asking the controller to restart the stream.
                if (livePlayerRef != null && livePlayerRef.getPlayStatus().getState() != 3) {
                    livePlayerRef.stop();
                }

                // This is the only place the flag turns true, so reports and the countdown start
                // only after playback is ready.
                advertShown = true;

                setupPanelClick(targetUrlCode);
                startCountdown(duration);
                reportShow();
                sendMonitorReport();
            }

            @Override
            public void onError(PlayerError error) {
                super.onError(error);
                finishAdvert();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishAdvert();
            }
        });

        PlayerSource playerSource = new PlayerSource();
        // Plays the downloaded local file, not the remote advert URL.
        playerSource.setUrl("file://" + file.getAbsolutePath());
        player.start(playerSource);
    }


    private void setupPanelClick(final String targetUrlCode) {
        playerContainer.setBackgroundColor(Color.BLACK);
        advertPanel.setVisibility(View.VISIBLE);
        advertPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty target code, a click neither reports nor opens anything.
                if (!TextUtils.isEmpty(targetUrlCode)) {
                    reportClick();
                    Router.open(getContext(), targetUrlCode, "");
                }
            }
        });
    }

    /**
     * Undoes setupPanelClick and restores sound and the voice icon, so the next advert starts
     * unmuted with a clear background.
     */
    private void resetPlayerState() {
        if (playerContainer == null || advertPanel == null) {
            return;
        }
        playerContainer.setBackgroundColor(Color.parseColor("#00000000"));
        advertPanel.setVisibility(View.GONE);
        advertPanel.setOnClickListener(null);
        volumeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.btn_voice));
        if (player != null) {
            player.setAudioUnMute();
        }
    }


    private void startCountdown(final int duration) {
        if (player == null) {
            return;
        }

        // Whole seconds, truncated: a 15500 ms video gives 15.
        final int totalSeconds = (int) (player.getDuration() / 1000);

        LogUtil2.log("视频时长－－－－＞" + totalSeconds);

        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // This equals min(total, duration). With total 30 and duration 10, max(20,
                        // 0) is 20 and remain is 10, so at position 4 s it emits 6. With duration
                        // 40, remain stays 30, so the countdown never exceeds the video length.
                        int remainSec = totalSeconds - Math.max(totalSeconds - duration, 0);
                        return remainSec - (int) (player.getCurrentPostion()/1000);
                    }
                })
                .compose(new ComposeTransformer<Integer>())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer seconds) throws Exception {
                        // Negative values are not displayed.
                        if (countdownText != null&&seconds>=0) {
                            countdownText.setText(seconds+"");
                        }

                        // At zero or below, the player is stopped and the advert ends even if the
                        // video itself has not finished.
                        if (seconds <= 0) {
                            if (player != null) {
                                player.stop();
                            }
                            finishAdvert();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (fullscreenButton != null) {
            // Same rule as updateFullscreenVisibility, but driven by the new configuration rather
            // than by querying the screen.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fullscreenButton.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullscreenButton.setVisibility(View.GONE);
            }
        }
    }

    private void finishAdvert() {
        // Clearing the flag first lets a later show run again, and it means onDestroy will not
        // report a close for an advert that has already ended.
        advertShown = false;
        resetPlayerState();

        if (player != null) {
            player.release();
        }

        deleteVideoFile();

        // Only a ViewGroup parent can remove the view; otherwise it stays where it is.
        ViewParent viewParent = getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(this);
        }

        // Hands the live stream back to the media controller unless the live player's state is 3.
        if (livePlayerRef != null && livePlayerRef.getPlayStatus().getState() != 3) {
            mediaController.restartStream(true);
        }

        // Disposing stops further ticks, so the countdown cannot call finishAdvert again
        // afterwards.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.video_advert_view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released whenever the view leaves the window, including after finishAdvert
        // removes it.
        if (player != null) {
            player.release();
        }
    }

    public void setLivePlayer(LivePlayer livePlayer) {
        this.livePlayerRef = livePlayer;
    }

    public void setLiveMediaController(LiveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public boolean isAdvertShown() {
        return advertShown;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (livePlayerRef != null) {
            // Clears the live player's play-on-resume setting on every resume, whether or not an
            // advert is playing.
            livePlayerRef.setPlayOnResume(false);
        }

        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the downloaded file. A close is reported only if the advert was still showing at
        // destroy time, because finishAdvert clears advertShown.
        deleteVideoFile();
        reportClose();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    private void deleteVideoFile() {
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
    }

    private void reportShow() {
        if (advertEntity != null) {
            Analytics.reportAdvertShow(roomId, advertEntity.getAid());
        }
    }

    private void reportClick() {
        if (advertEntity != null) {
            Analytics.reportAdvertClick(roomId, advertEntity.getAid());
        }
    }

    private void reportClose() {
        if (advertShown && advertEntity != null) {
            Analytics.reportAdvertClose(roomId, advertEntity.getAid());
        }
    }

    private void sendMonitorReport() {
        // Skipped when the entity has no monitor code or no presenter has been created.
        if (advertEntity != null && !TextUtils.isEmpty(advertEntity.getMonitorCode())) {
            if (presenter != null) {
                ((VideoAdvertPresenter) presenter).reportMonitor(advertEntity.getMonitorCode());
            }
        }
    }
}
