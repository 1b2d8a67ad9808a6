/*
 * Base for chat managers: it keeps the logged-in uid, the master id from setup, a weak reference
 * to the context and a listener that incoming messages are handed to. sendMessage only decides
 * whether a message may go out: it rejects empty text and the same text repeated within 5 seconds,
 * and returns true without transmitting anything itself. notifySendMsgCallback turns a send result
 * into toasts or the phone-binding flow, and notifyGameMsg filters incoming messages before
 * passing them to the listener. controlGlobalChat and controlGlobalChat1 parse a JSON payload of
 * global broadcast entries into message objects; the first refills one shared list, the second
 * builds a new list each call.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.Message;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.utils.android.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天管理器基类
 */

public abstract class BaseChatManager implements IComChatMessage {

    private String TAG = "BaseChatManager";

    /**
     * Receives messages from notifyGameMsg, the only caller in this class; it may be null, and
     * delivery is then skipped.
     */
    protected OnChatMessageListener mOnChatMessageListener;
    /**
     * Read once in the constructor and empty if nobody is logged in yet; notifyGameMsg reads it
     * again whenever it is still empty.
     */
    protected String myUid = "";
    /**
     * Stays empty until setup runs; setup then stores whatever the map holds under "masterId",
     * which is null if the key is absent.
     */
    protected String masterId = "";
    protected boolean hasNet = true;
    /**
     * Set to true by release and never reset in this class.
     */
    protected boolean isRelease = false;
    /**
     * Cleared by release, after which getContext returns null.
     */
    WeakReference<Context> mContextWf;
    /**
     * Strong reference taken at construction; release clears only the weak reference, not this
     * field. notifySendMsgCallback casts it to FragmentActivity.
     */
    protected Context mContext;
    /**
     * Holds the last accepted message under "msg" and its send time in milliseconds under "time",
     * which sendMessage uses for its 5-second repeat check.
     */
    private ArrayMap<String, Object> mChatTemp;
    /**
     * Reused by every controlGlobalChat call and cleared at its start, so a list returned earlier
     * changes when the method runs again.
     */
    private List mGlobalChatInfoList;

    public String getMasterId() {
        return masterId;
    }

    public String getMyUid() {
        return myUid;
    }

    /**
     * Returns null after release, or once the context has been garbage-collected.
     */
    public Context getContext() {
        return mContextWf.get();
    }

    public BaseChatManager(Context context) {
        mContextWf = new WeakReference<Context>(context);
        mContext = mContextWf.get();
        mChatTemp = new ArrayMap<>();
        // Must be a Long: sendMessage casts the stored value with (long), which unboxes a Long and
        // would throw ClassCastException on an Integer. The seed values of 0 and an empty string
        // let the first real message pass the repeat check.
        mChatTemp.put("time", 0L);
        mChatTemp.put("msg", "");
        myUid = LoginManager.getInstance().getUid();
    }

