/*
 * Sends private chat messages typed in PrivateChatMsgSendFragment. Clicks tagged send, face or
 * keyboard reach onClick. Before the text goes to ChatManage with messageCallback, sending checks
 * the chat connection, empty input, the repeat filter in MsgFilter, and the sender's level and
 * text length. The callback clears the input, parses the server reply into a private chat record,
 * reacts to the status code and records the sent text so MsgFilter can reject a quick repeat.
 * Fragment UI changes from the callback go through mHandler.
 */
package com.selviren.liveroom.module.live.common.msgsend;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.chat.ChatManage;
import com.selviren.liveroom.chat.parse.impl.SelterelPrivateChatParser;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.chat.record.ChatParamsRecord;
import com.selviren.liveroom.chat.server.ChatServerCallback;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.privatechat.PrivateChatCallBackImpl;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatMsgSendFragPresenter extends BaseMvpFragPresenter<PrivateChatMsgSendFragment> implements SendDataInterface {

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent serverError) {

    }

    @Override
    protected void onClick(View v, String tag) {
        // These tags match the ones registered in the fragment's initEvents.
        if ("send".equals(tag)) {
            sendMessage();
        } else if ("face".equals(tag)) {
            mFragment.switchChatInput();
        } else if ("keyboard".equals(tag)) {
            mFragment.requestEdit();
        }

    }

    public void sendMessage() {
        // Nothing is sent while ChatManage reports no connection or reports isServer.
        // checkChatServer shows a different toast for each case.
        if (checkChatServer()) {
            Editable e = mFragment.getEditText().getText();
            String msg = e.toString();
            if (TextUtils.isEmpty(msg)) {
                Toast.makeText(mFragment.getActivity(), EMPTY_TIP, Toast.LENGTH_SHORT).show();
                return;
            }
            sendChat(msg);
        }
    }

    /**
     * 检测socket连接
     * @return
     */
    private boolean checkChatServer() {
        if (!ChatManage.getInstance().isConnected()) {
            Toast.makeText(mFragment.getActivity(),  CONNECTION_TIP, Toast.LENGTH_SHORT).show();
            return false;
        } else if (ChatManage.getInstance().isServer()) {
            Toast.makeText(mFragment.getActivity(), SERVER_TIP, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 发送聊天内容
     * @param msgContent
     */
    private void sendChat(final String msgContent) {
        // MsgFilter shows its own toast when it rejects a repeat, so nothing else happens here.
        if (!MsgFilter.interceptor(mFragment.getActivity(),msgContent)) {
            int lvl = YoyoExt.getInstance().getUserModel().getUserLvl();
            // A sender below level 9 gets a tip and no message is sent.
            if (lvl < 9) {
                ToastUtil.tip(mFragment.getActivity(),"您未满三富9级，不能使用私聊功能");
            } else {
                int len = getLength(msgContent);
                int id = RoomModel.getInstance().getRoomInfoRecord().getUserId();
                // The length limit is skipped when the sender's uid equals the user id in
                // RoomModel's room info.
                if (!YoyoExt.getInstance().getUserModel().getUid().equals(String.valueOf(id))) {
                    if (lvl < 9 && len > 10) {
                        ToastUtil.tip(mFragment.getActivity(),"当前等级只能发送10个字");
                    } else if (lvl >= 9 && len > 50) {
                        ToastUtil.tip(mFragment.getActivity(),"当前等级只能发送50个字");
                        return;
                    }
                }
                // The room id comes from RoomModel and the target uid from the fragment. The
                // private flag is set before the message is handed to ChatManage.
                ChatParamsRecord chatParamsRecord = ChatParamsRecord.defaultChatParams(RoomModel.getInstance().getRoomId() + "", msgContent, mFragment.getToUid(), "type_chat_public_to");
                chatParamsRecord.setPrivate(true);
                ChatManage.getInstance().sendMessage(true, chatParamsRecord, messageCallback);
            }
        }
    }

    /**
     * Counts characters with each [em_N] code that EmojiTool knows reduced to one. Example:
     * "hi[em_12]" has length 9; the match "[em_12]" adds "em_12]" (6 characters) to the buffer, so
     * the result is 3. Codes EmojiTool does not know count in full.
     */
    private int getLength(String msgContent) {
        Pattern pattern = Pattern.compile("\\[em_(\\d+)\\]");
        Matcher matcher = pattern.matcher(msgContent);
        StringBuffer faceBuffer = new StringBuffer();
        while (matcher.find()) {
            String group = matcher.group();
            if (EmojiTool.getInstance().containsEmoji(group)) {
                faceBuffer.append(group.substring(1));
            }
        }
        return msgContent.length() - faceBuffer.length();
    }

    /**
     * Runs on the looper of the thread that created the presenter. Message 1 clears the input box
     * and message 3 hides the soft keyboard.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mFragment.getEditText().setText("");
                    break;

                case 3:
                    mFragment.configSoftInputWindow(false);
                    break;
            }
        }
    };

    private ChatServerCallback<String> messageCallback = new ChatServerCallback<String>() {
        @Override
        public void onResponse(String s) {
            // The input is cleared on every reply, before the body is parsed.
            mHandler.sendEmptyMessage(1);
            try {
                JSONObject object = new JSONObject(s);
                // A net_status key marks a failed send and takes the else branch.
                if (!object.has("net_status")) {
                    final String status = object.getString("status");
                    JSONObject data = object.optJSONObject("data");
                    if (data != null) {
                        String msg = data.getString("msg");
                        SelterelPrivateChatParser parser = new SelterelPrivateChatParser();
                        // When the status is not 10000, the first parsed message is marked with
                        // State false.
                        parser.setParseCallBack(new PrivateChatCallBackImpl() {

                            @Override
                            public void onMessage(PrivateChatRecord record) {
                                super.onMessage(record);
                                if (!"10000".equals(status) && record.getMsg().size() > 0) {
                                    ((ChatMessageRecord.Msg) record.getMsg().get(0)).State = false;
                                }
                            }
                        });
                        // The msg value is inserted unquoted, so it must itself be JSON text for
                        // the chat envelope to parse.
                        parser.parse("{\"type\":\"chat\",\"msg\":" + msg + "}");
                    }
                    if ("10000".equals(status)) {
                        mHandler.sendEmptyMessage(3);
                    } else if ("102010".equals(status)) {
                        Event.dispatchCustomEvent("action_room_bind_phone");
                    } else {
                        String message = object.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.tip(mFragment.getActivity(), "" + message);
                        }
                    }
                    // This runs for every status, so even a rejected text is remembered by
                    // MsgFilter.
                    setChat(object);
                } else {
                    Toast.makeText(mFragment.getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(3);
                }
            } catch (JSONException e) {
            }
        }
    };
    /**
     * Reads data.msg.msg and hands it to MsgFilter. Nothing is recorded when data or its msg
     * object is missing.
     */
    void setChat(JSONObject data){
        try {
            JSONObject json = data.optJSONObject("data");
            if(json != null) {
                if (json.optJSONObject("msg") != null) {
                     MsgFilter.setChat(json.getJSONObject("msg").getString("msg"));
                }
            }
        } catch (JSONException e) {
        }
    }
}
