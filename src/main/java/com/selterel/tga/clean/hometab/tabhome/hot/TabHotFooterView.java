/*
 * Shows a footer advert as an image and swaps in playback of a locally downloaded advert video,
 * with play, pause, mute and detail controls. bind resets playback, loads the image and starts an
 * asynchronous download. The download's file path reaches videoPath on the main thread, and
 * FooterCallback.onVideoReady is then notified. resumePlayer plays that file only once the path is
 * known, and otherwise keeps the image. pausePlayer, hideAdVideo and a type 2 VideoEvent from
 * EventBus return the view to the image. The views and player created in initViews must exist
 * before bind or any playback method runs.
 */
package com.selterel.tga.clean.hometab.tabhome.hot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.common.VideoAdverts;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.reconnection.NothingRetryManager;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.report.PlayerState;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.event.VideoEvent;
import com.selterel.tga.clean.update.AdResourceDownloader;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Footer advert view: shows the advert image, plays the downloaded advert video in place of it,
 * and reports playback to Analytics. The shared PlayerState.state.adState is 2 after
 * resumePlayer starts a video and 3 after pausePlayer or resetPlayer; each method returns early if
 * that value is already its own target.
 */
public class TabHotFooterView extends BaseRelativeLayout implements View.OnClickListener {
    private ImageView volumeButton;
    private FrameLayout videoContainer;
    private View detailContainer;
    private LzPlayer player;
    private View playButton;
    private SimpleDraweeView backgroundImage;
    private View videoLayout;
    private VideoAdverts advert;
    /**
     * Absolute path of the downloaded video. loadAdVideo's subscriber sets it and resetPlayer
     * clears it, and resumePlayer plays only when it is non-empty.
     */
    private String videoPath;
    /**
     * startVideo sets this and resetPlayer clears it. Because pausePlayer shows the play button
     * only when it is true, pausing before any playback leaves the button hidden.
     */
    private boolean videoStarted = false;
    /**
     * True after the user pauses by tapping the video area. Resume taps and resetPlayer clear it,
     * and callers read it through isPausedByUser.
     */
    private boolean pausedByUser = false;
    /**
     * Holds the user's mute choice across startVideo calls, because onVideoPrepared applies it
     * again to each new playback.
     */
    private boolean audioUnmuted = false;
    /**
     * Position passed to every Analytics report and to the network event JSON.
     */
    private int index;
    private View footerAdView;
    private FooterCallback callback;
    /**
     * Gate for pausePlayer and resumePlayer: true from bind until hideAdVideo.
     */
    private boolean adInflated = false;
    private TabHotPresenter presenter;

    public TabHotFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabHotFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets presenter, which resumePlayer calls before starting a video.
     */
    public TabHotFooterView(Context context, TabHotPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_home_hot_footer;
    }

    public boolean isPausedByUser() {
        return pausedByUser;
    }

    @Override
    public void onClick(View v) {
        // Flips mute on the live player, records the choice for later playbacks and swaps the icon
        // to match.
        if (v.getId() == R.id.iv_volume) {
            if (player.isMute()) {
                player.setAudioUnMute();
                audioUnmuted = true;
                volumeButton.setImageResource(R.drawable.ic_advert_video_volume_open);
            } else {
                audioUnmuted = false;
                player.setAudioMute();
                volumeButton.setImageResource(R.drawable.ic_advert_video_volume_close);
            }
        } else if (v.getId() == R.id.fl_video) {
            // When the player reports state 3 the tap resumes, and any other state pauses. Both
            // branches report the new playing flag.
            if (player.getState().getplayerstate() == 3) {
                pausedByUser = false;
                resumePlayer();
                Analytics.reportAdVideoPlay(index, 1, true);
            } else {
                pausedByUser = true;
                pausePlayer();
                Analytics.reportAdVideoPlay(index, 1, false);
            }
        } else if (v.getId() == R.id.iv_play) {
            // Posts type 1 before resuming. This view's own subscriber reacts only to type 2, so
            // it does not pause itself.
            EventBus.getDefault().post(new VideoEvent(1));
            resumePlayer();
            pausedByUser = false;
            Analytics.reportAdVideoPlay(index, 1, true);
        } else if (v.getId() == R.id.fl_detail) {
            // The callback may be null after clearCallback, in which case detail taps do nothing.
            if (callback != null) {
                callback.onDetailClick(advert.getTarget());
            }
        }
    }