    /**
     * Returns true when the text is non-empty and either more than 5000 ms have passed since the
     * last accepted message or the text differs from it. Example: "hi" accepted at t=10000; "hi"
     * again at t=13000 gives time 3000 with equal text, so it is rejected with a toast; "hi" at
     * t=15001 gives 5001 and is accepted. Exactly 5000 ms is still rejected, and a different text
     * is accepted at any interval.
     */
    @Override
    public boolean sendMessage(String msg) {
        boolean send = false;
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(R.string.string_input_can_not_null);
        } else {
            if (mChatTemp != null) {
                long time = System.currentTimeMillis() - (long) mChatTemp.get("time");
                String tempMsg = (String) mChatTemp.get("msg");

                Logger.print("---tempMsg is " + tempMsg + "  time is " + time);
                if (time > 5000 || !msg.equals(tempMsg)) {
                    // Time and text are updated only when a message is accepted, so rejected
                    // attempts do not extend the 5-second window.
                    mChatTemp.put("time", System.currentTimeMillis());
                    mChatTemp.put("msg", msg);
                    send = true;
                    log("sendMsg:" + msg);
                } else {
                    log("time:" + time + "|tempMsg:" + tempMsg);
                    ToastUtils.show(R.string.send_msg_in_time_text);
                }
            }
        }
        return send;
    }


    /**
     * Maps a send result to a boolean: a disabled user gets a toast and false; status 0 starts the
     * phone-binding flow and returns false; any other status, such as 1, shows the success toast
     * and returns true. The isDisableUser check comes first, so status is ignored for a disabled
     * user.
     */
    protected boolean notifySendMsgCallback(boolean isDisableUser, String msg, int status) {
        boolean bSuccess = false;
        if (isDisableUser) {
            ToastUtils.show(App.getInstance().getResources().getString(R.string.disable_send_msg));
            bSuccess = false;
        } else {
            if (status == 0) {//未绑定手机
                // Returns false with no toast when no context was kept. Otherwise the cast below
                // requires the constructor's context to be a FragmentActivity.
                if (mContext == null) {
                    Logger.print("----mContext is null wf ");
                    return false;
                }
                GlobleUtil globleUtil = new GlobleUtil((FragmentActivity) mContext);
                // The request code is set before toBoundMobile so that the binding flow carries
                // 1001.
                globleUtil.setRequestCode(1001);
                globleUtil.toBoundMobile();
                bSuccess = false;
            } else {//发送成功
                ToastUtils.show(R.string.send_success);
                bSuccess = true;
            }
        }
        return bSuccess;

    }

    /**
     * Defaults checkSelf to true, so messages from the current user are dropped.
     */
    protected void notifyGameMsg(Message message) {
        notifyGameMsg(message, true);
    }

    /**
     * Filtering applies only to messages with empty html: those with an empty type are dropped,
     * and so are the current user's own messages when checkSelf is true. Messages that carry html
     * always reach the listener. Any exception thrown along the way is caught and printed, so
     * callers never see it.
     */
    protected void notifyGameMsg(Message message, boolean checkSelf) {
        try {
            if (TextUtils.isEmpty(message.getHtml())) {
                if (TextUtils.isEmpty(message.getType())) {
                    return;
                }
                // Picks up a login that happened after construction.
                if (TextUtils.isEmpty(myUid)) {
                    myUid = LoginManager.getInstance().getUid();
                }

                //礼物滚屏自己不接收
                if (!TextUtils.isEmpty(myUid) && checkSelf && myUid.equals(message.getUid())) {
                    return;
                }
            }

            if (mOnChatMessageListener != null) {
                mOnChatMessageListener.onPullMessage(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 过滤全局滚屏信息
     */
    protected List controlGlobalChat(String message, int mRoomId, List<Gifts> mGifts) {
        if (mGlobalChatInfoList == null) {
            mGlobalChatInfoList = new ArrayList();
        }
        mGlobalChatInfoList.clear();

        try {
            JSONObject mJsonObject = new JSONObject(message);
            JSONArray t_jsonArr_;
            JSONObject t_json_;
            Gifts t_gift_ = null;
            LiveChatMessage liveChatMessage = null;
            // 全局礼物消息
            if (mJsonObject.has("SystemMessageGifts")) {
                t_jsonArr_ = mJsonObject.optJSONArray("SystemMessageGifts");

                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        // 当前房间产生的礼物不处理
                        if (t_json_.optInt("RoomId") == mRoomId) {
                            continue;
                        }
                        Logger.print("----roomId not equal");
                        liveChatMessage = new LiveChatMessage();
                        String itemType = t_json_.optString("ItemType");
                        // The title and banner icon come from the local gift list found by
                        // ItemType, not from the payload.
                        t_gift_ = getGiftDependName(itemType, mGifts);
                        if (t_gift_ == null || t_gift_.getKind() != 3) {
                            continue;
                        }
                        liveChatMessage.setItemType(itemType);
                        liveChatMessage.setGiftName(t_gift_.getTitle());
                        liveChatMessage.setNumber(t_json_.optInt("Count"));
                        liveChatMessage.setUsername(t_json_.optString("UserName"));
                        liveChatMessage.setRoomName(t_json_.optString("RoomName"));
                        liveChatMessage.setDomain(t_json_.optString("Domain"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setNewBannerIcon(t_gift_.getNewBannerIcon());
                        liveChatMessage.setId(t_json_.optInt("Id"));
                        liveChatMessage.setType("gift");

                        // Prefers newGrade and falls back to Grade; if both are missing, optInt
                        // gives 0.
                        if (t_json_.has("newGrade")) {
                            liveChatMessage.setNewGrade(t_json_.optInt("newGrade"));
                        } else {
                            liveChatMessage.setNewGrade(t_json_.optInt("Grade"));
                        }
                        // The int is converted to text, so a missing UserId becomes "0".
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("UserId")));
                        if (t_json_.has("Avatar")) {
                            // Unlike the opt calls, getString and getInt throw JSONException when
                            // a value cannot be converted, for example HrefType "abc". That aborts
                            // the rest of the parse, and entries added earlier stay in the list.
                            liveChatMessage.setAvatar(t_json_.getString("Avatar"));
                        }
                        if (t_json_.has("HrefType")) {
                            liveChatMessage.setHrefType(t_json_.getInt("HrefType"));
                        }
                        if (t_json_.has("HrefTarget")) {
                            liveChatMessage.setHrefTarget(t_json_.getString("HrefTarget"));
                        }

                        mGlobalChatInfoList.add(liveChatMessage);
                    }
                }
            }

            // 全局edcs消息
            if (mJsonObject.has("SystemMessageEdcs")) {
                t_jsonArr_ = mJsonObject.optJSONArray("SystemMessageEdcs");
                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        liveChatMessage = new LiveChatMessage();
                        liveChatMessage.setAction(t_json_.optString("Action"));
                        liveChatMessage.setRoomName(t_json_.optString("RoomName"));
                        liveChatMessage.setNumber(t_json_.optInt("Count"));
                        liveChatMessage.setGiftName(t_json_.optString("ItemTitle"));
                        liveChatMessage.setItemType(t_json_.optString("ItemName"));
                        liveChatMessage.setDomain(t_json_.optString("Domain"));
                        liveChatMessage.setId(t_json_.optInt("Id"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setIsFromSpecialUser(true);
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("UserId")));
                        liveChatMessage.setType("gift");
                        // When a User object is present, its uid string replaces the UserId set
                        // just above. getJSONObject throws JSONException if User is not an object,
                        // which ends the whole parse.
                        if (t_json_.has("User")) {
                            JSONObject t_json_user = t_json_.getJSONObject("User");
                            liveChatMessage.setUsername(t_json_user.optString("username"));
                            liveChatMessage.setUid(t_json_user.optString("uid"));
                            liveChatMessage.setAvatar(t_json_user.optString("avatar"));

                            if (t_json_user.has("newGrade")) {
                                liveChatMessage.setNewGrade(t_json_user.optInt("newGrade"));
                            } else {
                                liveChatMessage.setNewGrade(t_json_user.optInt("grade"));
                            }
                        }
                        mGlobalChatInfoList.add(liveChatMessage);
                    }
                }
            }

            // 全局礼物消息(小写字段)
            if (mJsonObject.has("systemMessageGifts")) {
                t_jsonArr_ = mJsonObject.optJSONArray("systemMessageGifts");

                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        // 当前房间产生的礼物不处理
                        if (t_json_.optInt("roomId") == mRoomId) {
                            continue;
                        }
                        Logger.print("----roomId not equal");
                        liveChatMessage = new LiveChatMessage();
                        String itemType = t_json_.optString("itemType");
                        t_gift_ = getGiftDependName(itemType, mGifts);
                        if (t_gift_ == null || t_gift_.getKind() != 3) {
                            continue;
                        }
                        liveChatMessage.setItemType(itemType);
                        liveChatMessage.setGiftName(t_gift_.getTitle());
                        liveChatMessage.setNumber(t_json_.optInt("count"));
                        liveChatMessage.setUsername(t_json_.optString("userName"));
                        liveChatMessage.setRoomName(t_json_.optString("roomName"));
                        liveChatMessage.setDomain(t_json_.optString("domain"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setNewBannerIcon(t_gift_.getNewBannerIcon());
                        liveChatMessage.setId(t_json_.optInt("id"));
                        liveChatMessage.setType("gift");

                        if (t_json_.has("newGrade")) {
                            liveChatMessage.setNewGrade(t_json_.optInt("newGrade"));
                        } else {
                            liveChatMessage.setNewGrade(t_json_.optInt("grade"));
                        }
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("userId")));
                        if (t_json_.has("avatar")) {
                            liveChatMessage.setAvatar(t_json_.getString("avatar"));
                        }
                        if (t_json_.has("hrefType")) {
                            liveChatMessage.setHrefType(t_json_.getInt("hrefType"));
                        }
                        if (t_json_.has("hrefTarget")) {
                            liveChatMessage.setHrefTarget(t_json_.getString("hrefTarget"));
                        }
                        mGlobalChatInfoList.add(liveChatMessage);
                    }
                }
            }

            // 全局edcs消息(小写字段)
            if (mJsonObject.has("systemMessageEdcs")) {
                t_jsonArr_ = mJsonObject.optJSONArray("systemMessageEdcs");
                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        liveChatMessage = new LiveChatMessage();
                        liveChatMessage.setAction(t_json_.optString("action"));
                        liveChatMessage.setRoomName(t_json_.optString("roomName"));
                        liveChatMessage.setNumber(t_json_.optInt("count"));
                        liveChatMessage.setGiftName(t_json_.optString("itemTitle"));
                        liveChatMessage.setItemType(t_json_.optString("itemName"));
                        liveChatMessage.setDomain(t_json_.optString("domain"));
                        liveChatMessage.setId(t_json_.optInt("id"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setIsFromSpecialUser(true);
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("userId")));
                        liveChatMessage.setType("gift");
                        if (t_json_.has("user")) {
                            JSONObject t_json_user = t_json_.getJSONObject("user");
                            liveChatMessage.setUsername(t_json_user.optString("username"));
                            liveChatMessage.setUid(t_json_user.optString("uid"));
                            liveChatMessage.setAvatar(t_json_user.optString("avatar"));

                            if (t_json_user.has("newGrade")) {
                                liveChatMessage.setNewGrade(t_json_user.optInt("newGrade"));
                            } else {
                                liveChatMessage.setNewGrade(t_json_user.optInt("grade"));
                            }
                        }
                        mGlobalChatInfoList.add(liveChatMessage);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGlobalChatInfoList;
    }

    /**
     * 过滤全局滚屏信息，返回新的列表
     */
    protected List controlGlobalChat1(String message, int mRoomId, List<Gifts> mGifts) {
        List mGlobalChatInfoList1 = new ArrayList();
        try {
            JSONObject mJsonObject = new JSONObject(message);
            JSONArray t_jsonArr_;
            JSONObject t_json_;
            Gifts t_gift_ = null;
            // Typed as Message here, whereas controlGlobalChat fills LiveChatMessage objects.
            Message liveChatMessage;
            // 全局礼物消息
            if (mJsonObject.has("SystemMessageGifts")) {
                t_jsonArr_ = mJsonObject.optJSONArray("SystemMessageGifts");

                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        // 当前房间产生的礼物不处理
                        if (t_json_.optInt("RoomId") == mRoomId) {
                            continue;
                        }
                        Logger.print("----roomId not equal");
                        liveChatMessage = new Message();
                        String itemType = t_json_.optString("ItemType");
                        t_gift_ = getGiftDependName(itemType, mGifts);
                        if (t_gift_ == null || t_gift_.getKind() != 3) {
                            continue;
                        }
                        liveChatMessage.setItemType(itemType);
                        liveChatMessage.setGiftName(t_gift_.getTitle());
                        liveChatMessage.setNumber(t_json_.optInt("Count"));
                        liveChatMessage.setUsername(t_json_.optString("UserName"));
                        liveChatMessage.setRoomName(t_json_.optString("RoomName"));
                        liveChatMessage.setDomain(t_json_.optString("Domain"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setNewBannerIcon(t_gift_.getNewBannerIcon());
                        liveChatMessage.setId(t_json_.optInt("Id"));
                        liveChatMessage.setType("gift");

                        if (t_json_.has("newGrade")) {
                            liveChatMessage.setNewGrade(t_json_.optInt("newGrade"));
                        } else {
                            liveChatMessage.setNewGrade(t_json_.optInt("Grade"));
                        }
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("UserId")));
                        if (t_json_.has("Avatar")) {
                            liveChatMessage.setAvatar(t_json_.getString("Avatar"));
                        }
                        if (t_json_.has("HrefType")) {
                            liveChatMessage.setHrefType(t_json_.getInt("HrefType"));
                        }
                        if (t_json_.has("HrefTarget")) {
                            liveChatMessage.setHrefTarget(t_json_.getString("HrefTarget"));
                        }

                        mGlobalChatInfoList1.add(liveChatMessage);
                    }
                }
            }

            // 全局edcs消息
            if (mJsonObject.has("SystemMessageEdcs")) {
                // Not filtered by room or gift list, as in controlGlobalChat.
                t_jsonArr_ = mJsonObject.optJSONArray("SystemMessageEdcs");
                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        liveChatMessage = new Message();
                        liveChatMessage.setAction(t_json_.optString("Action"));
                        liveChatMessage.setRoomName(t_json_.optString("RoomName"));
                        liveChatMessage.setNumber(t_json_.optInt("Count"));
                        liveChatMessage.setGiftName(t_json_.optString("ItemTitle"));
                        liveChatMessage.setItemType(t_json_.optString("ItemName"));
                        liveChatMessage.setDomain(t_json_.optString("Domain"));
                        liveChatMessage.setId(t_json_.optInt("Id"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setIsFromSpecialUser(true);
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("UserId")));
                        liveChatMessage.setType("gift");
                        if (t_json_.has("User")) {
                            JSONObject t_json_user = t_json_.getJSONObject("User");
                            liveChatMessage.setUsername(t_json_user.optString("username"));
                            liveChatMessage.setUid(t_json_user.optString("uid"));
                            liveChatMessage.setAvatar(t_json_user.optString("avatar"));

                            if (t_json_user.has("newGrade")) {
                                liveChatMessage.setNewGrade(t_json_user.optInt("newGrade"));
                            } else {
                                liveChatMessage.setNewGrade(t_json_user.optInt("grade"));
                            }
                        }
                        mGlobalChatInfoList1.add(liveChatMessage);
                    }
                }
            }

            // 全局礼物消息(小写字段)
            if (mJsonObject.has("systemMessageGifts")) {
                t_jsonArr_ = mJsonObject.optJSONArray("systemMessageGifts");

                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        // 当前房间产生的礼物不处理
                        if (t_json_.optInt("roomId") == mRoomId) {
                            continue;
                        }
                        Logger.print("----roomId not equal");
                        liveChatMessage = new Message();
                        String itemType = t_json_.optString("itemType");
                        t_gift_ = getGiftDependName(itemType, mGifts);
                        if (t_gift_ == null || t_gift_.getKind() != 3) {
                            continue;
                        }
                        liveChatMessage.setItemType(itemType);
                        liveChatMessage.setGiftName(t_gift_.getTitle());
                        liveChatMessage.setNumber(t_json_.optInt("count"));
                        liveChatMessage.setUsername(t_json_.optString("userName"));
                        liveChatMessage.setRoomName(t_json_.optString("roomName"));
                        liveChatMessage.setDomain(t_json_.optString("domain"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setNewBannerIcon(t_gift_.getNewBannerIcon());
                        liveChatMessage.setId(t_json_.optInt("id"));
                        liveChatMessage.setType("gift");

                        if (t_json_.has("newGrade")) {
                            liveChatMessage.setNewGrade(t_json_.optInt("newGrade"));
                        } else {
                            liveChatMessage.setNewGrade(t_json_.optInt("grade"));
                        }
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("userId")));
                        if (t_json_.has("avatar")) {
                            liveChatMessage.setAvatar(t_json_.getString("avatar"));
                        }
                        if (t_json_.has("hrefType")) {
                            liveChatMessage.setHrefType(t_json_.getInt("hrefType"));
                        }
                        if (t_json_.has("hrefTarget")) {
                            liveChatMessage.setHrefTarget(t_json_.getString("hrefTarget"));
                        }
                        mGlobalChatInfoList1.add(liveChatMessage);
                    }
                }
            }

            // 全局edcs消息(小写字段)
            if (mJsonObject.has("systemMessageEdcs")) {
                // camelCase edcs keys; a nested user uid again overrides the userId set from the
                // entry.
                t_jsonArr_ = mJsonObject.optJSONArray("systemMessageEdcs");
                if (t_jsonArr_ != null) {
                    for (int i = 0; i < t_jsonArr_.length(); i++) {
                        t_json_ = t_jsonArr_.optJSONObject(i);
                        liveChatMessage = new Message();
                        liveChatMessage.setAction(t_json_.optString("action"));
                        liveChatMessage.setRoomName(t_json_.optString("roomName"));
                        liveChatMessage.setNumber(t_json_.optInt("count"));
                        liveChatMessage.setGiftName(t_json_.optString("itemTitle"));
                        liveChatMessage.setItemType(t_json_.optString("itemName"));
                        liveChatMessage.setDomain(t_json_.optString("domain"));
                        liveChatMessage.setId(t_json_.optInt("id"));
                        liveChatMessage.setIsFromGlobal(true);
                        liveChatMessage.setIsFromSpecialUser(true);
                        liveChatMessage.setUid(String.valueOf(t_json_.optInt("userId")));
                        liveChatMessage.setType("gift");
                        if (t_json_.has("user")) {
                            JSONObject t_json_user = t_json_.getJSONObject("user");
                            liveChatMessage.setUsername(t_json_user.optString("username"));
                            liveChatMessage.setUid(t_json_user.optString("uid"));
                            liveChatMessage.setAvatar(t_json_user.optString("avatar"));

                            if (t_json_user.has("newGrade")) {
                                liveChatMessage.setNewGrade(t_json_user.optInt("newGrade"));
                            } else {
                                liveChatMessage.setNewGrade(t_json_user.optInt("grade"));
                            }
                        }
                        mGlobalChatInfoList1.add(liveChatMessage);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mGlobalChatInfoList1;
    }

    /**
     * Linear search by exact, case-sensitive name; with duplicate names the first match wins. A
     * null list or no match returns null, and callers skip the entry in that case.
     */
    protected Gifts getGiftDependName(String giftName, List<Gifts> mGifts) {
        if (mGifts != null) {
            for (Gifts t_gifts_ : mGifts) {
                if (t_gifts_.getName().equals(giftName)) {
                    return t_gifts_;
                }
            }
        }
        return null;
    }


    @Override
    public void setup(Map<String, Object> params) {
        if (params != null) {
            masterId = (String) params.get("masterId");
        }
    }

    @Override
    public void release() {
        log("release");
        isRelease = true;
        mContextWf.clear();
    }

    @Override
    public void pullMessage(Object o) {

    }

    /**
     * Passing null stops notifyGameMsg from delivering anything.
     */
    public void setOnChatMessageListener(OnChatMessageListener listener) {
        mOnChatMessageListener = listener;
    }

    /**
     * Within this class only onPullMessage is called, from notifyGameMsg.
     */
    public interface OnChatMessageListener {
        void onConnectState(boolean isConnect, Object o);

        void onSendMessageSuccess(Object o);

        void onSendMessageFail(String errorMessage);

        void onPullMessage(Object o);

        void onPullGlobalChatInfo(List globalchatlist);
    }

    /**
     * Both sendMessage and release log through this method, so a subclass can override it to
     * redirect that output.
     */
    protected void log(String msg) {
        Logger.print(msg);
    }


}
