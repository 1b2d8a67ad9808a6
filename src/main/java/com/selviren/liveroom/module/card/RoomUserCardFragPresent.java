/*
 * Drives the user card dialog shown in a live room. On creation it subscribes to named events that
 * carry server results: card info, follow, admin grant and revoke, mute and unmute, kick-out, and
 * a refresh request. It turns each result into view updates, toasts or dismissal of the card.
 * Click tags from the view are routed to actions, most of them held back until a card-info result
 * has arrived. Actions that open another dialog first broadcast "close_other_dialog", then show
 * the new UI and dismiss this card.
 */
package com.selviren.liveroom.module.card;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.selviren.liveroom.record.BaseRecordWithCode;
import com.selviren.liveroom.record.BlockUserRecord;
import com.selviren.liveroom.record.DelBlockUserRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.record.RecipientRecord;
import com.selviren.liveroom.record.UserCardInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.serverapi.OwnApiServer;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.utils.YoyoAreaHelper;

public class RoomUserCardFragPresent extends BaseMvpDialogFragPresenter<RoomUserCardFragDialog> {
    /**
     * Becomes true once the first non-null card-info result has been handed to the view, and is
     * never set back to false here. Click handlers that read the user record from the view check
     * it, so they run only after upDateInfo has filled that record.
     */
    private boolean success = false;
    /**
     * Used only by getCity, to turn a numeric city code into a location string.
     */
    private YoyoAreaHelper areaHelper = new YoyoAreaHelper();

