package com.selterel.tga.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.logger.PlayerMonitorInfo;
import com.selterel.tga.R;
import com.selterel.tga.base.BaseCompatActivity;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.qnplayer.PlayerInterface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A phone-camera live room's player screen: plays the stream address it is opened with (extra "stream_url", the room
 * in ApiKeys.CAMERA_ROOM_ID), shows loading while it buffers and, on errors, reconnects after retryDelay until
 * MAX_RECONNECT tries are used up; then its end panel tells the viewer.
 */
public abstract class BaseCameraLiveAcitivty extends BaseCompatActivity {
    public static final String EXTRA_STREAM_URL = "stream_url";
    protected static final int MAX_RECONNECT = 3;
    private static final int MSG_RECONNECT = 5;

    /** Told when the stream starts to play. */
    public interface PlayStateListener {
        void onPlayStarted();
    }

    /** Relaid out when the screen turns. */
    public interface SharedView {
        void updateLayout();
    }

    /** The panel over the video that tells the live is over or can't be reached. */
    protected class PlayerController {
        private final TextView panel;

        PlayerController(TextView panel) {
            this.panel = panel;
        }

        public void setPanelOpen(boolean open) {
            panel.setVisibility(open ? View.VISIBLE : View.GONE);
        }

        void show(String title, String message) {
            panel.setText(message == null || message.isEmpty() ? title : title + "\n" + message);
            setPanelOpen(true);
        }
    }

    protected final PlayerMonitorInfo monitorInfo = new PlayerMonitorInfo();
    protected PlayerInterface player;
    protected PlayerController playerController;
    protected PlayStateListener playStateListener;
    protected SharedView sharedView;
    protected ImageView backgroundImage;
    protected View bufferingIndicator;
    protected String videoUrl;
    protected int roomId;
    protected boolean liveEnded;
    protected boolean endPanelShown;
    protected int retryDelay = 3000;
    protected AtomicInteger reconnectCount = new AtomicInteger(0);
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECONNECT) {
                reconnect();
            }
        }
    };

    protected abstract int getLayoutId();

    protected abstract PlayerInterface createMediaPlayer();

    protected abstract void setupPlayerView();

    protected abstract void setMirror(boolean mirror);

    @Override
    public void initView(Bundle savedInstanceState) {
        configureWindow(false);
        setContentView(getLayoutId());
        roomId = getIntent().getIntExtra(ApiKeys.CAMERA_ROOM_ID, 0);
        videoUrl = getIntent().getStringExtra(EXTRA_STREAM_URL);
        monitorInfo.setRoomId(roomId);
        player = createMediaPlayer();
        playerController = new PlayerController((TextView) findView(R.id.live_end_panel));
        setupPlayerView();
        showLoading();
        player.setVideoPath(videoUrl);
    }

    protected void showLoading() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.GONE);
        }
    }

    protected boolean isReconnectExhausted() {
        return reconnectCount.get() >= MAX_RECONNECT;
    }

    /** Opens the stream again after retryDelay, counting the try. */
    private void reconnect() {
        reconnectCount.incrementAndGet();
        showLoading();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.setVideoPath(videoUrl);
                }
            }
        }, retryDelay);
    }

    protected void showEndPanel(String title, String message) {
        endPanelShown = true;
        playerController.show(title, message);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
    }
}
