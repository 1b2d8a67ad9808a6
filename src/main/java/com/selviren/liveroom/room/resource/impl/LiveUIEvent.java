/*
 * Routes room UI events by name to dialogs, navigation and server requests. bindEvent lists the
 * names this handler accepts, and onEvent compares the incoming name against them to choose a
 * branch: open the host or user card, prompt phone binding, forward a task-router name as a click
 * event, leave the room for the end-of-live screen, or request the noble list. Room details come
 * from the RoomModel singleton. Most branches cast the Room to LiveFragment to reach its activity,
 * so they assume the room is a LiveFragment.
 */
package com.selviren.liveroom.room.resource.impl;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.card.RoomHostCardFragDialog;
import com.selviren.liveroom.module.card.RoomUserCardFragDialog;
import com.selviren.liveroom.module.live.pull.end.ViewEndActivity;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.activity.LiveActivity;
import com.selviren.liveroom.room.fragment.LiveFragment;
import com.selviren.liveroom.room.resource.EventData;
import com.selviren.liveroom.serverapi.LiveApiServer;
import com.selviren.liveroom.utils.TaskRouterUtil;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.Collection;

public class LiveUIEvent extends EventData {

    public LiveUIEvent(Room room) {
        super(room);
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        // Each name added here must match a branch in onEvent. A name with no branch is accepted
        // and ignored, since onEvent returns true anyway.
        events.add("show_room_card");// 显示卡片
        events.add("action_room_bind_phone");
        events.add("task_router");
        events.add("room_end_live");
        events.add("request_noble_list");
        events.add("request_noble_list");
    }