    @Override
    public void onCreate(RoomUserCardFragDialog mView) {
        super.onCreate(mView);
        // A null payload is ignored and leaves success unchanged. Otherwise the flag is set before
        // the view is updated.
        mapEvent("get_user_card_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    UserCardInfoRecord userCardInfo = (UserCardInfoRecord) event;
                    success = true;
                    mFragment.upDateInfo(userCardInfo);
                }
                return true;
            }
        });

        mapEvent("do_attention", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    AttentionRecord mRecord = (AttentionRecord) event;
                    // For follow results, 10000 is the success status. On success the view marks
                    // the follow as done and relabels its button from the follow status in the
                    // record's data. Each listed error code gets its own toast, and any other
                    // status falls through to the generic failure toast.
                    if (mRecord.getStatus() == 10000) {
                        mFragment.doAttentionOk();
                        mFragment.changeAttentionText(mRecord.getData().getFollowStatus());
                    } else if (mRecord.getStatus() == 102006) {//已经关注
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_has_attentioned, 0);
                    } else if (mRecord.getStatus() == 102007) {//用户已经达到最大关注列表
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_limited, 0);
                    } else if (mRecord.getStatus() == 102008) {//不能关注自己
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_yourself, 0);
                    } else if (mRecord.getStatus() == 102009) {//用户不存在
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_user_empty, 0);
                    } else {
                        ToastUtil.showToast(mFragment.getContext(), R.string.str_attention_fail, 0);
                    }
                }
                return true;
            }
        });

        // On success the view is flipped to admin. On failure the server's error text is shown
        // only when it is non-empty, so a failure without a message is silent.
        mapEvent("result_add_admin", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    BlockUserRecord ev = (BlockUserRecord) event;
                    if (ev.isSuccess()) {
                        mFragment.changeAdminData(true);
                        ToastUtil.showToast(mFragment.getContext(), "设置管理员成功", 0);
                    } else {
                        if (!TextUtils.isEmpty(ev.getError())) {
                            ToastUtil.showToast(mFragment.getContext(), "" + ev.getError(), 0);
                        }
                    }
                }
                return true;
            }
        });
        // Same as the grant handler, with the admin flag set back to false.
        mapEvent("result_del_admin", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    BlockUserRecord ev = (BlockUserRecord) event;
                    if (ev.isSuccess()) {
                        mFragment.changeAdminData(false);
                        ToastUtil.showToast(mFragment.getContext(), "取消管理员成功", 0);
                    } else {
                        if (!TextUtils.isEmpty(ev.getError())) {
                            ToastUtil.showToast(mFragment.getContext(), "" + ev.getError(), 0);
                        }
                    }
                }
                return true;
            }
        });
        //取消禁言
        mapEvent("del_block_user", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    DelBlockUserRecord record = (DelBlockUserRecord) event;
                    // Unlike the follow result, status 0 means success here. The view's expiry
                    // value is reset to 0.
                    if (record.getStatus() == 0) {
                        mFragment.changeExpiredTime(0);
                        ToastUtil.showToast(mFragment.getContext(), "取消禁言成功", 0);
                    } else {
                        if (!TextUtils.isEmpty(record.getStatusMessage())) {
                            ToastUtil.showToast(mFragment.getContext(), record.getStatusMessage(), 0);
                        }
                    }
                    // The card is dismissed for every non-null result, whether the unmute
                    // succeeded or failed.
                    mFragment.dismissAllowingStateLoss();
                }
                return true;
            }
        });

        //禁言返回
        mapEvent("result_block_user", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    BlockUserRecord ev = (BlockUserRecord) event;
                    if (ev.isSuccess()) {
                        // On success the view gets the fixed value 86400 as its new expiry.
                        mFragment.changeExpiredTime(86400);
                        ToastUtil.showToast(mFragment.getContext(), "禁言成功", 0);
                    } else {
                        if (!TextUtils.isEmpty(ev.getError())) {
                            ToastUtil.showToast(mFragment.getContext(), "" + ev.getError(), 0);
                        }
                    }
                    // As with unmute, any non-null result closes the card, whatever the outcome.
                    mFragment.dismissAllowingStateLoss();
                }
                return true;
            }
        });

        //踢出用户返回
        mapEvent("kickout_user", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                if (event != null) {
                    BaseRecordWithCode ev = (BaseRecordWithCode) event;
                    // A non-zero code not listed here shows no toast, but it is still reported
                    // below as a failure.
                    if (ev.getCode() == 0) {//正常踢出
                        ToastUtil.showToast(mFragment.getContext(), "踢出成功", 0);
                    } else if (ev.getCode() == 10) {//用户未登录
                        ToastUtil.showToast(mFragment.getContext(), "用户未登录", 0);
                    } else if (ev.getCode() == 273001) {//没有踢出权限
                        ToastUtil.showToast(mFragment.getContext(), "没有踢出权限", 0);
                    } else if (ev.getCode() == 273002) {//目标用户不存在
                        ToastUtil.showToast(mFragment.getContext(), "目标用户不存在", 0);
                    } else if (ev.getCode() == 273003) {//操作用户不存在
                        ToastUtil.showToast(mFragment.getContext(), "操作用户不存在", 0);
                    }
                    // The report payload is a hand-built JSON string. For example, code 0 with
                    // userId 123 gives {"status":1,"target_user":123}, and every other code gives
                    // status 2.
                    if (ev.getCode() == 0) {
                        YoyoReport.reportUserPage(YoyoReport.YoyoSuipaiEvent.click_kickout, "{\"status\":1,\"target_user\":" + mFragment.userId + "}");
                    } else {
                        YoyoReport.reportUserPage(YoyoReport.YoyoSuipaiEvent.click_kickout, "{\"status\":2,\"target_user\":" + mFragment.userId + "}");
                    }
                }
                return true;
            }
        });

        // The payload is ignored. Card info is requested again for the same user, and the reply
        // comes back through "get_user_card_info".
        mapEvent("update_card_info", new Event.EventCallback() {
            @Override
            public boolean onEvent(String name, Object event) {
                getUserInfo(mFragment.getUserId());
                return true;
            }
        });

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only failures of the follow request produce a tip. Server errors for every other event
        // name are ignored by this presenter.
        String name = event.getName();
        if ("do_attention".equals(name)) {//关注错误提示
            ToastUtil.tip(getActivity(), R.string.server_other_error);
        }
    }


    @Override
    protected void onClick(View v, String clickTag) {
        // "report", "attention" and "openvip" need both success and a login here. "private_chat",
        // "chat" and "gift" check only success here and do their login check inside the called
        // method. "userSpace" needs neither check, only a non-null agent.
        if ("report".equals(clickTag)) {
            if (success && ViewUtil.isLogin(getActivity())) {
                mFragment.setting();
            }
        } else if ("attention".equals(clickTag)) {
            if (success && ViewUtil.isLogin(getActivity())) {
                clickAttention();
            }
        } else if ("private_chat".equals(clickTag)) {
            if (success) {
                showPrivateChat();
            }
        } else if ("chat".equals(clickTag)) {
            // The user name is read from the card record, which is why this branch depends on
            // success.
            if (success)
                showSendFragment(mFragment.getUserId() + "", mFragment.getUserCardInfoRecord().getUser().getUsername(), mFragment.isFullScreen());
        } else if ("gift".equals(clickTag)) {
            if (success)
                showGiftDialogFragment(mFragment.getUserId() + "", mFragment.getUserCardInfoRecord().getUser().getUsername(), mFragment.isFullScreen());
        } else if ("openvip".equals(clickTag)) {
            if (success && ViewUtil.isLogin(getActivity())) {
                // If no agent is set, the click does nothing.
                if (YoyoExt.getInstance().getYoyoAgent() != null) {
                    YoyoExt.getInstance().getYoyoAgent().gotoVip(mFragment.getContext(), 1);
                }
            }
        } else if ("userSpace".equals(clickTag)) {
            if (YoyoExt.getInstance().getYoyoAgent() != null) {
                YoyoExt.getInstance().getYoyoAgent().gotoUserSpace(mFragment.getUserId() + "", mFragment.getContext());
                mFragment.dismiss();
            }
        }
    }


    protected void getUserInfo(int userId) {
        // Without room info no request is sent, so the card never receives data and success stays
        // false.
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.getCardUserInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId(), userId, true);
        }
    }

    /**
     * 点击了关注
     */
    protected void clickAttention() {
        // A request is sent only when the view reports the user as not yet followed. The room id
        // is converted to a string by concatenation.
        if (!mFragment.getAttention()) {
            OwnApiServer.doAttention(mFragment.getUserId(), RoomModel.getInstance().getRoomId() + "");
        }
    }

    private void showPrivateChat() {
        // The login check takes a prompt message, and the method returns early if the user is not
        // logged in.
        if (!ViewUtil.isLogin(getActivity(), "登录后就可以聊天了")) {
            return;
        }
        UserCardInfoRecord.UserBean userInfo = mFragment.getUserCardInfoRecord().getUser();
        int userId = mFragment.getUserId();
        // Recent chats are keyed by the target user id as a string. An entry is created only when
        // none exists, so opening chat again does not add a duplicate.
        if (!Recent.getChatData().containsKey(String.valueOf(userId))) {
            SimpleUserChatRecord simpleUserChatRecord = new SimpleUserChatRecord();
            SimpleUserChatRecord from = new SimpleUserChatRecord();

            if (mFragment.getUserCardInfoRecord() != null) {
                simpleUserChatRecord.setAvatar(userInfo.getAvatar());
                simpleUserChatRecord.setUsername(userInfo.getUsername());
                simpleUserChatRecord.setUid(userInfo.getUid() + "");
            }
            // The second record is filled from the logged-in user model.
            from.setUid(YoyoExt.getInstance().getUserModel().getUid());
            from.setUsername(YoyoExt.getInstance().getUserModel().getName());
            from.setAvatar(YoyoExt.getInstance().getUserModel().getAvatar());

            // The card's user is passed to setFrom and the logged-in user to setTo.
            PrivateChatRecord chatTo = new PrivateChatRecord.Builder().setFrom(simpleUserChatRecord).setTo(from).build();
            Recent.addOneChat(chatTo);
        }
        // Other dialogs are closed before the chat view is opened.
        Event.dispatchCustomEvent("close_other_dialog");

        // This static field on PrivateFragment is set to the target id before the private chat
        // view is shown. The card is dismissed last.
        PrivateFragment.uid = userId + "";
        YoyoExt.getInstance().getProxy().showPrivateChatView(mFragment.getActivity(), userInfo.getUid() + "", userInfo.getUsername(), userInfo.getGrade() + "", userInfo.getNewGrade() + "", userInfo.getAvatar());
        mFragment.dismiss();
    }

    public void showGiftDialogFragment(String uid, String userName, boolean isFullScreen) {
        if (!ViewUtil.isLogin(getActivity(), "登录后就可以去赠送礼物了")) {
            return;
        }
        GiftStrategyRecord giftStrategy;
        // In PK mode the PK gift strategy is used; otherwise the normal room strategy is used.
        if (mFragment.isPk()) {
            giftStrategy = RoomModel.getInstance().getPkGiftStrategy();
        } else {
            giftStrategy = RoomModel.getInstance().getGiftStrategy();
        }
        // If the gift configs, the strategy or its tab items are missing or empty, only a loading
        // tip is shown. The card stays open so the user can tap again later.
        if (ConfigModel.getInstance().getGiftConfigs() == null || giftStrategy == null || giftStrategy.getTabItems() == null || giftStrategy.getTabItems().size() == 0) {
            ToastUtil.tip(getActivity(), "正在获取礼物列表...");
        } else {
            Event.dispatchCustomEvent("close_other_dialog");
            // The inventory request is fired before the dialog is built, so its result can arrive
            // while the dialog opens.
            GiftApiServer.getMyInventory();
            GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
            Bundle bundle = new Bundle();
            RecipientRecord recipientRecord = new RecipientRecord();
            recipientRecord.setUserId(uid);
            recipientRecord.setUserName(userName);
            // The recipient's grade is set only when a card record exists. The id and name always
            // come from the arguments.
            if (mFragment.getUserCardInfoRecord() != null) {
                recipientRecord.setGrade(mFragment.getUserCardInfoRecord().getUser().getNewGrade());
            }
            // The bundle carries the uid, the name, the full-screen and PK flags, and the
            // serializable recipient. The gift dialog reads these keys.
            bundle.putString("gift_uid", uid);
            bundle.putString("gift_user_name", userName);
            bundle.putBoolean("fullScreen", isFullScreen);
            bundle.putBoolean("isPk", mFragment.isPk());
            bundle.putSerializable("userinfo", recipientRecord);
            giftDialogFragment.setArguments(bundle);
            // The dialog is shown on the activity's fragment manager with the tag "gift", and a
            // send-gift click is reported before this card is dismissed.
            giftDialogFragment.show(getActivity().getSupportFragmentManager(), "gift");
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.click_send_gift, null);
            mFragment.dismiss();
        }
    }

    public void showSendFragment(String uid, String userName, boolean isFullScreen) {
        if (!ViewUtil.isLogin(getActivity(), "登录后就可以聊天了")) {
            return;
        }
        Event.dispatchCustomEvent("close_other_dialog");
        // The uid, name, full-screen flag and PK flag are passed through unchanged, and the
        // fragment is shown under the tag "public_chat".
        ChatSendFragment chatSendFragment = ChatSendFragment.create("1", uid, userName, isFullScreen, mFragment.isPk());
        chatSendFragment.show(getActivity().getSupportFragmentManager(), "public_chat");
        mFragment.dismiss();
    }

    /**
     * Delegates to areaHelper. What an unknown code returns depends on YoyoAreaHelper.
     */
    public String getCity(int city) {
        return areaHelper.getLocationByCode(city);
    }
}
