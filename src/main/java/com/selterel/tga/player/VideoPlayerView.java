package com.selterel.tga.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.R;

import java.util.List;
import java.util.Locale;

import cn.calvavel.player.VideoPlayer;

/**
 * The controls over a recorded video's player: title bar (back, title, list), bottom bar
 * (play/pause, time played, definition, full screen), the full-screen side bar (share, follow,
 * speak) and comment bar, the related list, the cover, loading and error views. It sits over the
 * player's container; a tap there shows or hides the bars (the screen decides).
 */
public class VideoPlayerView extends FrameLayout {

    private final Activity activity;
    private final View playerView;
    private final VideoPlayer player;
    private final RelativeLayout playerContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The playback state the screen and the controls share. */
    public PlayerState playState = new PlayerState();

    private View mLoad, errorLayout, headerMask, bottomMask, rightMask, commentMask, listButton;
    private ImageView playerBg, mStartBtn, fullButton;
    private TextView titleView, timeView, definitionView, decodeInfo;
    private ListView specialListView;
    private OnClickListener backEvent;
    private boolean fullScreen, locked, menuShowing;
    private String path;
    private int portraitHeight;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (playState.getState() != 2) return;
            long seconds = player.getCurrentPosition() / 1000;
            timeView.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public VideoPlayerView(Activity activity, View playerView, VideoPlayer player, RelativeLayout playerContainer) {
        super(activity);
        this.activity = activity;
        this.playerView = playerView;
        this.player = player;
        this.playerContainer = playerContainer;
    }

    public void setmPlayerState(PlayerState playerState) {
        this.playState = playerState;
    }

    /** Puts the controls over the player. */
    public void initViews() {
        LayoutInflater.from(activity).inflate(R.layout.video_player_controls, this, true);
        playerContainer.addView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerBg = (ImageView) findViewById(R.id.vp_player_bg);
        headerMask = findViewById(R.id.vp_header_mask);
        titleView = (TextView) findViewById(R.id.vp_title);
        listButton = findViewById(R.id.vp_list_btn);
        bottomMask = findViewById(R.id.vp_bottom_mask);
        mStartBtn = (ImageView) findViewById(R.id.vp_start);
        timeView = (TextView) findViewById(R.id.vp_time);
        definitionView = (TextView) findViewById(R.id.vp_definition);
        fullButton = (ImageView) findViewById(R.id.vp_full);
        rightMask = findViewById(R.id.vp_right_mask);
        commentMask = findViewById(R.id.vp_comment_mask);
        specialListView = (ListView) findViewById(R.id.vp_special_list);
        mLoad = findViewById(R.id.vp_load);
        errorLayout = findViewById(R.id.vp_error);
        decodeInfo = (TextView) findViewById(R.id.vp_decode_info);
    }

    /** Play/pause, full screen, back and the list button. */
    public void initControls() {
        mStartBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    playState.setState(3);
                } else if (player.isPaused()) {
                    player.resume();
                    playState.setState(2);
                    startProgressUpdate();
                }
            }
        });
        fullButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreen) {
                    exitFullScreen();
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    onLandscape();
                }
            }
        });
        findViewById(R.id.vp_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backEvent != null) {
                    backEvent.onClick(v);
                } else if (fullScreen) {
                    exitFullScreen();
                } else {
                    activity.finish();
                }
            }
        });
        listButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                specialListView.setVisibility(VISIBLE);
            }
        });
    }

    /** What the back button does; null: leave full screen, else close the screen. */
    public void setBackEvent(OnClickListener backEvent) {
        this.backEvent = backEvent;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPathString(String path) {
        this.path = path;
    }

    public String getPathString() {
        return path;
    }

    public void setDefinitions(DefinitionList.Definition definition, List<DefinitionList.Definition> list) {
        definitionView.setText(definition != null ? definition.getName() : "");
    }

    public void startProgressUpdate() {
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void resetProgress() {
        handler.removeCallbacks(progressUpdate);
        timeView.setText("00:00");
    }

    public void showDecodeInfo(boolean show, int extra) {
        decodeInfo.setText(activity.getString(R.string.vp_decode_soft) + " " + extra);
        decodeInfo.setVisibility(show ? VISIBLE : GONE);
    }

    public View getmLoad() {
        return mLoad;
    }

    public View getErrorLayout() {
        return errorLayout;
    }

    public ImageView getmStartBtn() {
        return mStartBtn;
    }

    public View getRightMask() {
        return rightMask;
    }

    public View getCommentMask() {
        return commentMask;
    }

    public ImageView getPlayerBg() {
        return playerBg;
    }

    public View getHeaderMask() {
        return headerMask;
    }

    public ListView getSpecialListView() {
        return specialListView;
    }

    public void showPlayerBg() {
        playerBg.setVisibility(VISIBLE);
    }

    public void hidePlayerBg() {
        playerBg.setVisibility(GONE);
    }

    public void showHeaderMask() {
        headerMask.setVisibility(VISIBLE);
    }

    public void hideHeaderMask() {
        headerMask.setVisibility(GONE);
    }

    public void showBottomMask() {
        bottomMask.setVisibility(VISIBLE);
    }

    public void hideBottomMask() {
        bottomMask.setVisibility(GONE);
    }

    public void showRightMask() {
        rightMask.setVisibility(VISIBLE);
    }

    public void hideRightMask() {
        rightMask.setVisibility(GONE);
    }

    public void showCommentMask() {
        commentMask.setVisibility(VISIBLE);
    }

    public void hideCommentMask() {
        commentMask.setVisibility(GONE);
    }

    public boolean isCommentMaskShowing() {
        return commentMask.getVisibility() == VISIBLE;
    }

    public void hideSpecialList() {
        specialListView.setVisibility(GONE);
    }

    public boolean isSpecialListShowing() {
        return specialListView.getVisibility() == VISIBLE;
    }

    /** The related list has entries: the title bar offers it. */
    public void onSpecialListLoaded() {
        listButton.setVisibility(VISIBLE);
    }

    /** Closes what floats over the player (the list and the decode note). */
    public void hideFloatingViews() {
        hideSpecialList();
        decodeInfo.setVisibility(GONE);
        menuShowing = false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void exitFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onPortrait();
    }

    /** Full screen: the player takes the whole window, with the side bar. */
    public void onLandscape() {
        if (fullScreen) return;
        fullScreen = true;
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        portraitHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerContainer.setLayoutParams(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showRightMask();
    }

    public void onPortrait() {
        if (!fullScreen) return;
        fullScreen = false;
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.height = portraitHeight;
        playerContainer.setLayoutParams(params);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideRightMask();
        hideCommentMask();
    }

    /** A swipe on the right half: part of the full volume (up louder). */
    public void changeVolume(float percent) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (percent * max);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
    }

    /** A swipe on the left half: part of the full brightness (up brighter). */
    public void changeBrightness(float percent) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        float brightness = (lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness) + percent;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        activity.getWindow().setAttributes(lp);
    }

    /** Keys the controls take (none: the screen handles back). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void release() {
        handler.removeCallbacks(progressUpdate);
    }
}
