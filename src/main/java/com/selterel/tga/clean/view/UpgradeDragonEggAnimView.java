/*
 * Shows a dismissable egg image whose frame animation plays while the view is visible, driven by
 * EventBus show and hide events. The view starts hidden. A show event starts the animation, if the
 * image's drawable is an AnimationDrawable, and makes the view visible; a hide event stops the
 * animation and hides the view. roomId comes from the RoomViewModel subscription made in onCreate
 * and goes with each analytics event and to the upgrade dialog opened on tap. onCreate registers
 * with the default EventBus and onDestroy unregisters, so events arrive only between those two
 * calls.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selterel.livearch.layout.relative.BaseRelativeLayout;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.event.DragonEggHideEvent;
import com.selterel.tga.clean.event.DragonEggShowEvent;
import com.selterel.tga.clean.upgrade.QtUpgradeDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description 小宝箱view
 */

public class UpgradeDragonEggAnimView extends BaseRelativeLayout {

    private ImageView dragonPeaView;
    /**
     * Stays null when the image's drawable is not an AnimationDrawable; both event handlers check
     * for that before starting or stopping it.
     */
    private AnimationDrawable eggAnimation;
    /**
     * Zero until a room model arrives, so a show or tap before then reports and passes room id 0.
     */
    private int roomId;

    public UpgradeDragonEggAnimView(Context context) {
        this(context, null);
    }

    public UpgradeDragonEggAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeDragonEggAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Hidden at start; only a show event makes it visible.
        setVisibility(View.GONE);
        // initListener dereferences this field, so it relies on initView having set it first.
        dragonPeaView = (ImageView) findViewById(R.id.dragon_pea);
        Drawable drawable= dragonPeaView.getDrawable();
        if(drawable instanceof AnimationDrawable){
            eggAnimation = (AnimationDrawable) drawable;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        dragonPeaView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackEggClick(roomId);
                Context context = getContext();
                // The dialog needs a FragmentActivity's fragment manager; in any other context the
                // tap is only tracked and no dialog appears.
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) context;
                    QtUpgradeDialogFragment.getInstance().setRoomID2(roomId).build().show(activity.getSupportFragmentManager(), "dialog");
                }
            }
        });
        findViewById(R.id.close_dragon_pea).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the view but leaves the animation running; only a hide event stops it.
                setVisibility(View.GONE);
                Analytics.trackEggClose(roomId);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.upgrade_dragon_egg_anim_view;
    }

    @Subscribe
    public void showDragonEggAnim(DragonEggShowEvent dragonEggShowEvent){
        if (dragonEggShowEvent != null){
            if (eggAnimation != null){
                eggAnimation.start();
            }
            // Tracked with whatever roomId is known at the moment the event arrives.
            Analytics.trackEggShow(roomId);
            setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void hideDrahonEggAnim(DragonEggHideEvent dragonEggHideEvent){
        if (dragonEggHideEvent != null){
            if (eggAnimation != null){
                eggAnimation.stop();
            }
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lets the two subscribed handlers receive show and hide events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        // If no view model is found, roomId keeps its current value.
        RoomViewModel viewModel = ViewModelProvider.get(getContext(), RoomViewModel.class);
        if (viewModel != null) {
            viewModel.subscribe(getContext(), new DataCallback() {
                @Override
                public void run(Object data) {
                    // The incoming data is cast to RoomModel, and a null model leaves roomId
                    // unchanged.
                    onRoomLoaded((RoomModel) data);
                }

                public void onRoomLoaded(RoomModel roomModel) {
                    if (roomModel != null) {
                        roomId = roomModel.getRoomId();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
