/*
 * Presents a full-height dialog docked to the right, with two tabbed pages that list rooms for the
 * current room id, and switches rooms when one is picked. initData builds both page fragments with
 * the same roomId argument and wires them into the pager and tab layout. A SportMatchRoom
 * delivered to onMoreRoomItemClicked becomes a RoomIdEntity passed to the controller set through
 * setRoomListView, then the dialog closes; without a controller or a room it shows a failure
 * message instead. A configuration change such as rotation dismisses the dialog.
 */
package com.selterel.tga.clean.sportsroom.morerooms;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.calvavel.customtablayout.SimplePagerTabLayout;

import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.sportv2.SportMatchRoom;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseDialogFragment;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MoreRoomsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.moreRoomTabLayout)
    SimplePagerTabLayout moreRoomTabLayout;
    @BindView(R.id.moreRoomViewPager)
    ViewPager moreRoomViewPager;
    private LiveMediaController roomListView;

    private int roomId;
    private List<Fragment> fragments = new ArrayList<>();

    public MoreRoomsDialogFragment() {
        // Only this constructor sets STYLE_NO_FRAME with the msg theme; onCreate replaces the
        // style in either case.
        setStyle(STYLE_NO_FRAME,R.style.msg);
    }

    @SuppressLint("ValidFragment")
    public MoreRoomsDialogFragment(int roomId){
        this.roomId = roomId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is created, so this style, with the default theme 0, is the one
        // in effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window attributes are set here, once the dialog and its window exist.
        configureWindow();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both pages share this one Bundle and each reads roomId from it.
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);

        MoreRoomsPageFragment moreRoomsPageFragment = new MoreRoomsPageFragment();
        moreRoomsPageFragment.setArguments(args);
        AwesomeRoomsPageFragment awesomeRoomsPageFragment = new AwesomeRoomsPageFragment();
        awesomeRoomsPageFragment.setArguments(args);

        // List order sets tab order: index 0 takes the first adapter title, index 1 the second.
        fragments.add(moreRoomsPageFragment);
        fragments.add(awesomeRoomsPageFragment);
        // The child fragment manager makes the pages owned by this dialog rather than by the
        // activity.
        moreRoomViewPager.setAdapter(new MoreRoomPagerAdapter(getChildFragmentManager(), fragments));
        moreRoomTabLayout.setViewPager(moreRoomViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_more_rooms;
    }

    public void setRoomListView(LiveMediaController view) {
        roomListView = view;
    }

    @Subscribe
    public void onMoreRoomItemClicked(SportMatchRoom sportMatchRoom) {
        // Both failure paths leave the dialog open.
        if (roomListView == null) {
            DialogUtil.showMessage("切换房间失败");
            return;
        }
        if (sportMatchRoom == null) {
            DialogUtil.showMessage("切换房间失败");
            return;
        }

        RoomIdEntity roomInfo = new RoomIdEntity();
        // Only the room id is carried into the switch request.
        roomInfo.setRoomId(sportMatchRoom.getRoomId());
        roomListView.switchRoom(roomInfo);
        dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closing on rotation avoids keeping a width and gravity set for the old orientation.
        dismiss();
    }

    private void configureWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // 0xe5000000 is black at alpha 0xe5, about 90% opaque.
            window.setBackgroundDrawable(new ColorDrawable(0xe5000000));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Width is fixed from 350 dp while height fills the screen.
            attributes.width = ScreenUtil.dpToPx(getContext(), 350);
            attributes.windowAnimations = R.style.dialog_fragment_anim;
            attributes.gravity = Gravity.RIGHT;
            window.setAttributes(attributes);
        }
    }
}
