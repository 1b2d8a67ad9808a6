package com.selterel.tga.clean.usercard;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.clean.CardNeedInfo;
import com.selterel.tga.clean.commonlive.card.UserCardParams;
import com.selterel.tga.clean.event.UserClickEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Opens the user card of a room: once the room is loaded (showCard), a tap on a user in the chat or
 * the tabs (UserClickEvent) shows that user's card, or the host's card, over the room screen.
 */
public class UserCardManager {
    private final Activity activity;
    private UserCardParams params;
    private DialogInterface.OnDismissListener onDismissListener;
    private final FragmentManager.FragmentLifecycleCallbacks dismissWatcher = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            if (f instanceof UserCardFragment && onDismissListener != null) {
                onDismissListener.onDismiss(((UserCardFragment) f).getDialog());
            }
        }
    };

    @Inject
    public UserCardManager(Activity activity) {
        this.activity = activity;
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(dismissWatcher, false);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /** The room is loaded: cards open from now on for this room. */
    public void showCard(UserCardParams params) {
        this.params = params;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserClick(UserClickEvent event) {
        if (params == null || !event.isShowCard()) {
            return;
        }
        BaseRoomInfo room = params.getRoomInfo() == null ? null : params.getRoomInfo().getBaseRoomInfo();
        int roomId = room == null ? 0 : room.getId();
        String userId = event.isHost() ? (room == null ? null : room.getUserId()) : event.getUserId();
        CardNeedInfo needInfo = new CardNeedInfo(roomId, userId, params.getRoomType(), event.isFromChat());
        needInfo.setStealthy(event.isStealthy());
        needInfo.setHostCard(event.isHost());
        needInfo.setYiZhanEntity(event.getYiZhanEntity());
        QtUserCardFragment.getInstance().withCardNeedInfo(needInfo).build().showCard(activity);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(dismissWatcher);
        }
        params = null;
    }
}
