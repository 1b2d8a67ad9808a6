/*
 * Wraps an LzPlayer in a fragment. initView creates the player inside the layout's container and
 * starts the URL from the arguments. When the video is prepared, the presenter starts a ticker,
 * and each tick calls onProgress, which passes position and duration to progressListener when one
 * is set. Resume, pause and destroy are forwarded to the player.
 */
package com.selterel.lzroom.game.playcontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.selterel.livearch.fragment.MvpFragment;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livecore.R;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;

public class GamePlayerFragment extends MvpFragment
                                    implements GamePlayerPresenter.PlayerView {

    /**
     * Bundle key that newInstance writes and initView reads.
     */
    private static final String KEY_URL = "KEY_URL";

    LzPlayer player;

    GamePlayerPresenter.PlayerView.ProgressListener progressListener;

    OnPlayerListener playerListener = new OnPlayerListener() {
        @Override
        public void onVideoPrepared(Bundle bundle) {
            super.onVideoPrepared(bundle);

            ((GamePlayerPresenter) presenter).startTicker();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onError(PlayerError playerError) {
            super.onError(playerError);
        }
    };
    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }


    public static GamePlayerFragment newInstance(String url) {
        GamePlayerFragment fragment = new GamePlayerFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_player;
    }


    protected GamePlayerPresenter buildPresenter() {
        return new GamePlayerPresenter(getLifecycle(), this);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        player = new LzPlayer(getContext());
        FrameLayout container = (FrameLayout) root.findViewById(R.id.container);
        Config config = new Config.Builder()
                .setRootView(container)
                .setPlayerType(1).build();
        player.createPlayer(config);
        // The listener is attached after createPlayer, before any playback starts below.
        player.setPlayerListener(playerListener);

        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(KEY_URL);
            // A missing or empty URL leaves the player idle until startPlayback is called.
            if (!TextUtils.isEmpty(url)) {
                startPlayback(url);
            }
        }
    }

    public void startPlayback(String url) {
        // Before initView has run, the player is null and the call is ignored.
        if (player != null) {
            PlayerSource playerSource = new PlayerSource();
            playerSource.setUrl(url);
            player.start(playerSource);
        }
    }

    public long getDuration() {
        // Returns 0 without a player, so VideoTestActivity's seek maths then gives position 0.
        return player == null ? 0 : player.getDuration();
    }

    public void seek(int ms) {
        if (player != null) {
            player.seekTo(ms);
        }
    }

    @Override
    public void onProgress(long interval) {
        if (progressListener != null) {
            // The tick value is ignored; position and duration are read from the player on each
            // tick.
            long currentPosition = player.getCurrentPostion();
            long duration = player.getDuration();
            progressListener.onTimeUpdate(currentPosition,duration);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player's resources once the fragment is destroyed.
            player.release();
        }
    }
}
