/*
 * Sends what the user types in the chat-send dialog as public or private chat, a room barrage, a
 * world fly screen, a horn broadcast or a VIP emoji, and handles the reply to each. Clicks from
 * ChatSendFragment go through onClick to sendMessage, which checks the text and the chat
 * connection. It then calls a ChatManage send method with one of three ChatServerCallback fields.
 * Each callback parses the JSON reply, shows toasts or dialogs, updates the balance, dispatches
 * events so other views show the sent content, and reports the outcome. UI steps go through
 * mHandler to clear the input, dismiss the dialog or log consumption. The horn price and card
 * count that loadDatas fetches are read later when a horn send succeeds.
 */
package com.selviren.liveroom.module.live.common.msgsend;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;
import com.selviren.liveroom.base.utils.TimeUtil;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.impl.BarrageChatParse;
import com.selviren.liveroom.chat.parse.impl.SelterelChatParser;
import com.selviren.liveroom.chat.parse.impl.PublicChatParse;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.chat.record.bean.ChatScreenRecord;
import com.selviren.liveroom.chat.record.bean.HornRecord;
import com.selviren.liveroom.chat.server.ChatServerCallback;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.live.ConsumeReportHelper;
import com.selviren.liveroom.module.live.common.gift.GiftDialogFragment;
import com.selviren.liveroom.record.ChatMedalRecord;
import com.selviren.liveroom.record.FanMedalStatusRecord;
import com.selviren.liveroom.record.Horn;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.record.RoomMedalRecord;
import com.selviren.liveroom.record.RoomStealthy;
import com.selviren.liveroom.record.UserInfoRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.ConfigServer;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ViewUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSendFragPresenter extends BaseMvpDialogFragPresenter<ChatSendFragment> implements SendDataInterface {

    /**
     * Message code for mHandler that clears the input box; it must stay distinct from
     * SEND_COMPLETER (3) and SEND_LOG (4) further down.
     */
    protected final static int SEND_CHAT = 1;

    /**
     * Shared horn state: the action_get_horn_info_num listener writes charLength, hornCardCount
     * and price, and hornSend reads hornCardCount and price to adjust the balance after a
     * successful horn send.
     */
    protected final Horn horn = new Horn();

    @Override
    protected void loadDatas() {
        super.loadDatas();

        //获取道具余额(道具数量)
        this.getHornInfo();

        // Sends -1 to hide the full-screen chat view while this dialog is open; onDestroy sends 1
        // to show it again.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", -1);

        mapEvent("update_forbid_barrage_status", new Event.EventCallback() {
            @Override
            public boolean onEvent(final String key, Object object) {
                // Ignores the event payload and reads the current flag from RoomModel, so the
                // event only needs to signal that the flag changed.
                mFragment.forbidBarrage(RoomModel.getInstance().isForbidBarrage());
                return true;
            }
        });

        mapEvent("action_get_horn_info_num", new Event.EventCallback() {
            @Override
            public boolean onEvent(String s, Object o) {
                try {
                    if (o != null) {
                        // The payload is parsed as a JSON string; malformed JSON is swallowed by
                        // the empty catch, and horn keeps whatever values it had before.
                        JSONObject responseObj = new JSONObject((String) o);
                        int result = responseObj.getInt("code");
                        // Only code 0 fills horn; code 10 and every other code leave it unchanged.
                        switch (result) {
                            case 10:
                                break;
                            case 0:
                                JSONObject data = responseObj.getJSONObject("data");
                                horn.charLength = data.getInt("charLength");
                                // A charLength of 0 from the server is replaced by 30, so
                                // data.charLength 0 gives horn.charLength 30, while 40 stays 40.
                                horn.charLength = horn.charLength == 0 ? 30 : horn.charLength;
                                horn.hornCardCount = data.getInt("hornCardCount");
                                horn.price = data.getInt("price");
                                // Called after all three fields are set, so the derived config
                                // sees the final values.
                                horn.buildConfig();
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                }
                return true;
            }
        });

        //获取粉丝勋章
        mapEvent("get_room_chat_medal_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String key, Object obj) {
                // A null payload is passed on as is, so the fragment receives null, just as
                // handleServerErrorEvent passes it on error.
                ChatMedalRecord chatMedal = (ChatMedalRecord) obj;
                mFragment.updateFanMedal(chatMedal);
                return true;
            }
        });

        //获取所有勋章
        mapEvent("get_room_medal_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String key, Object obj) {
                RoomMedalRecord roomMedal = (RoomMedalRecord) obj;
                mFragment.setFanMedalList(roomMedal);
                return true;
            }
        });

        //更新勋章状态
        mapEvent("update_medal_RESULT", new Event.EventCallback() {
            @Override
            public boolean onEvent(String key, Object obj) {
                FanMedalStatusRecord statusRecord = (FanMedalStatusRecord) obj;
                // The server message is shown only when it is non-empty, and the fragment then
                // updates the status of the medal identified by the record's key.
                if (statusRecord != null) {
                    if(!TextUtils.isEmpty(statusRecord.getMessage())){
                        ToastUtil.showToast(getActivity(),statusRecord.getMessage(),Toast.LENGTH_SHORT);
                    }
                    mFragment.updateFanMedalStatus(statusRecord.getKey(), statusRecord.getStatus());
                }
                return true;
            }
        });

        //自动更换勋章状态
        mapEvent("get_room_changeMedal_result", new Event.EventCallback() {
            @Override
            public boolean onEvent(String key, Object obj) {
                if (obj != null) {
                    FanMedalStatusRecord statusRecord = (FanMedalStatusRecord) obj;
                    if(!TextUtils.isEmpty(statusRecord.getMessage())){
                        ToastUtil.showToast(getActivity(),statusRecord.getMessage(),Toast.LENGTH_SHORT);
                    }
                    // Syncs the fragment's auto-change switch with the state the server returned,
                    // which may differ from what the click requested.
                    mFragment.switchFanStatus(statusRecord.isAutoChanged());
                }
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
    }

    @Override
    protected void onClick(View v, String key) {

        // Click keys come from the fragment's views; exact keys are matched first, and only keys
        // starting with "face_" carry a parameter.
        if ("send".equals(key)) {  //发送信息
            sendMessage();
        } else if ("face".equals(key)) {   //展示表情
            mFragment.switchChatSubType(ChatSendFragment.SUB_TYPE_FACE);
        } else if ("keyboard".equals(key)) {   //展示键盘
            mFragment.switchChatSubType(ChatSendFragment.SUB_TYPE_KEYBOARD);
        } else if (key.startsWith("face_")) { //获取表情
            // The text after "face_" is parsed as an int, so "face_12" selects face 12; a
            // non-numeric suffix throws NumberFormatException.
            mFragment.switchFace(Integer.parseInt(key.substring(5)));
        } else if (key.equals("barrage")) {   //弹幕
            mFragment.switchChatType(ChatSendFragment.ROOM_FLY);
        } else if (key.equals("worldfly")) {   //世界飞屏
            mFragment.switchChatType(ChatSendFragment.GLOBAL_FLY);
        } else if (key.equals("horn")) {   //喇叭
            mFragment.switchChatType(ChatSendFragment.TYPE_HORN);
        } else if ("closeFragment".equals(key)) {  //关闭弹窗
            mHandler.sendEmptyMessage(SEND_COMPLETER);
        } else if ("hideGuide".equals(key)) {  //隐藏世界飞屏引导
            mFragment.hideFlyScreenGuide();
        } else if ("showFanMedalFragment".equals(key)) {  //粉丝勋章
            mFragment.switchChatSubType(ChatSendFragment.SUB_TYPE_MEDAL);
        } else if ("changeMetalStatus".equals(key)) {  //自动换勋章事件
            // Requests the opposite of the current switch: when it is on, "0" is sent, and when
            // off, "1"; the fragment switch changes only when get_room_changeMedal_result arrives.
            changeMetalStatus(mFragment.getFanMeatalStatus() ? "0" : "1");
        } else if ("mFanMealDetail".equals(key)) { // 粉丝勋章墙事件
            // The dialog is dismissed before the medal wall page opens.
            mHandler.sendEmptyMessage(SEND_COMPLETER);
            YoyoExt.getInstance().getYoyoAgent().fanMedalDetail(getActivity());
        }
    }

    /**
     * 显示送礼弹窗
     *
     * @param toUid    送给指定uid的人
     * @param username 指定的人username
     * @param fullScreen 是否展示全屏送礼dialog
     */
    public void showGiftDialogFragment(String toUid, String username, boolean fullScreen) {
        // 如果数据源不存在或 策略配置信息不存在 或 策略配置信息为空时提示正在获取
        if(ConfigModel.getInstance().getGiftConfigs() == null
                || RoomModel.getInstance().getGiftStrategy() == null
                || RoomModel.getInstance().getGiftStrategy().getTabItems() == null
                || RoomModel.getInstance().getGiftStrategy().getTabItems().size() == 0) {
            // Shown when the gift configs or the room's gift strategy tabs are not loaded yet, so
            // the gift dialog never opens with an empty tab list.
            ToastUtil.tip(mFragment.getActivity(),"正在获取礼物列表...");
        } else {
            GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
            Bundle bundle = new Bundle();
            // Arguments read by GiftDialogFragment: the target uid and username and whether to use
            // the full-screen layout.
            bundle.putString("gift_uid",toUid);
            bundle.putString("gift_user_name",username);
            bundle.putBoolean("fullScreen", fullScreen);
            giftDialogFragment.setArguments(bundle);
            giftDialogFragment.show(mFragment.getActivity().getSupportFragmentManager(), "gift");
        }
    }


    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Mirrors the success listeners: a failed medal fetch clears the view with null, and a
        // failed update or auto-change only toasts the server message when one exists.
        if (event.getName().equals("get_room_chat_medal_result")) {
            mFragment.updateFanMedal(null);
        } else if (event.getName().equals("get_room_medal_result")) {
            mFragment.setFanMedalList(null);
        } else if (event.getName().equals("update_medal_RESULT") || event.getName()
                .equals("get_room_changeMedal_result")) {
            if (!TextUtils.isEmpty(event.getMsg())) {
                ToastUtil.showToast(getActivity(), event.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Gate used before any send: it refuses when the chat connection is down, or while
     * ChatManage.isServer() is true, which the toast presents as a send still in progress.
     */
    private boolean checkChatServer() {
        if (!ChatManage.getInstance().isConnected()) {
            ToastUtil.tip(mFragment.getActivity(), "聊天服务器正在连接");
            return false;
        }
        if(ChatManage.getInstance().isServer()) {
            ToastUtil.tip(mFragment.getActivity(), "消息正在发送");
            return false;
        }
        return true;
    }

    /**
     * Empty text is rejected before the type is checked, so even a horn needs some text.
     */
    public void sendMessage() {
        if (checkChatServer()) {
            String content = mFragment.getEditText().getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.tip(mFragment.getActivity(), "消息不能为空");
            } else {
                // Type codes map as follows: 3 is a room barrage sent as "appbs", 4 is a world fly
                // screen sent as "shijiefeiping", 5 is a horn, and 1 or 2 is public or private
                // chat; any other type sends nothing.
                int type = mFragment.getType();
                if (type == 3) {
                    sendDanmu(content, "appbs");
                } else if (type == 4) {
                    sendDanmu(content, "shijiefeiping");
                } else if (type == 5) {
                    sendHorn(content);
                } else if (type == 1 || type == 2) {
                    sendChat(content, type);
                }
            }
        }
    }

    protected void sendDanmu(String content, String type) {
        // 判断普通发送弹幕字数
        if (getLength(content) > 50) {
            ToastUtil.tip(mFragment.getActivity(), "弹幕消息最多只能输入50个字");
            return;
        }
        ChatParamsRecord chatParamsRecord = ChatParamsRecord.defaultChatParams(
            RoomModel.getInstance().getRoomId() + "", content, mFragment.getToUid(), type + "");
        // The type string is also added as an extra "type" parameter; danmuSend reads "type" back
        // from the reply to pick the report category.
        chatParamsRecord.addUndenfinedParameter("type", type);
        // Marks the message as paid, so the reply may carry balance, nobleBalance or the stock and
        // balance error codes handled in danmuSend.
        chatParamsRecord.setPayMsg(true);
        ChatManage.getInstance().sendDanmu(true, chatParamsRecord, danmuSend);
    }

    public void sendHorn(String content) {
        // Horn text is sent with chat type "5" and no local length check; horn.charLength is not
        // enforced here.
        ChatParamsRecord chatParamsRecord = ChatParamsRecord.defaultChatParams(
            RoomModel.getInstance().getRoomId() + "", content, mFragment.getToUid(), "5");
        ChatManage.getInstance().sendHorn(chatParamsRecord, hornSend);
    }

    /**
     * The emoji id is sent as the content; type 2 marks it private, and the reply is handled by
     * the same chatSend callback as typed chat.
     */
    public void sendVipEmoji(String id, int type) {
        if (checkChatServer()) {
            ChatParamsRecord chatParamsRecord = ChatParamsRecord.defaultChatParams(
                    RoomModel.getInstance().getRoomId() + "", id, mFragment.getToUid(), type + "");
            chatParamsRecord.setPrivate(type == 2);
            ChatManage.getInstance().sendVipEmoji(chatParamsRecord, chatSend);
        }
    }

    protected void sendChat(String content, int type) {

        // MsgFilter gets the first look and can block the text by itself, for example a message it
        // flags, before any level or length check.
        if (MsgFilter.interceptor(mFragment.getActivity(), content)) {
            return;
        }

        int userLvl = YoyoExt.getInstance().getUserModel().getUserLvl();
        //判断私聊时等级是否不足9级
        if (type == 2 && userLvl < 9) {
            ToastUtil.tip(mFragment.getActivity(), "您未满三富9级，不能使用私聊功能");
            return;
        } else {
            int textLength = getLength(content);
            //判断是否是主播本人
            if (!YoyoExt.getInstance().getUserModel().getUid().equals(RoomModel.getInstance().getRoomInfoRecord().getUserId() + "")) {
                // Non-host limits depend on level: at level 5 a 12-character message is rejected
                // (limit 10), while at level 9 up to 50 characters pass.
                if (userLvl < 9) {
                    if (textLength > 10) {
                        ToastUtil.tip(mFragment.getActivity(), "当前等级只能发送10个字");
                        return;
                    }
                } else {
                    if (textLength > 50) {
                        ToastUtil.tip(mFragment.getActivity(), "当前等级只能发送50个字");
                        return;
                    }
                }
            }
        }
        ChatParamsRecord chatParamsRecord = ChatParamsRecord.defaultChatParams(RoomModel.getInstance().getRoomId() + "", content,
            mFragment.getToUid(), type + "");
        chatParamsRecord.setPrivate(type == 2);
        ChatManage.getInstance().sendMessage(true, chatParamsRecord, chatSend);
    }

    //弹幕消息服务器发送回调
    private ChatServerCallback<String> danmuSend = new ChatServerCallback<String>() {

        @Override
        public void onResponse(String msg) {
            // The input is cleared as soon as any reply arrives, before the reply is checked, so
            // the text is gone even when the send fails.
            mHandler.sendEmptyMessage(SEND_CHAT);
            try {
                JSONObject responseObj = new JSONObject(msg);
                int msgType = 3;    //消息类型，3. 弹幕消息  4.飞屏消息
                // A reply carrying net_status means the request itself failed; the dialog closes
                // and no report is sent.
                if (responseObj.has("net_status")) {
                    ToastUtil.tip(mFragment.getActivity(), "发送失败");
                    mHandler.sendEmptyMessage(SEND_COMPLETER);
                } else {
                    //code -403无权限，-401触发敏感词，-11道具不足，-10余额不足
                    int code = responseObj.optInt("result", -999);
                    switch (code) {
                        case 1:
                            // On success the dialog closes and a consumption log is posted before
                            // the barrage is shown locally.
                            mHandler.sendEmptyMessage(SEND_COMPLETER);
                            mHandler.sendEmptyMessage(SEND_LOG);
                            JSONObject jsonobject = responseObj.optJSONObject("profiles");
                            if (jsonobject != null) {
                                // The user's own barrage is rebuilt from "profiles" and reaches
                                // the barrage view through action_barrage_data_update, not through
                                // the chat server push.
                                ChatScreenRecord record = ChatScreenRecord.createUseSelfRecord(jsonobject);
                                BarrageChatParse barrageChatParse = new BarrageChatParse();
                                barrageChatParse.setParseCallBack(new BarrageChatParse.BarrageCallBack() {
                                    @Override
                                    public void onBarrage(ChatScreenRecord chatScreenRecord) {
                                        Event.dispatchCustomEvent("action_barrage_data_update",chatScreenRecord);
                                    }
                                });
                                // Task medals are attached before handData so the displayed
                                // barrage already includes them.
                                if(responseObj.has("taskMedal")) {
                                    JSONArray array = responseObj.optJSONArray("taskMedal");
                                    record.user.setUserTaskMedal(ChatScreenRecord.parseUserTaskMedal(array));
                                }
                                barrageChatParse.handData(record);
                                // The balances in the reply replace the locally cached balances;
                                // if a field is missing, that balance is left unchanged.
                                if (responseObj.has("balance")) {
                                    double userBalance = responseObj.getDouble("balance");
                                    YoyoExt.getInstance().getUserModel().updateUserBalance(userBalance);
                                }
                                if (responseObj.has("nobleBalance")) {
                                    double nobleBalance = responseObj.optDouble("nobleBalance");
                                    YoyoExt.getInstance().getUserModel().updateUserNobleBalance(nobleBalance);
                                }
                                // Only a stealthy sender triggers this; the stealth state from
                                // profiles.stealthy is broadcast as a user-info update for the
                                // current uid.
                                if (record != null && record.user != null && record.user.isStealthy()) {
                                    //用户发言更新隐身状态
                                    RoomStealthy myStealthy = new RoomStealthy(jsonobject.optJSONObject("stealthy"));
                                    Event.dispatchCustomEvent("action_update_user_info", new UserInfoRecord(YoyoExt.getInstance().getUserModel().getUid(), myStealthy));
                                }
                            }

                            break;
                        case -12:
                        case -1:
                            ToastUtil.tip(mFragment.getActivity(), "发送失败");
                            break;
                        case -11:
                            ToastUtil.tip(mFragment.getActivity(), "道具库存不足");
                            break;
                        case -10:
                            // A coin shortfall closes the send dialog before showing the top-up
                            // tip, so the two windows don't overlap.
                            mHandler.sendEmptyMessage(SEND_COMPLETER);
                            ViewUtil.showCoinNotEnoughTip(mFragment.getActivity());
                            break;
                        case -401:
                            // In landscape the soft-input window is reconfigured first, so the
                            // sensitive-word dialog is not covered by the keyboard.
                            if(mFragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                mFragment.configSoftInputWindow(false);
                            }
                            ViewUtil.showTipDialog(mFragment.getActivity(), "温馨提示", "内容包含敏感词汇,\n请重新输入!");
                            break;
                        case -403:
                            ToastUtil.tip(mFragment.getActivity(), "您已被禁言，需解除禁言后才能发送飞屏");
                            break;
                    }
                    // The category comes from the reply's "type": "appbs" gives 3, anything else
                    // gives 4; if "type" is missing, getString throws and the report is skipped.
                    if("appbs".equals(responseObj.getString("type"))){
                        msgType = 3;
                    } else {
                        msgType = 4;
                    }
                    // Status is 1 only for result 1; every error code, including -999, reports 0.
                    report(msgType, code == 1 ? 1 : 0);
                }
            } catch (JSONException e) {
            }
        }
    };

    /**
     * Maps the internal types to the reported msg_type: 3 gives 1, 4 gives 2 and 5 gives 3, so
     * report(5, 0) sends {"msg_type":3,"status":0}; other values send nothing.
     */
    private void report(int msgType, int status) {
        if (3 == msgType) {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.send_msg_btn, "{\"msg_type\":1,\"status\":" + status + "}");
        } else if (4 == msgType) {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.send_msg_btn, "{\"msg_type\":2,\"status\":" + status + "}");
        } else if (5 == msgType) {
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.send_msg_btn, "{\"msg_type\":3,\"status\":" + status + "}");
        }
    }

    //喇叭消息服务器发送回调
    private ChatServerCallback<String> hornSend = new ChatServerCallback<String>() {

        @Override
        public void onResponse(String msg) {
            // A null reply is ignored entirely: the input is not cleared and nothing is shown.
            if (msg != null) {
                mHandler.sendEmptyMessage(SEND_CHAT);
                // Collects the text for the final toast; cases that leave it empty fall back to
                // the generic failure text at the end.
                String toastString = "";
                try {
                    JSONObject responseObj = new JSONObject(msg);
                    if (responseObj.has("net_status")) {
                        ToastUtil.tip(mFragment.getActivity(), "发送失败");
                        mHandler.sendEmptyMessage(SEND_COMPLETER);
                        return;
                    } else {
                        // Horn replies use "code", with 0 meaning success, unlike the "result"
                        // field of barrage replies; a missing code gives -1, which takes the
                        // default branch.
                        int code = responseObj.optInt("code", -1);
                        if (responseObj.has("message")) {
                            toastString = responseObj.optString("message");
                        }

                        switch (code) {
                            case 10:
                                // Code 10 runs the login check and returns without a toast or
                                // report.
                                ViewUtil.isLogin(mFragment.getActivity());
                                return;
                            case 0:
                                UserModel userModel = YoyoExt.getInstance().getUserModel();
                                String balance = userModel.getUserbalance();
                                // The cached balance is adjusted only when it is a plain decimal
                                // number such as "120" or "120.5".
                                if (balance != null && balance.matches("\\d+|\\d+[.]\\d+")) {
                                    int coinLength = FormatUtil.formatBalance(balance);
                                    // If the user holds horn cards, one card pays and the
                                    // formatted balance stays the same; otherwise horn.price is
                                    // deducted, so with no cards and a price of 20 the balance
                                    // drops by 20.
                                    userModel.updateUserBalance(horn.hornCardCount > 0 ? coinLength : (double) (coinLength - horn.price));
                                }
                                HornRecord hornRecord = new HornRecord();
                                hornRecord.hostName = RoomModel.getInstance().getRoomInfoRecord().getName();
                                // The horn content is read from the input box here, inside the
                                // callback, not kept from the moment of sending.
                                hornRecord.content = mFragment.getEditText().getText().toString();
                                hornRecord.number = 1;
                                hornRecord.itemType = "horn";
                                hornRecord.roomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId() + "";
                                hornRecord.roomDomain = RoomModel.getInstance().getRoomInfoRecord().getDomain();
                                hornRecord.roomGameId = RoomModel.getInstance().getGameId();
                                hornRecord.user = new HornRecord.HornUser();
                                hornRecord.user.setUsername(userModel.getName());
                                hornRecord.user.setUid(userModel.getUid());
                                hornRecord.user.setAvatar(userModel.getAvatar());
                                hornRecord.user.setGrade(userModel.getUserLvl() + "");
                                hornRecord.user.setStealthy(new ChatMessageRecord.UserChatStealthy(userModel.getAvatar(), userModel.getNickName(), userModel.isHide()));
                                // The local horn animation is started from this record, built only
                                // from the current user and room data.
                                Event.dispatchCustomEvent("action_show_anim_horn", hornRecord);
                                mHandler.sendEmptyMessage(SEND_COMPLETER);
                                report(5, 1);
                                // Success reports and returns here, skipping the final toast.
                                return;
                            // For these codes the server message is used when present, and each
                            // has its own fallback text.
                            case 100013:
                                if (TextUtils.isEmpty(toastString)) toastString = "您的龙币不足，请去充值";
                                break;
                            case 1800001:   //提示当前房间不能发布世界广播
                                if (TextUtils.isEmpty(toastString)) toastString = "本房间不支持发布世界广播哦~";
                                break;
                            case 100016:    //用户被拉入黑名单
                                if (TextUtils.isEmpty(toastString)) toastString = "您已被设为黑名单不能发布广播";
                                break;
                            case 100000:
                            case 100014:
                            case 1000021:
                                // These codes use the server message as given; if it is empty, the
                                // generic failure text at the end is used.
                                toastString = responseObj.optString("message");
                                break;
                            case 1000020:   //触发敏感词
                                if (TextUtils.isEmpty(toastString)) toastString = "内容包含敏感词汇，请重新输入";
                                break;
                            case 100001:
                                break;
                            default:
                                break;
                        }
                        // Every non-success code that gets this far is reported as failed and then
                        // falls through to the toast; a JSON error skips the report but still
                        // shows the toast.
                        report(5, 0);
                    }
                } catch (JSONException e) {
                }
                if (TextUtils.isEmpty(toastString)) toastString = "发送失败";
                ToastUtil.tip(mFragment.getActivity(), toastString);
            }
        }
    };

    //正常发送回调
    private ChatServerCallback<String> chatSend = new ChatServerCallback<String>() {

        @Override
        public void onResponse(String msg) {
            // As in danmuSend, the input is cleared on any reply before its status is checked.
            mHandler.sendEmptyMessage(SEND_CHAT);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("net_status")) {
                    ToastUtil.tip(mFragment.getActivity(), "发送失败");
                    mHandler.sendEmptyMessage(SEND_COMPLETER);
                } else {
                    // A reply without "status" throws here, so only the stack trace is printed and
                    // no toast is shown.
                    String status = jsonObject.getString("status");
                    if ("10000".equals(status)) {
                        mHandler.sendEmptyMessage(SEND_COMPLETER);
                        // On success the returned text is passed to MsgFilter and then echoed into
                        // the local chat list via sendToChat.
                        setChat(jsonObject);
                        // 取 data.msg 显示到聊天区
                        if (jsonObject.optJSONObject("data") != null) {
                            JSONObject msgObj = jsonObject.optJSONObject("data").optJSONObject("msg");
                            sendToChat(msgObj);
                        }
                    } else if ("102004".equals(status)) {
                        if (jsonObject.has("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // 被禁言
                            if (data.has("blockedExpire")) {
                                long blockedExpire = data.getLong("blockedExpire");
                                String blockedExpirestr = "" + blockedExpire;
                                // 秒级时间戳转为毫秒
                                if (blockedExpirestr.length() == 10) {
                                    blockedExpire = blockedExpire * 1000;
                                }
                                String blockedExpirestr2;
                                String title;
                                // An expiry at or past this fixed threshold counts as a permanent
                                // ban, which shows no end time and passes false as the dialog's
                                // last argument.
                                boolean isForbidH = blockedExpire >= 3849955200000L;
                                if (isForbidH) {
                                    title = "您已被永久禁言";
                                    blockedExpirestr2 = null;
                                } else {
                                    title = "您已被禁言";
                                    blockedExpirestr2 = TimeUtil.getStandardTime(blockedExpire) + " 前无法使用发送聊天信息、弹幕、私信功能";
                                }
                                // The dialog's callbacks open the VIP page on the left button,
                                // open the guard page on the right when room info exists, and
                                // close the send dialog on confirm.
                                ViewUtil.showTipOpenGuard(getActivity(), title, blockedExpirestr2, "确定", false,
                                        Gravity.CENTER, new ViewUtil.CommonTipPopupCallback() {
                                    @Override
                                    public void onLeftCallback() {
                                        YoyoExt.getInstance().getYoyoAgent().gotoVip(getActivity(), 1);
                                    }

                                    @Override
                                    public void onRightCallback() {
                                        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
                                            YoyoExt.getInstance().getYoyoAgent().gotoGuard(getActivity(), RoomModel.getInstance()
                                                    .getRoomInfoRecord());
                                        }
                                    }
                                }, new ViewUtil.SimpleCommonTipDialogCallback() {
                                    @Override
                                    public void onRightCallback() {
                                        // 点击确定关闭弹窗
                                        mHandler.sendEmptyMessage(SEND_COMPLETER);
                                    }
                                }, !isForbidH);
                            }
                        }
                    } else if ("102010".equals(status)) {
                        // Status 102010 only asks the room to start phone binding; no toast is
                        // shown.
                        Event.dispatchCustomEvent("action_room_bind_phone");
                    } else {
                        // Any other status shows the server message, or the generic failure text
                        // if there is no message.
                        String message = jsonObject.optString("message", null);
                        if (message == null) {
                            message = "发送失败";
                        } else {
                            message = jsonObject.optString("message");
                        }
                        ToastUtil.tip(mFragment.getContext(), message);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    protected int getLength(String message) {
        // Each emoji tag [em_N] is replaced by one character before counting, so "hi[em_12]"
        // becomes "hi*" and counts as 3.
        return message.replaceAll("\\[em_(\\d+)\\]", "*").length();
    }

    /**
     * 将服务器回传的消息内容交给消息过滤器
     */
    void setChat(JSONObject data) {
        try {
            // Reads data.msg.msg; if data or msg is missing, nothing is passed to MsgFilter, and a
            // JSON error is swallowed.
            JSONObject jsonObject = data.optJSONObject("data");
            if (jsonObject != null) {
                if (jsonObject.optJSONObject("msg") != null) {
                    String message = jsonObject.getJSONObject("msg").getString("msg");
                    MsgFilter.setChat(message);
                }
            }
        } catch (JSONException e) {
        }
    }

    private void sendToChat(JSONObject msgObj) {
        if (msgObj != null) {
            // The server's message object is wrapped in a chat envelope marked local:true, for
            // example {"type":"chat","local":true,"msg":{...}}.
            String showPublicMsg = msgObj.toString();
            SelterelChatParser publicChatParse = new SelterelChatParser();
            // The parser callback passes each parsed record to the chat list through
            // action_chat_message_update.
            publicChatParse.setParseCallBack(new PublicChatParse.PublicChatCallBack() {
                @Override
                public void onMessage(String roomId, ChatMessageRecord record) {
                    Event.dispatchCustomEvent("action_chat_message_update", record);
                }
            });
            String jsonData = "{\"type\":\"chat\",\"local\":true,\"msg\":" + showPublicMsg + "}";
            publicChatParse.parse(jsonData);
            // The same envelope is also broadcast as chat_send_ok after parsing, for listeners
            // outside the chat list.
            Event.dispatchCustomEvent("chat_send_ok", jsonData);
        }
    }

    public void changeMetalStatus(String autoChange) {
        // The argument is "1" to turn automatic medal switching on and "0" to turn it off, as
        // chosen in onClick.
        ConfigServer.autoChangeMedal(autoChange);
    }

    /**
     * 获取小喇叭相关信息
     */
    private void getHornInfo() {
        // Its result reaches the action_get_horn_info_num listener in loadDatas, which fills horn.
        GiftApiServer.getHornInfo();
    }

    /**
     * 获取粉丝勋章信息
     */
    public void getFansMedalInfo() {
        // Requires room info to be loaded, because getRoomInfoRecord() is dereferenced before the
        // empty check.
        String roomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId()+"";
        if (!TextUtils.isEmpty(roomId)) {
            // Requests both the medal shown in chat and the full medal list for the current room;
            // getMedalMoreInfo requests only the list.
            ConfigServer.getMedalFromChat(roomId);
            ConfigServer.getMedalMore(roomId);
        }
    }

    /**
     * 更新已拥有的勋章
     */
    public void updateMyMedal(String uid, String roomId, String checked) {
        // Only forwards the request; the server result is handled by the update_medal_RESULT
        // listener or by handleServerErrorEvent.
        ConfigServer.updateMymedal(uid,roomId,checked);
    }

    /**
     * 获取勋章更多信息
     */
    public void getMedalMoreInfo() {
        String roomId = RoomModel.getInstance().getRoomInfoRecord().getRoomId()+"";
        if (!TextUtils.isEmpty(roomId)) {
            ConfigServer.getMedalMore(roomId);
        }
    }


    /**
     * Codes that close the dialog and log consumption; together with SEND_CHAT they are the only
     * codes mHandler handles.
     */
    protected final static int SEND_COMPLETER = 3;
    protected final static int SEND_LOG = 4;

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the
     * presenter, and the callbacks' UI steps run there in posting order.
     */
    private Handler mHandler = new Handler() {//事件分发
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_CHAT:    //清空输入框
                    mFragment.getEditText().setText("");
                    break;
                case SEND_COMPLETER:    //关闭弹窗
                    // dismissAllowingStateLoss also closes the dialog after the activity has saved
                    // its state, when a reply arrives late.
                    mFragment.dismissAllowingStateLoss();
                    break;
                case SEND_LOG:  //上报消费
                    // Consumption is logged only while the room is live and room and user data
                    // exist, with a fixed 1000L value for each successful barrage.
                    if (RoomModel.getInstance().isLive() && RoomModel.getInstance().getRoomInfoRecord() != null && YoyoExt.getInstance().getUserModel() != null) {
                        RoomInfoRecord mRoomInfoRecord = RoomModel.getInstance().getRoomInfoRecord();
                        ConsumeReportHelper.addConsume(mRoomInfoRecord.getRoomId() + "", mRoomInfoRecord.getPlayId() + "",
                                mRoomInfoRecord.getUserId() + "", RoomModel.getInstance().getRealLineNum()+"", 1000L);
                    }
                    break;
            }
        }
    };

}