    @Override
    public boolean onEvent(String eventName, Object data) {
        if ("show_room_card".equals(eventName)) {
            /*
            * 主播本身显示主播身卡，否则显示用户卡
            */
            if (data != null) {
                // The cast assumes the sender passes a ShowCardRecord. Any other non-null type
                // throws ClassCastException.
                ShowCardRecord showCardRecord = (ShowCardRecord) data;
                // The card type depends on who was clicked. If the record's user id equals the
                // room owner's id, the host card opens. If room info is missing, the comparison is
                // skipped and the user-card rules apply.
                if (RoomModel.getInstance().getRoomInfoRecord() != null && showCardRecord.getUserId() == RoomModel.getInstance()
                        .getRoomInfoRecord().getUserId()) {
                    YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                    showHostCard(showCardRecord.isPk(), showCardRecord.isShowGift());
                } else {
                    // Super managers get the user card for anyone, and the record's secret flag is
                    // passed through. Other viewers get it only when the record is not secret.
                    if (RoomModel.getInstance().isSuperManager(YoyoExt.getInstance().getUserModel().getUid())) {
                        YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                        showUserCard(showCardRecord.getUserId(), showCardRecord.isSecret(), showCardRecord.isPk(), showCardRecord
                                .isShowGift());
                    }else{
                        //隐身陛下不查看用户卡
                        if(!showCardRecord.isSecret()){   //普通用户不能查看隐身陛下的用户卡
                            YoyoReport.reportUserPage(showCardRecord.getUserId() + "");
                            // The flag is passed as false because this branch is reached only when
                            // isSecret() is false.
                            showUserCard(showCardRecord.getUserId(), false, showCardRecord.isPk(), showCardRecord
                                    .isShowGift());
                        }
                    }
                }
            }
        } else if ("action_room_bind_phone".equals(eventName)) {
            // The fragment's activity is handed to the phone-binding check.
            ViewUtil.isBindPhone(((LiveFragment) getRoom()).getActivity());
        } else if ("task_router".equals(eventName)) {
            // Routing acts only when data is non-null and the fragment sits in a LiveActivity.
            // Each known name re-dispatches a click event that PublicClickEvent binds, then closes
            // the task dialog. Unknown names do nothing.
            if (data != null && ((LiveFragment) getRoom()).getActivity() instanceof LiveActivity) {
                String name = (String) data;
                if (TaskRouterUtil.OPEN_OPENSHARE.equals(name)) {
                    Event.dispatchCustomEvent("action_click_hand_share");
                    ((LiveFragment) getRoom()).hideTaskDialog();
                } else if (TaskRouterUtil.OPEN_SENDGIFT.equals(name)) {
                    Event.dispatchCustomEvent("action_click_hand_gift");
                    ((LiveFragment) getRoom()).hideTaskDialog();
                } else if (TaskRouterUtil.OPEN_DANMU.equals(name)) {
                    Event.dispatchCustomEvent("action_click_hand_chat");
                    ((LiveFragment) getRoom()).hideTaskDialog();
                }
            }
        } else if ("room_end_live".equals(eventName)) {
            FragmentActivity context = ((LiveFragment) getRoom()).getActivity();
            // Extras are filled only when room info exists. Otherwise the end screen starts with a
            // bare intent.
            Intent intent = new Intent(context, ViewEndActivity.class);
            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                intent.putExtra("followStatus", getRoom().isFollow());
                intent.putExtra("singerName", RoomModel.getInstance().getRoomInfoRecord().getUserName());
                intent.putExtra("singerIcon", RoomModel.getInstance().getRoomInfoRecord().getLogo());
                intent.putExtra("roomId", RoomModel.getInstance().getRoomInfoRecord().getRoomId());
                intent.putExtra("singerId", RoomModel.getInstance().getRoomInfoRecord().getUserId());
                intent.putExtra("coverImg", RoomModel.getInstance().getRoomInfoRecord().getCover());
            }
            // The activity is taken from the fragment and used to start the end screen before
            // onExit tears the room down.
            context.startActivity(intent);
            getRoom().onExit();
        } else if ("request_noble_list".equals(eventName)) {
            // Sends the current room id with the fixed arguments 0 and 100. Any response is not
            // handled in this method.
            LiveApiServer.getNobelUserList(RoomModel.getInstance().getRoomId(), 0, 100);
        }
        // Every event name, matched or not, reports as handled.
        return true;
    }

    /**
     * 显示用户卡片
     *
     * @param isPk
     */
    private void showUserCard(int userId, boolean isSecret, boolean isPk, boolean showGift) {
        // The dialog reads its options from the Bundle. fullScreen reflects the room mode at the
        // moment of the click, and the dialog's class name serves as its fragment tag.
        RoomUserCardFragDialog roomCardFragDialog = new RoomUserCardFragDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putBoolean("isSecret", isSecret);
        bundle.putBoolean("fullScreen", RoomModel.getInstance().getRoomMode().fullScreen());
        //显示送礼物按钮
        bundle.putBoolean("showSendGift", showGift);
        bundle.putBoolean("isPk", isPk);
        roomCardFragDialog.setArguments(bundle);
        roomCardFragDialog.show(((LiveFragment) getRoom()).getActivity().getSupportFragmentManager(), RoomUserCardFragDialog.class
                .getName());
    }

    /**
     * 显示主播卡片
     *
     * @param isPk
     */
    private void showHostCard(boolean isPk, boolean showGift) {
        // Unlike the user card, no userId or isSecret is put in the Bundle. Only the gift,
        // full-screen and PK flags are passed.
        RoomHostCardFragDialog roomCardFragDialog = new RoomHostCardFragDialog();
        Bundle bundle = new Bundle();
        //显示送礼物按钮
        bundle.putBoolean("showSendGift", showGift);
        bundle.putBoolean("fullScreen", RoomModel.getInstance().getRoomMode().fullScreen());
        bundle.putBoolean("isPk", isPk);
        roomCardFragDialog.setArguments(bundle);
        roomCardFragDialog.show(((LiveFragment) getRoom()).getActivity().getSupportFragmentManager(), RoomHostCardFragDialog.class
                .getName());
    }
}
