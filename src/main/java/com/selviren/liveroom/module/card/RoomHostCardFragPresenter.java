/*
 * Runs the host profile card dialog: it asks the server for the host's card, guard and check-in
 * data and turns the replies into view updates. In onCreate, callbacks are mapped by event name,
 * so server replies and broadcasts reach mFragment only after onCreate has run. The RoomModel
 * singleton is shared state: it holds the fans count, the check-in flag and the intimacy, which
 * later clicks read back. onClick routes each tagged button by its sign string to following,
 * check-in, chat, gift, guard, report or user-space actions. Most of these need a login and close
 * the dialog once a new panel opens.
 */
package com.selviren.liveroom.module.card;

import android.os.Bundle;
import android.view.View;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.record.bean.SimpleUserChatRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.module.live.common.msgsend.ChatSendFragment;
import com.selviren.liveroom.module.live.common.privatechat.selterel.PrivateFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;
import com.selviren.liveroom.record.AttentionRecord;
import com.selviren.liveroom.record.CheckInInfoRecord;
import com.selviren.liveroom.record.CheckInRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.serverapi.MServiceServer;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;

public class RoomHostCardFragPresenter extends BaseMvpDialogFragPresenter<RoomHostCardFragDialog> {

    @Override
    public void onCreate(RoomHostCardFragDialog roomfragDialog) {
        super.onCreate(roomfragDialog);

        // The payload is a boolean relationship flag. True maps to attention state 2 and false to
        // 1, and a null payload leaves the button text unchanged.
        mapEvent("check_host_relationship", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    boolean relation = (boolean) data;
                    mFragment.changeAttentionText(relation ? 2 : 1);
                }
                return true;
            }
        });

        mapEvent("do_attention_host", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    AttentionRecord record = (AttentionRecord) data;
                    // Only status 10000 changes state. The fans count is bumped locally (41
                    // becomes 42) and written back to RoomModel so later readers agree. The button
                    // uses the follow status from the server instead of assuming one.
                    if (record.getStatus() == 10000) {
                        int fansNum = RoomModel.getInstance().getFansNum();
                        fansNum++;
                        RoomModel.getInstance().setFansNum(fansNum);
                        mFragment.changeFansText(fansNum);
                        mFragment.changeAttentionText(record.getData().getFollowStatus());
                    } else if (record.getStatus() == 102006) {//已经关注
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_has_attentioned, 0);
                    } else if (record.getStatus() == 102007) {//您关注主播的数量已经到达上限；
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_limited, 0);
                    } else if (record.getStatus() == 102008) {//不能关注自己；
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_yourself, 0);
                    } else if (record.getStatus() == 102009) {//主播用户不存在；
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_user_empty, 0);
                    } else {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_fail, 0);
                    }
                }
                return true;
            }
        });

        mapEvent("get_user_guard_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    UserGuardInfoRecord userGuardInfoRecord = (UserGuardInfoRecord) data;
                    // A null payload is ignored, so the guard section keeps whatever it showed
                    // before.
                    mFragment.updateUserInfo(userGuardInfoRecord);
                }
                return true;
            }
        });

        mapEvent("get_user_card_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                UserCardInfoRecord infoRecord = (UserCardInfoRecord) data;
                mFragment.updateInfo(infoRecord);
                return true;
            }
        });

        mapEvent("do_checkin", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                CheckInRecord checkInRecord = (CheckInRecord) data;
                // Code 0 is the success path. The check-in flag is stored in RoomModel so that a
                // later checkIn click shows the already-done toast without sending another
                // request. The intimacy total replaces the stored value, and the added amount is
                // animated and toasted.
                if (checkInRecord.getCode() == 0) {
                    RoomModel.getInstance().setCheckIn(true);
                    RoomModel.getInstance().setIntimacy(checkInRecord.getIntimacy());
                    mFragment.handleCheckIn(true, checkInRecord.getIntimacy());
                    mFragment.addValue(checkInRecord.getAddIntimacy());
                    ViewUtil.showCheckInToast(mFragment.getContext(), "打卡成功", checkInRecord.getAddIntimacy());
                    // The fan state is read from the dialog and embedded as "1" or "0" in the
                    // hand-built JSON report string.
                    String isFan = mFragment.isAttention() ? "1" : "0";
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_host_card, "{\"is_a_fan_now\":\"" + isFan + "\",\"rid\":3}");
                    // When the user does not follow the host yet, the follow relationship between
                    // the room owner's id and the current uid is queried again, and
                    // check_attention is broadcast with value 1 to other listeners.
                    if (!mFragment.isAttention()) {
                        MServiceServer.getUserFollowed("" + RoomModel.getInstance().getRoomInfoRecord().getUserId(), YoyoExt.getInstance().getUserModel().getUid());
                        Event.dispatchCustomEvent("check_attention", 1);
                    }
                } else if (checkInRecord.getCode() == 1) {
                    ToastUtil.showToast(mFragment.getContext(), "打卡失败", 0);
                } else if (checkInRecord.getCode() == 2) {
                    ViewUtil.showCheckInToast(mFragment.getContext(), "您今日已完成打卡", 0);
                    ToastUtil.showToast(mFragment.getContext(), "今天已经打过卡", 0);
                } else if (checkInRecord.getCode() == 5) {
                    ToastUtil.showToast(mFragment.getContext(), "不能在自己空间打卡", 0);
                } else if (checkInRecord.getCode() == 6) {
                    ToastUtil.showToast(mFragment.getContext(), "您今天关注数量已经超过上限", 0);
                } else if (checkInRecord.getCode() == 7) {
                    ToastUtil.showToast(mFragment.getContext(), "您的关注数量已经超过上限", 0);
                }
                return true;
            }
        });

        mapEvent("get_checkin_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                if (data != null) {
                    // Any non-null reply makes the check-in view visible. A server error for the
                    // same event hides it again in handleServerErrorEvent, so the view's
                    // visibility tracks whether the info loaded.
                    mFragment.changeCheckView(true);
                    CheckInInfoRecord checkInInfoRecord = (CheckInInfoRecord) data;
                    mFragment.handleCheckIn(checkInInfoRecord.isCheckin(), checkInInfoRecord.getIntimacy());
                }
                return true;
            }
        });

        mapEvent("update_card_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                // The payload is ignored. The card is reloaded using the current room id and the
                // user id the dialog was opened for.
                requestHostInfo(RoomModel.getInstance().getRoomId(), mFragment.getUserId());
                return true;
            }
        });

        mapEvent("action_room_login_success", new Event.EventCallback() {
            @Override
            public boolean onEvent(String event, Object data) {
                // After a room login, check-in info is fetched for the room owner's id from
                // RoomInfoRecord, not for the dialog's user id, because before login
                // requestHostInfo skips this request.
                MServiceServer.getCheckInInfo(RoomModel.getInstance().getRoomInfoRecord().getUserId());
                return true;
            }
        });

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only three event names get special handling here; server errors for any other event are
        // ignored by this presenter.
        if ("do_attention_host".equals(event.getName())) {//关注主播
            ToastUtil.tip(getActivity(), R.string.server_other_error);
        } else if ("check_host_relationship".equals(event.getName())) { //检查是否有关系
            // On a failed relationship check, the button falls back to state 1, the same value a
            // false relationship produces.
            mFragment.changeAttentionText(1);
        } else if ("get_checkin_info".equals(event.getName())) {
            mFragment.changeCheckView(false);
        }

    }

    @Override
    protected void onClick(View v, String sign) {
        if ("attention".equals(sign)) {
            // ViewUtil.isLogin gates most actions, so a logged-out tap on attention or report does
            // nothing in this presenter.
            if (ViewUtil.isLogin(getActivity())) {
                clickAttention();
            }
        } else if ("openguard".equals(sign)) { //开启守护
            // A logged-out tap on the guard button closes the card instead of opening the guard
            // flow.
            if (!ViewUtil.isLogin(getActivity())) {
                mFragment.dismiss();
            } else {
                mFragment.openGuard();
            }
        } else if ("report".equals(sign)) {//举报
            if (ViewUtil.isLogin(getActivity())) {
                mFragment.report();
            }
        } else if ("chat".equals(sign)) {//公共聊天
            // Chat and gift need the room info record because the display name comes from it,
            // while the target uid comes from the dialog.
            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                showSendFragment("" + mFragment.getUserId(), RoomModel.getInstance().getRoomInfoRecord().getUserName(), mFragment.isFullScreen());
            }
        } else if ("private_chat".equals(sign)) {//私密聊天
            showPrivateChat();
        } else if ("gift".equals(sign)) {//送礼
            if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                showGiftDialogFragment("" + mFragment.getUserId(), RoomModel.getInstance().getRoomInfoRecord().getUserName(), mFragment.isFullScreen());
            }
        } else if ("exit".equals(sign)) {
            mFragment.dismiss();
        } else if ("userSpace".equals(sign)) { //用户空间
            if (YoyoExt.getInstance().getYoyoAgent() != null) {
                YoyoExt.getInstance().getYoyoAgent().gotoUserSpace("" + mFragment.getUserId(), mFragment.getContext());
                mFragment.dismiss();
            }
        } else if ("checkIn".equals(sign)) { //打卡
            // The click report is sent before the login check, with an empty fan value, because
            // the fan state is unknown for a guest.
            if (!YoyoExt.getInstance().getUserModel().isLogin()) {
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_host_card, "{\"is_a_fan_now\":\"" + "" + "\",\"rid\":3}");
            }

            if (ViewUtil.isLogin(getActivity())) {
                // The cached flag set by a successful do_checkin stops duplicate check-in requests
                // in the same room session.
                if (RoomModel.getInstance().isCheckIn()) {
                    ViewUtil.showCheckInToast(mFragment.getContext(), "您今日已完成打卡", 0);
                } else {
                    MServiceServer.doCheckIn(mFragment.getUserId());
                }
            }
        }
    }

    protected void clickAttention() {
        // A follow request is sent only when the dialog does not already show the user as
        // followed. The result comes back through the do_attention_host callback.
        if (!mFragment.isAttention()) {
            OwnApiServer.doAttention(mFragment.getUserId(), "" + RoomModel.getInstance().getRoomId());
        }
    }

    public void requestUserGuardInfo(int userId) {
        //请求守护信息
        UserApiServer.getUserGuardInfo(userId);
    }


    private void showPrivateChat() {
        if (ViewUtil.isLogin(getActivity(), "登录后就可以聊天了")) {
            RoomInfoRecord record = RoomModel.getInstance().getRoomInfoRecord();
            // When there is no recent conversation keyed by the host's uid string, an empty entry
            // is seeded with a null message, from the host (room info) to the current user, so the
            // chat list has a row to open.
            if (!Recent.getChatData().containsKey("" + mFragment.getUserId())) {
                SimpleUserChatRecord from = new SimpleUserChatRecord();
                SimpleUserChatRecord to = new SimpleUserChatRecord();

                // If the room info is missing, the sender record stays unset, but the receiver is
                // still filled from the user model.
                if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                    from.setAvatar(record.getLogo());
                    from.setUsername(record.getUserName());
                    from.setUid("" + record.getUserId());
                }

                to.setUid(YoyoExt.getInstance().getUserModel().getUid());
                to.setUsername(YoyoExt.getInstance().getUserModel().getName());
                to.setAvatar(YoyoExt.getInstance().getUserModel().getAvatar());
                Recent.addOneChat(new PrivateChatRecord.Builder().setMsg(null, false).setFrom(from).setTo(to).build());
            }
            // Other panels are closed before the private chat view opens, so the two do not stack.
            Event.dispatchCustomEvent("close_other_dialog"); //显示私聊的时候关闭其他面板
            // The static uid is set before the chat view is shown, so the private chat screen can
            // see which conversation is current.
            PrivateFragment.uid = "" + mFragment.getUserId();
            if (record != null) {
                // The host grade is passed as a string in both grade parameters.
                YoyoExt.getInstance().getProxy().showPrivateChatView(mFragment.getActivity(), "" + record.getUserId(), record.getUserName(), "" + record.getGrade(), "" + record.getGrade(), record.getLogo());
            }
            mFragment.dismiss();
        }
    }

    public void showGiftDialogFragment(String uid, String userName, boolean isFullScreen) {
        if (ViewUtil.isLogin(getActivity(), "登录后就可以去赠送礼物了")) {
            // In PK mode the PK gift strategy is used; otherwise the normal room strategy is used.
            GiftStrategyRecord record = mFragment.isPk() ? RoomModel.getInstance().getPkGiftStrategy() : RoomModel.getInstance().getGiftStrategy();
            // The gift panel opens only when the gift configs are loaded and the strategy has at
            // least one tab. Otherwise the user sees a loading tip and the card stays open.
            if (ConfigModel.getInstance().getGiftConfigs() != null && record != null &&
                    record.getTabItems() != null && record.getTabItems().size() != 0) {
                Event.dispatchCustomEvent("close_other_dialog"); //显示送礼的时候关闭其他面板
                //请求背包数据
                GiftApiServer.getMyInventory();

                GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
                Bundle bundle = new Bundle();
                // The recipient uid, the name, the fullscreen mode and the PK flag travel to the
                // gift dialog as fragment arguments.
                bundle.putString("gift_uid", uid);
                bundle.putString("gift_user_name", userName);
                bundle.putBoolean("fullScreen", isFullScreen);
                bundle.putBoolean("isPk", mFragment.isPk());
                giftDialogFragment.setArguments(bundle);
                giftDialogFragment.show(getActivity().getSupportFragmentManager(), "gift");
                YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_send_gift, null);
                mFragment.dismiss();
            } else {
                ToastUtil.tip(getActivity(), "正在获取礼物列表...");
            }
        }
    }

    public void showSendFragment(String uid, String userName, boolean isFullScreen) {
        if (ViewUtil.isLogin(getActivity(), "登录后就可以跟主播聊天了")) {
            // Other panels are closed first, and the card dismisses itself after the chat input is
            // shown.
            Event.dispatchCustomEvent("close_other_dialog");
            ChatSendFragment.create("1", uid, userName, isFullScreen, mFragment.isPk()).show(getActivity().getSupportFragmentManager(), "public_chat");
            mFragment.dismiss();
        }

    }

    public void requestHostInfo(int roomId, int hostUserId) {
        // Check-in info is requested only for a logged-in user; the card info request is always
        // sent, with its boolean flag set to true.
        if (YoyoExt.getInstance().getUserModel().isLogin()) {
            MServiceServer.getCheckInInfo(hostUserId);
        }
        UserApiServer.getCardUserInfo(roomId,hostUserId, true);

    }
}
