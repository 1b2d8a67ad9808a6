/*
 * Connects NobleListFragment to RoomModel and the app's event bus and handles the fragment's click
 * tags. loadDatas renders once from the list RoomModel already holds, then re-renders on each
 * "room_noble_list" event and refreshes the host icon when room info arrives. Podium taps open the
 * user card for the list index shown in that slot. Close and open-noble dismiss the parent dialog
 * when one exists.
 */
package com.selviren.liveroom.module.live.common.noble;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.List;

public class NobleListFragmentPresent extends BaseMvpFragPresenter<NobleListFragment> {
    @Override
    protected void loadDatas() {
        super.loadDatas();
        mapEvent("room_noble_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String what, Object param) {
                // Always reads the list from RoomModel rather than from the event parameter.
                mFragment.initNobleList(RoomModel.getInstance().getNobleUserList());
                return true;
            }
        });

        // Renders immediately so the view is filled before the first list event arrives.
        mFragment.initNobleList(RoomModel.getInstance().getNobleUserList());

        //获取房间信息后调用，设置主播小头像
        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String what, Object param) {
                mFragment.setHostIcon();
                return true;
            }
        });

    }

    /**
     * 请求贵族信息
     */
    public void getNobleInfo() {
            // The 100 passed here matches the 100 threshold initNobleList uses when choosing
            // between list size and total count.
            LiveApiServer.getNobelUserList(RoomModel.getInstance().getRoomId(), 0, 100);
    }

    @Override
    protected void onClick(View v, String clickTag) {
        if (clickTag.equals("mCloseFrag")) {
            // Dismisses only when the fragment is hosted inside a DialogFragment; otherwise the
            // tap does nothing.
            if (mFragment.getParentFragment() instanceof DialogFragment) {
                ((DialogFragment) mFragment.getParentFragment()).dismiss();
            }
        } else if (clickTag.equals("noble1")) {
            List<NobleRecord> nobleRecordList = RoomModel.getInstance().getNobleUserList();
            // The left slot (noble1) shows index 1. The size check skips the tap when fewer than
            // two nobles exist, and the same pattern guards index 0 and index 2 below.
            if (nobleRecordList != null && nobleRecordList.size() > 1) {
                NobleRecord nobleRecord = nobleRecordList.get(1);
                showCardDialog(nobleRecord);
            }
        } else if (clickTag.equals("noble2")) {
            List<NobleRecord> nobleRecordList = RoomModel.getInstance().getNobleUserList();
            if (nobleRecordList != null && nobleRecordList.size() > 0) {
                NobleRecord nobleRecord = nobleRecordList.get(0);
                showCardDialog(nobleRecord);
            }
        } else if (clickTag.equals("noble3")) {
            List<NobleRecord> nobleRecordList = RoomModel.getInstance().getNobleUserList();
            if (nobleRecordList != null && nobleRecordList.size() > 2) {
                NobleRecord nobleRecord = nobleRecordList.get(2);
                showCardDialog(nobleRecord);
            }
        } else if (clickTag.equals("mOpenNoble")) {
            // Starts the open-noble flow with the room id as a string, only when ViewUtil.isLogin
            // passes.
            if (ViewUtil.isLogin(getActivity())) {
                YoyoExt.getInstance().getYoyoAgent().openNoble(getActivity(), RoomModel.getInstance().getRoomId() + "");
                if (mFragment.getParentFragment() instanceof DialogFragment) {
                    ((DialogFragment) mFragment.getParentFragment()).dismiss();
                }
            }
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent serverErrorEvent) {

    }
    /**
     * Asks for a non-secret user card through the "show_room_card" event; a null record is
     * ignored.
     */
    public void showCardDialog(NobleRecord nobleRecord) {
        if (nobleRecord != null) {
            ShowCardRecord showCardRecord = new ShowCardRecord();
            showCardRecord.setUserId(nobleRecord.getUserId());
            showCardRecord.setSecret(false);
            Event.dispatchCustomEvent("show_room_card", showCardRecord);
        }
    }
}
