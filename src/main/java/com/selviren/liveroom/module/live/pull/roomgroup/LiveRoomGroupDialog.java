/*
 * Side panel dialog that shows room group streams as a vertical strip of avatars. Its view is a
 * ListView built in code, not inflated. The presenter pushes data in through showRoomGroup.
 * onResume pins the window to the right edge at a fixed width, just below the status bar height.
 */
package com.selviren.liveroom.module.live.pull.roomgroup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.record.RoomGroupRecord;

import java.util.List;

public class LiveRoomGroupDialog extends BaseMvpDialogFragment<LiveRoomGroupPresenter> {


    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getMenuView();
    }

    @Override
    protected void initEvents() {

    }


    /**
     * Set only when getMenuView runs from initView; until then it is null, which showRoomGroup
     * checks.
     */
    private RoomGroupListAdapter mAdapter;

    private ListView getMenuView() {
        ListView listView = new ListView(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        // The divider only spaces items apart, 20dp between avatars.
        listView.setDividerHeight(Util.dp2px(getActivity(), 20));
        listView.setAdapter(mAdapter = new RoomGroupListAdapter());
        // Alpha A0 is 160 of 255, so the backdrop is about 63% opaque black.
        listView.setBackgroundColor(Color.parseColor("#A0000000"));
        return listView;
    }

    void showRoomGroup(List<RoomGroupRecord.RoomGroupStreams> roomGroupStreams) {
        // A null list, or a call before the view exists, is dropped and the shown items stay as
        // they are.
        if (roomGroupStreams != null && mAdapter != null) {
            mAdapter.setList(roomGroupStreams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置背景透明
        getDialog().getWindow().setWindowAnimations(R.style.room_group_dialog);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // 128dp converted to pixels with rounding: at density 3.0 this is 384 + 0.5, cast to 384.
        lp.width = (int) (128 * getResources().getDisplayMetrics().density + 0.5f);
        // Screen height minus the status bar, so the panel fits below it.
        lp.height = getResources().getDisplayMetrics().heightPixels - Util.getStatusBarHeight(getActivity());
        lp.dimAmount = 0.1f;
        lp.gravity = Gravity.RIGHT;
        getDialog().getWindow().setAttributes(lp);
    }

}