    /**
     * Pauses only when the shared adState shows a video playing (2). A null event, other event
     * types and an already paused state are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoEvent event) {
        if (event == null) {
            return;
        }
        if (event.type == 2
                && PlayerState.state.adState == 2) {
            pausePlayer();
        }
    }

    /**
     * Stops the player only when it reports state 2, then forgets the downloaded path so a newly
     * bound advert never replays the previous file. It leaves visibility and adInflated unchanged.
     */
    private void resetPlayer() {
        if (player != null && player.getState().getplayerstate() == 2) {
            player.stop();
        }
        videoStarted = false;
        videoPath = null;
        pausedByUser = false;
        PlayerState.state.adState = 3;
    }

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Routes the volume, video, play and detail views to onClick and creates the single player
     * that startVideo configures on each playback.
     */
    @Override
    protected void initViews() {
        super.initViews();
        volumeButton = (ImageView) findViewById(R.id.iv_volume);
        volumeButton.setOnClickListener(this);
        videoLayout = findViewById(R.id.rl_video);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.sdvBg);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        detailContainer = findViewById(R.id.fl_detail);
        footerAdView = findViewById(R.id.rl_footer_ad);
        videoContainer.setOnClickListener(this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        detailContainer.setOnClickListener(this);
        player = new LzPlayer(getContext());
    }

    public void pausePlayer() {
        if (!adInflated)
            return;
        if (PlayerState.state.adState == 3) {
            return;
        }
        // The image is restored before the player check, so the view falls back to the image even
        // when no player state is available.
        backgroundImage.setVisibility(VISIBLE);
        videoLayout.setVisibility(GONE);
        LogUtil2.debug("-----pausePlayer-----:");
        if (player == null || player.getState() == null) {
            return;
        }
        if (videoStarted) {
            playButton.setVisibility(VISIBLE);
        }
        // Setting 3 before stopping makes any further pausePlayer return at the adState check.
        PlayerState.state.adState = 3;
        player.stop();
    }

