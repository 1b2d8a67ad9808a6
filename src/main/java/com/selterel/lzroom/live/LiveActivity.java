/*
 * Hosts the live room screen. During view setup it puts a GameRoomFragment into the room container
 * unless a fragment with the same tag already exists, wires up two image buttons and then calls
 * the onRoomReady hook. The presenter comes from createLivePresenter, which receives the
 * activity's lifecycle and the activity itself as the LiveView.
 */
package com.selterel.lzroom.live;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.selterel.livearch.activity.MvpActivity;
import com.selterel.livearch.presenter.Presenter;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.GetRoomItemConfigs;
import com.selterel.lzroom.R;
import com.selterel.lzroom.game.GameRoomFragment;

public class LiveActivity extends MvpActivity implements LiveView {

    private boolean switched = false;
    private ImageView fabButton;
    private ImageView switchRoomButton;

    @Override
    protected Presenter createPresenter() {
        return createLivePresenter();
    }

    /**
     * createPresenter calls this factory, so a subclass can return its own LivePresenter subtype
     * without changing createPresenter.
     */
    protected LivePresenter createLivePresenter() {
        return new LivePresenter(getLifecycle(), this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // this check keeps a second GameRoomFragment from being placed in the container.
        if (fragmentManager.findFragmentByTag(VIDEO_TAG) == null) {
            GameRoomFragment gameRoomFragment = GameRoomFragment.newInstance(625279);
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved, but the transaction may then be lost on restore.
            fragmentManager.beginTransaction().replace(R.id.room_container, gameRoomFragment, VIDEO_TAG).commitAllowingStateLoss();
        }

        fabButton = ((ImageView) findViewById(R.id.fab));
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        switchRoomButton = ((ImageView) findViewById(R.id.switch_room));
        switchRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips only when the provider returns an instance for
                // GetRoomItemConfigs; a null result leaves it unchanged.
                GetRoomItemConfigs test = ViewModelProvider.get(LiveActivity.this, GetRoomItemConfigs.class);
                if (test != null) {
                    switched = !switched;
                }
            }
        });

        // Runs after the fragment and both click listeners are set, so an override of onRoomReady
        // can rely on them.
        onRoomReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live;
    }

    public void onRoomReady() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    private static final String VIDEO_TAG = "video_fragment_tag";

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (super.dispatchKeyEvent(e)) {
            return true;
        }

        return false;
    }
}
