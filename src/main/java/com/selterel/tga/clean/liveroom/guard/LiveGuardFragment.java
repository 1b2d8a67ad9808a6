/*
 * Live-room variant of the guard list: a four-column grid plus a purchase button whose text and
 * click action follow the user's guard type. Room details arrive through EventBus as LiveRoomInfo;
 * this sets avatar, roomId and anchorUserId and then reloads both the list and the guard type. A
 * SwitchLiveRoomEvent only clears the shown items. The button does nothing until showGuardInfo has
 * run, because the click listener is attached only there.
 */
package com.selterel.tga.clean.liveroom.guard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.tga.R;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;

import org.greenrobot.eventbus.Subscribe;

public class LiveGuardFragment extends GuardFragment implements GuardListContract {

    @BindView(R.id.btn_purchase_guard)
    Button purchaseBtn;

    @Override
    public void showGuardInfo(UserGuardTypeEntity guardType) {
        // A null entity leaves the stored guardType and the button unchanged. Otherwise the text
        // shows renew for a current guard and purchase otherwise, and a fresh listener routes
        // clicks to isShowEmptyView.
        if (guardType != null) {
            this.guardType = guardType;
            if (!guardType.isGuard()) {
                purchaseBtn.setText(getResources().getString(R.string.purchase_guard));
            } else {
                purchaseBtn.setText(getResources().getString(R.string.renew_guard));
            }

            purchaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowEmptyView();
                }
            });
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager2() {
        // Four columns per row.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_live_guard;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_guard;
    }

    @Subscribe
    public void updateLiveRoom(LiveRoomInfo liveRoomInfo) {
        // Without a presenter the room fields are not updated either, so they keep the previous
        // room's values.
        if (liveRoomInfo == null || liveRoomInfo.getBaseRoomInfo() == null || guardPresenter == null) {
            return;
        }
        avatar = liveRoomInfo.getBaseRoomInfo().getAvatar();
        // The fields are set before loading so that both loads use the new room id.
        roomId = liveRoomInfo.getBaseRoomInfo().getId();
        anchorUserId = liveRoomInfo.getBaseRoomInfo().getUserId();
        guardPresenter.loadGuardList(roomId,true);
        guardPresenter.loadUserGuardType(roomId);
    }

    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
        // Only the shown guards are cleared; room fields keep their old values until
        // updateLiveRoom runs.
        if (adapter != null) {
            adapter.clear();
        }
    }
}