    /**
     * Returns early when not bound, already playing or without a player. Otherwise it plays the
     * downloaded file if there is one and shows the image if not, and it sends the network report
     * in both cases.
     */
    public void resumePlayer() {
        if (!adInflated)
            return;
        if (PlayerState.state.adState == 2) {
            return;
        }
        if (player == null || player.getState() == null) {
            return;
        }
        LogUtil2.info("resumePlayer....");
        //当广告没下载，视频不播放

        if (!TextUtils.isEmpty(videoPath)) {
            presenter.prepareFooter();
            PlayerState.state.adState = 2;

            playButton.setVisibility(GONE);
            videoLayout.setVisibility(VISIBLE);
            backgroundImage.setVisibility(GONE);

            startVideo();
        } else {
            // adState is not set to 2 here, so a resume after the download finishes still gets
            // past the adState check.
            LogUtil2.info("else...resume");

            playButton.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            backgroundImage.setVisibility(VISIBLE);
        }

        // The payload carries an empty id, the footer index and select_index "0". Wifi is checked
        // first, and nothing is reported when neither check holds.
        JSONObject object = new JSONObject();
        try {
            object.put("id","");
            object.put("index",index);
            object.put("select_index","0");

            if(RxNetUtil.getInstance(getContext()).isWifi()) {
                Analytics.reportNetworkEvent(Analytics.eventNames.wifi, object.toString());
            }
            else if(RxNetUtil.getInstance(getContext()).isMobile()) {
                Analytics.reportNetworkEvent(Analytics.eventNames.mobile, object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startVideo() {
        LogUtil2.info("startVideo.....");
        videoStarted = true;

        // A new configuration is built on every start, rendering into videoContainer and using
        // NothingRetryManager as the retry manager.
        Config configBuilder = new Config.Builder()
                .setRetryManager(new NothingRetryManager())
                .setRootView(videoContainer)
                .setPlayerType(6)
                .build();

        player.createPlayer(configBuilder);

        PlayerSource playerSource = new PlayerSource();
        playerSource.setUrl("file://" + videoPath);

        player.setDisplayAspectRatio(1);

        AVOptions options = new AVOptions();
        options.setInteger("is_video", 1);
        options.setInteger("is_isloopback", 1);
        player.setAVOptions(options);

        player.start(playerSource);
        // The listener is attached after start. On prepare it applies audioUnmuted and the
        // matching icon, so each playback begins with the last mute choice.
        player.setPlayerListener(new OnPlayerListener() {
            @Override
            public void onVideoPrepared(Bundle bundle) {
                super.onVideoPrepared(bundle);
                if (audioUnmuted) {
                    player.setAudioUnMute();
                    volumeButton.setImageResource(R.drawable.ic_advert_video_volume_open);
                } else {
                    player.setAudioMute();
                    volumeButton.setImageResource(R.drawable.ic_advert_video_volume_close);
                }
            }
        });
    }

    public void hideAdVideo() {
        // Pauses while adInflated is still true, because pausePlayer returns at once after the
        // flag is cleared.
        pausePlayer();
        adInflated = false;
        footerAdView.setVisibility(GONE);
        onAdReset();
    }


    public boolean getAdVideoIsInflated() {
        return adInflated;
    }

    public void bind(VideoAdverts advert, int index, FooterCallback callback) {
        footerAdView.setVisibility(VISIBLE);
        // Runs before adInflated is set, so a video from an earlier advert is stopped and its path
        // dropped before the new advert takes over.
        resetPlayer();//把video置空
        adInflated = true;
        onAdReset();
        this.index = index;
        this.callback = callback;
        // The image is decoded at full screen width by 160dp converted to pixels, which matches
        // the footer's display size.
        int width = ScreenUtil.getInstance().getScreenWidth();
        int height = ScreenUtil.getInstance().dp2px(160.0F);
        this.advert = advert;
        if (advert != null && advert.getImage() != null) {
            ImageLoader2.display(backgroundImage, advert.getImage()
                    , -1
                    , false
                    , new ResizeOptions(width, height));
        }
        // The download starts last, after advert is assigned, because the download callback
        // compares against advert.getVideo().
        loadAdVideo();
    }

    private void onAdReset() {

    }

    /**
     * The download runs on the io scheduler and the path is delivered on the main thread.
     * onDownloaded drops results whose name differs from the currently bound advert's video, so a
     * late download for an earlier advert never sets videoPath.
     */
    private void loadAdVideo() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                AdResourceDownloader.download(advert.getVideo(), "footerVideoAdvert", new AdResourceDownloader.DownloadCallback() {
                    @Override
                    public void onDownloaded(String adVideo, File file) {
                        if (adVideo == null || !adVideo.equals(advert.getVideo())) {
                            return;
                        }
                        subscriber.onNext(file.getAbsolutePath());
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onResult(String videoPath) {
                        super.onResult(videoPath);
                        // Only stores the path and does not start playback, so the video plays on
                        // the next resumePlayer.
                        TabHotFooterView.this.videoPath = videoPath;
                        if (callback != null) {
                            callback.onVideoReady();
                        }
                    }
                });
    }

    /**
     * onVideoReady fires after the bound advert's video has downloaded. onDetailClick receives the
     * advert's target when the detail area is tapped.
     */
    public interface FooterCallback {
        void onVideoReady();

        void onDetailClick(String target);
    }
}
