package com.selterel.tga.qnplayer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.player.PlayerState;
import com.selterel.tga.qnplayer.listener.OnPlayerControllerStateListener;
import com.selterel.tga.view.HeartAnimLayout;

import cn.calvavel.player.VideoPlayer;

/**
 * The older camera video's player with its controls, laid over the whole screen: the room bar
 * (avatar, room name, audience, subscribe, report, close), the video's title, the replayed chat
 * with its input, the likes, and the bottom bar (play/pause, time played, seek, share); a tip,
 * the error view and the end panel in the middle. The bars hide 5 s after the last touch. The
 * screen that opens it hears its actions through OnPlayerActionListener.
 */
public class VideoPlayerView extends FrameLayout {

    public interface OnPlayerActionListener {
        void onClose();

        void onPlayerStateChanged(int state);

        void onPlayStart();

        void onPlayPause();

        void onPlayComplete();

        void onShare(String url, String type);

        void onSeekTo(SeekBar seekBar, long progress);

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onScreenModeChanged(Boolean isVerticalFullScreen);

        void onGiftSelected(View view, String giftName);

        void onClickGifts(View view);

        void updateShareView();
    }

    private static final int SEEK_MAX = 1000;
    private static final long CONTROLLER_SHOW_MILLIS = 5000;

