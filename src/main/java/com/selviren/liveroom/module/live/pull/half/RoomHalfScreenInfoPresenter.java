/*
 * Feeds the half-screen info fragment. loadDatas pushes the current room info at once, then maps
 * room events to the fragment's setters for room info, audience count, fan count and the three
 * effect switches. onClick receives the string tags the fragment registered and turns each into an
 * action: leaving, following, toggling the panel, opening the host card, going full screen,
 * opening the shield popup or sharing. The card, follow and share actions are skipped while
 * RoomModel has no room info record.
 */
package com.selviren.liveroom.module.live.pull.half;

import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.utils.ViewUtil;

/**
 * 房间半屏底层信息presenter
 */
public class RoomHalfScreenInfoPresenter extends BaseMvpFragPresenter<RoomHalfScreenInfoFragment> {
    @Override
    public void loadDatas() {
        super.loadDatas();

        //初始化房间信息
        mFragment.setRoomInfo(RoomModel.getInstance().getRoomInfoRecord());

        // Room info is applied once before mapping and again each time a fresh copy arrives, so
        // the fragment is filled even before the first event.
        mapEvent("plu_get_room_info_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                mFragment.setRoomInfo(RoomModel.getInstance().getRoomInfoRecord());
                return true;
            }
        });

        mapEvent("get_online_num", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                // The count comes as the event object and is unboxed to int; a null object leaves
                // the shown count unchanged.
                if (obj != null) {
                    mFragment.setAudienceNum((int) obj);
                }
                return true;
            }
        });

        mapEvent("get_host_fan", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                mFragment.updateView();
                return true;
            }
        });

        // Each switch event carries the new boolean, which the fragment stores and uses to redraw
        // the effect icon.
        mapEvent("update_small_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                mFragment.updateSmallGiftEffectView((boolean) obj);
                return true;
            }
        });

        mapEvent("update_gift_effect_switch", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                mFragment.updateEffectView((boolean) obj);
                return true;
            }
        });

        mapEvent("switch_car_effect_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object obj) {
                mFragment.updateCarView((boolean) obj);
                return true;
            }
        });
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent errorEvent) {
    }

    @Override
    protected void onClick(View view, String tag) {
        if ("back".equals(tag)) {   //退出
            exit();
        } else if ("follow".equals(tag)) {    //关注
            setFollow();
        } else if ("actionPanel".equals(tag)) {   //显示、隐藏操作面板
            mFragment.controlActionPanelView();
        } else if ("card".equals(tag)) {  //用户名片
            // Opens the host's public card, using the host user id from the room info record, and
            // reports the click.
            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                ShowCardRecord card = new ShowCardRecord();
                card.setUserId(RoomModel.getInstance().getRoomInfoRecord().getUserId());
                card.setSecret(false);
                Event.dispatchCustomEvent("show_room_card", card);
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.host_info, "{\"label\":\"host_info\"}");
            }
        } else if ("highLight".equals(tag)) {
            sendHighLight();
        } else if ("fullScreen".equals(tag)) {
            Event.dispatchCustomEvent("room_switch_video_full_screen", true);
        } else if ("effect".equals(tag)) {
            mFragment.showShield();
        } else if ("share".equals(tag)) {

            if (null != YoyoExt.getInstance().getYoyoAgent() && RoomModel.getInstance().getRoomInfoRecord() != null) {

                // Share passes "1" when this device is not the one pushing the stream; otherwise
                // the value stays empty.
                String shareAdapter = "";
                if (!RoomModel.getInstance().isPush()) {
                    shareAdapter = "1";
                }
                YoyoExt.getInstance().getYoyoAgent().showShareView(mFragment.getContext(), mFragment.getChildFragmentManager(), RoomModel.getInstance().getRoomInfoRecord(), shareAdapter);
            }
        }
    }

    /**
     * 关闭当前activity
     */
    private void exit() {
        // While a mic link is active, finishing is handed to the warning dialog as a runnable
        // instead of happening at once.
        if (YoyoExt.getInstance().getLinkMic().isLinkMic()) {
            YoyoExt.getInstance().getLinkMic().showWaringDialog(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });
        } else {
            getActivity().finish();
        }
    }

    /**
     * 关注主播
     */
    private void setFollow() {
        if (ViewUtil.isLogin(getActivity(), "登录后就可以关注了")) {
            // Only an unfollowed host with known room info is followed; the host id is compared as
            // a string with the user's uid so users cannot follow themselves, and the request
            // sends the host id with the room id.
            if (!mFragment.getFollowed() && RoomModel.getInstance().getRoomInfoRecord() != null) {
                if (("" + RoomModel.getInstance().getRoomInfoRecord().getUserId()).equals(YoyoExt.getInstance().getUserModel().getUid())) {
                    ToastUtil.tip(getActivity(), "您无法关注自己");
                } else {
                    OwnApiServer.doAttention(RoomModel.getInstance().getRoomInfoRecord().getUserId(), "" + RoomModel.getInstance().getRoomId());
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.subscribe, "{\"label\":\"subscribe\"}");
                }
            }
        }
    }

    /**
     * 发送荧光棒
     */
    private void sendHighLight() {
        if (ViewUtil.isLogin(getActivity(), "登录就可以赠送主播荧光棒了")) {
        }
    }
}