    public HeartAnimLayout likeController;
    public HeartAnimLayout likeView;
    public View closeButton;
    public View sendButton;
    public ListView chatListView;
    public EditText chatInput;
    public TextView onlineCountText;
    public View userInfoDetail;
    public TextView subscribeButton;
    public View followView;
    public TextView titleView;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoPlayer player;
    private OnPlayerActionListener actionListener;
    private OnPlayerControllerStateListener controllerStateListener;
    private PlayerState playerState = new PlayerState();
    private View topBar, controllerView, panel, errorView, completedView, reportButton;
    private ImageView startButton, avatarImage;
    private TextView timeText, tipText;
    private SeekBar seekBar;
    private boolean completed;
    private boolean controllerShown = true;

    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            setControllerShown(false);
        }
    };

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            long duration = getDuration();
            if (duration > 0 && !seekBar.isPressed()) {
                seekBar.setProgress((int) (getVedioPosition() * SEEK_MAX / duration));
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** mode: what it plays ("VOD" a recorded video). */
    public VideoPlayerView(Activity activity, String mode, VideoPlayer player) {
        super(activity);
        this.activity = activity;
        this.player = player;
        if (activity instanceof OnPlayerActionListener) {
            actionListener = (OnPlayerActionListener) activity;
        }
    }

    /** Lays the player and its controls over the screen's content. */
    public void init() {
        LayoutInflater.from(activity).inflate(R.layout.qn_video_player_view, this, true);
        addView(player.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar = findViewById(R.id.qvp_top_bar);
        avatarImage = (ImageView) findViewById(R.id.qvp_avatar);
        onlineCountText = (TextView) findViewById(R.id.qvp_online);
        followView = findViewById(R.id.qvp_follow);
        subscribeButton = (TextView) findViewById(R.id.qvp_subscribe);
        reportButton = findViewById(R.id.qvp_report);
        closeButton = findViewById(R.id.ib_close);
        titleView = (TextView) findViewById(R.id.qvp_title);
        userInfoDetail = findViewById(R.id.qvp_user_detail);
        tipText = (TextView) findViewById(R.id.qvp_tip);
        errorView = findViewById(R.id.ly_nowifi);
        completedView = findViewById(R.id.qvp_completed);
        controllerView = findViewById(R.id.qvp_controller);
        startButton = (ImageView) findViewById(R.id.qvp_start);
        timeText = (TextView) findViewById(R.id.qvp_time);
        seekBar = (SeekBar) findViewById(R.id.qvp_seek);
        panel = findViewById(R.id.qvp_panel);
        chatListView = (ListView) findViewById(R.id.qvp_chat_list);
        chatInput = (EditText) findViewById(R.id.qvp_chat_input);
        sendButton = findViewById(R.id.bt_send);
        likeController = likeView = (HeartAnimLayout) findViewById(R.id.qvp_heart);
        likeController.getLikeTv().setTextColor(0xFFFFFFFF);
        setSubscribeState(false, 0);

        // the screen decides what its room bar, end panel and bottom bar do on a tap
        if (activity instanceof OnClickListener) {
            OnClickListener screen = (OnClickListener) activity;
            findViewById(R.id.rl_user_info).setOnClickListener(screen);
            findViewById(R.id.tv_end_gohome).setOnClickListener(screen);
            findViewById(R.id.tv_end_moreliving).setOnClickListener(screen);
            controllerView.setOnClickListener(screen);
        }
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshController();
                if (player.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
                if (controllerStateListener != null) {
                    controllerStateListener.onStateChanged(playerState.getState());
                }
            }
        });
        findViewById(R.id.qvp_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) actionListener.updateShareView();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (actionListener != null) actionListener.onProgressChanged(bar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                handler.removeCallbacks(hideController);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                long position = bar.getProgress() * getDuration() / SEEK_MAX;
                player.seekTo((int) position);
                if (actionListener != null) actionListener.onSeekTo(bar, position);
                refreshController();
            }
        });
        handler.post(progressUpdate);
        refreshController();
    }

    /** Plays on another player, in the place of the one it had. */
    public void setPlayer(VideoPlayer newPlayer) {
        removeView(player.getView());
        player = newPlayer;
        addView(player.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerState(PlayerState playerState) {
        this.playerState = playerState;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public void setOnPlayerControllerState(OnPlayerControllerStateListener listener) {
        this.controllerStateListener = listener;
    }

    public void setOnReportBtnClickListener(OnClickListener listener) {
        reportButton.setOnClickListener(listener);
    }

    public void setOnSubBtnClickListener(OnClickListener listener) {
        subscribeButton.setOnClickListener(listener);
    }

    public View getErrorView() {
        return errorView;
    }

    public View getControllerView() {
        return controllerView;
    }

    public ImageView getStartBtn() {
        return startButton;
    }

    public ImageView getAvatarImg() {
        return avatarImage;
    }

    /** Shows the bars, hiding them again 5 s later. */
    public void refreshController() {
        setControllerShown(true);
        handler.removeCallbacks(hideController);
        handler.postDelayed(hideController, CONTROLLER_SHOW_MILLIS);
    }

    public void toggleController() {
        if (controllerShown) {
            handler.removeCallbacks(hideController);
            setControllerShown(false);
        } else {
            refreshController();
        }
    }

    private void setControllerShown(boolean shown) {
        controllerShown = shown;
        int visibility = shown ? VISIBLE : GONE;
        topBar.setVisibility(visibility);
        controllerView.setVisibility(visibility);
    }

    /** The replayed chat and its input. */
    public void setPanelVisibility(int visibility) {
        panel.setVisibility(visibility);
    }

    public void setPanelOpen(boolean open) {
        setPanelVisibility(open ? VISIBLE : GONE);
    }

    /** A tip in the middle; a short one goes away after 3 s. */
    public void showTip(String tip, boolean shortly) {
        tipText.setText(tip);
        tipText.setVisibility(VISIBLE);
        if (shortly) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipText.setVisibility(GONE);
                }
            }, 3000);
        }
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        ((TextView) userInfoDetail).setText(activity.getString(R.string.qvp_host_info, roomInfo.getUserName(), roomInfo.getSubscribeCount()));
        setSubscribeState(subscribeButton.isSelected(), roomInfo.getSubscribeCount());
    }

    public void setSubEnable(boolean enable) {
        subscribeButton.setEnabled(enable);
    }

    public void setSubscribeState(boolean subscribed, int count) {
        subscribeButton.setSelected(subscribed);
        subscribeButton.setText(activity.getString(subscribed ? R.string.qvp_subscribed : R.string.qvp_subscribe, count));
        subscribeButton.setBackgroundColor(subscribed ? 0xFF78909C : 0xFFFF7043);
    }

    public long getVedioPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
        setState(3);
        startButton.setImageResource(R.drawable.icon_suipai_play);
        if (actionListener != null) actionListener.onPlayPause();
    }

    public void resume() {
        if (completed) {
            return;
        }
        player.resume();
        setState(2);
        startButton.setImageResource(R.drawable.ic_room_controller_pause);
        if (actionListener != null) actionListener.onPlayStart();
    }

    private void setState(int state) {
        playerState.setState(state);
        if (actionListener != null) actionListener.onPlayerStateChanged(state);
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /** Whether the video has been played to its end. */
    public boolean isFinished() {
        return completed;
    }

    /** The video has played to its end: the end panel with the bars. */
    public void showCompletedView() {
        setState(4);
        startButton.setImageResource(R.drawable.icon_suipai_play);
        seekBar.setProgress(SEEK_MAX);
        completedView.setVisibility(VISIBLE);
        refreshController();
        if (actionListener != null) actionListener.onPlayComplete();
    }

    /** Back leaves full screen first. */
    public void onBack() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** After the screen turned: the chat sits beside the video in landscape and over it in portrait. */
    public void updateLayout() {
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = chatListView.getLayoutParams();
        params.height = (int) (getResources().getDisplayMetrics().density * (landscape ? 120 : 160));
        chatListView.setLayoutParams(params);
        player.getView().requestLayout();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
