/*
 * Runs the chat side of a live room on top of BaseChatManager: it sorts pushed room messages, tags
 * senders, polls the global chat and sends chat and paid danmu through ApiClient. The constructor
 * loads the super manager ids from cache, fetches the room manager ids asynchronously, creates
 * LiveUiHandler and starts a self-repeating global chat poll. handleSingleMsg and the poll turn
 * each message into an Android Message with a WHAT code, posted with an optional delay. The
 * handler then passes each message to handleBaseMessage, which calls SuipaiChatRoom, and after
 * that to the subclass's handSuipaiUIMessage. release() stops the poll and drops pending handler
 * messages.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.config.AppConstants;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.msgpack.MessagePack;
import org.msgpack.type.Value;

import retrofit2.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses must implement handSuipaiUIMessage, which receives every handler message after the
 * base dispatch, and they may call handleSingleMsg with pushed messages.
 */
public abstract class BaseSuipaiChatMsgManager extends BaseChatManager {
    /**
     * Gift kinds matched against Gifts.getKind() in receiveGiftMessage: kinds 0 and 1 share the
     * money threshold path, 2 posts WHAT_BANANA and 3 posts WHAT_SHENLONG.
     */
    public static final int MESSAGE_GIFT_KIND_0 = 0;
    public static final int MESSAGE_GIFT_KIND_COMMON = 1;
    public static final int MESSAGE_GIFT_KIND_XIANGJIAO = 2;
    public static final int MESSAGE_GIFT_KIND_SHENLONG = 3;
    /**
     * Values for msgType; in this class only MSG_TYPE_STREAM changes behaviour, by making
     * handleEndLiveMsg compare play ids.
     */
    public static final int MSG_TYPE_LIVE = 1;
    public static final int MSG_TYPE_STREAM = 2;
    public static final int MSG_TYPE_SUIPAI = 3;
    protected static final int MSG_ITEM_COLOR_ORANGE = R.drawable.bg_msg_shape_orange;
    /**
     * Values of the "result" field in the sendPayDanmu response; a response without that field is
     * read as 0 and takes the default branch.
     */
    public static final int CODE_PAY_DANMU_SUCC = 1;                        //弹幕发送成功
    public static final int CODE_PAY_DANMU_BAN = -401;                        //弹幕被拦截
    public static final int CODE_PAY_DANMU_INSUFFICIENT_BALLANCE = -10;        //弹幕余额不足
    public static final int CODE_PAY_DANMU_INSUFFICIENT_STOCK = -11;        //弹幕库存不足
    public static final int CODE_PAY_DANMU_BLOCK = -403;
    /**
     * Values of LiveChatMessage.getType() that handleSingleMsg switches on; any other type is
     * ignored.
     */
    protected static final String MSG_TYPE_CLOSE = "roomClose";
    protected static final String MSG_TYPE_CHAT = "chat";//聊天消息
    protected static final String MSG_TYPE_JOIN = "userjoin";//用户加入房间
    protected static final String MSG_TYPE_LEAVE = "userleave";//用户离开房间
    protected static final String MSG_TYPE_BROADCAS_START = "broadcastStart";//播放开始
    protected static final String MSG_TYPE_BROADCAS_END = "broadcastEnd";//播放结束
    protected static final String MSG_TYPE_GIFT = "gift";//礼物消息
    public static final String ACTION_USER_CHAT = "chat";//聊天
    public static final String ACTION_USER_JOIN = "join";//加入房间
    public static final String ACTION_USER_SUB = "sub";//关注房间
    public static final String ACTION_USER_GIFT = "gift";//送礼物
    public static final String ACTION_USER_GIFT_COMMON = "gift_common";//送礼物

    /**
     * Every WHAT code reaches both handleBaseMessage and handSuipaiUIMessage, so subclass codes
     * must not reuse base values; the public codes 10 and 0 are not handled in the base dispatch
     * and are left to subclasses.
     */
    public static final int WHAT_SINGLE_MSG = 10;
    public static final int WHAT_GET_MSG = 0;//获取消息
    /**
     * Carries the batch of global chat messages from non-special users as one list.
     */
    private final int WHAT_GET_GLOBAL_CHAT = 7;
    private final int WHAT_ENDLIVE = 8;
    private final int WHAT_JOIN_ROOM = 9;
    protected String mHeadMaster;
    protected int mRoomId;
    protected int msgType;
    protected int mPlayId;
    /**
     * The view is held weakly, and mChatRoomView is read from it once in the constructor; every UI
     * callback in this class null-checks mChatRoomView first.
     */
    WeakReference<SuipaiChatRoom> suipaiChatRoomWeakReference;
    SuipaiChatRoom mChatRoomView;
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Posts go to this handler; release() removes its pending messages, and handleSingleMsg and
     * controlGlobalChat return early when it is null.
     */
    protected LiveUiHandler mLiveUiHandler;
    /**
     * Holds only the latest poll subscription, which getGloableChat unsubscribes before it starts
     * the next one.
     */
    private Subscription mGlobalSubscription;
    /**
     * One list instance is reused across polls: controlGlobalChat clears and refills it and posts
     * it as msg.obj, so a receiver that keeps it sees the next poll's contents.
     */
    private List<LiveChatMessage> mGlobalChatInfoList;
    private static final int WHAT_MSG = 3;
    private static final int WHAT_JOIN = 4;
    private static final int WHAT_GLOBLE_CHAT = 5;
    private static final int WHAT_LEAVEROOM = 11;
    private static final int WHAT_BIGGIFT = 12;
    private static final int WHAT_BANANA = 13;
    private static final int WHAT_SHENLONG = 14;
    private static final int WHAT_MSG_COMGIFT = 15;
    private static final int WHAT_DAMU = 16;
    private static final int WHAT_REOPEN = 17;
    /**
     * User ids are kept as strings to match LiveChatMessage.getUid(); room managers take
     * precedence over super managers, and both take precedence over medal holders when the user
     * type is tagged.
     */
    private List<String> mSuperManagerList;
    /**
     * Filled asynchronously by getRoomManagers, so messages handled before the response arrives
     * get no roomManager tag.
     */
    private ArrayList<String> mRoomManagerList = new ArrayList<>();
    protected List<Gifts> mPropList;
    /**
     * Remembers every global chat message already handled, so a message returned again by a later
     * poll is skipped; it relies on LiveChatMessage equality and is only emptied by release().
     */
    private Set<LiveChatMessage> messageSet;
    /**
     * Set by release(); read by the poll's onError to stop its subscriptions.
     */
    private boolean toRelease;

    /**
     * The composite subscription and the handler are created before getGloableChat, because the
     * poll adds its subscription to the composite and controlGlobalChat does nothing without a
     * handler.
     */
    public BaseSuipaiChatMsgManager(Context context, int roomId, int msgType, SuipaiChatRoom roomViewLive) {
        super(context);
        this.msgType = msgType;
        this.mRoomId = roomId;
        // Only the weak reference is kept for release() to clear; callbacks use mChatRoomView.
        suipaiChatRoomWeakReference = new WeakReference<>(roomViewLive);
        this.mChatRoomView = suipaiChatRoomWeakReference.get();
        this.mCompositeSubscription = new CompositeSubscription();
        mSuperManagerList = GlobalSettingLogic.getSuperManagerIdsFromCache();
        LogUtil.debug("chat manager superManager: " + mSuperManagerList.toString());
        getRoomManagers(roomId);
        mLiveUiHandler = new LiveUiHandler(this);
        // Starts the global chat loop; the first request fires only after the 30 second delayed
        // subscription.
        getGloableChat(2, 0);
    }

    /**
     * 设置礼物列表
     */
    public void setGiftList(List<Gifts> propList) {
        // This list is the lookup table for receiveGiftMessage and is also passed to the global
        // chat parser; a gift whose item type has no entry is dropped.
        this.mPropList = propList;
    }

    /**
     * For MSG_TYPE_STREAM the live end is honoured only when the message carries play id 0 or this
     * room's mPlayId; with mPlayId 5, a message with play id 7 is ignored, while 0 or 5 ends the
     * live. Any other msgType ends the live unconditionally.
     */
    private void handleEndLiveMsg(int msgeType, LiveChatMessage message) {
        LogUtil.info("MSG==" + MSG_TYPE_BROADCAS_END + ":[mPlayId=" + mPlayId + "msgPlayId=" + message.getPlayId() + "]");
        if (msgeType == MSG_TYPE_STREAM) {
            if (message.getPlayId() == 0 || message.getPlayId() == mPlayId) {
                if (mChatRoomView != null) {
                    mChatRoomView.onLiveEnd();
                }
                ToastUtils.show(MSG_TYPE_BROADCAS_END + ":[mPlayId=" + mPlayId + "msgPlayId=" + message.getPlayId() + "]");
            }
        } else {
            if (mChatRoomView != null) {
                mChatRoomView.onLiveEnd();
            }
            ToastUtils.show(MSG_TYPE_BROADCAS_END + ":[mPlayId=" + mPlayId + "msgPlayId=" + message.getPlayId() + "]");

        }

    }

    @Override
    public void setup(Map<String, Object> settings) {
        super.setup(settings);
        if (settings.containsKey("playId"))
            mPlayId = (int) settings.get("playId");
    }

    //房间管理员列表
    private void getRoomManagers(int roomid) {
        // The response is a JSON array of objects, each with an integer uid; each uid is stored as
        // a string. Entries are appended, so a second call would add the ids again.
        ApiClient.getInstance().getRoomManagers(roomid, new ApiCallback<String>() {
            @Override
            public void success(String result, Response response) throws Exception {
                super.success(result, response);
                JSONArray arr = new JSONArray(result);
                // An empty array leaves the list empty, so no sender is tagged as a room manager.
                if (arr != null && arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject json = (JSONObject) arr.get(i);
                        mRoomManagerList.add(String.valueOf(json.getInt("uid")));
                    }
                }
                LogUtil.debug("get room managers ---"+mRoomManagerList.toString());
            }
        });
    }


    @Override
    public boolean sendMessage(String msg) {

        if (super.sendMessage(msg)) {
            ApiClient.getInstance().sendChatMessage(mRoomId, msg, "androidallstar",
                    new ApiCallback<LiveChatMessage>() {

                        @Override
                        public void success(LiveChatMessage obj,
                                            Response response) throws Exception {
                            super.success(obj, response);
                            boolean blockMsg = false;
                            // A non-empty remove-block time is reported to notifySendMsgCallback
                            // with the block flag set; otherwise the flag is false with an empty
                            // time.
                            if (!TextUtils.isEmpty(obj.getRemoveBlockTime())) {
                                blockMsg = notifySendMsgCallback(true, obj.getRemoveBlockTime(), obj.isValid());
                            } else {
                                blockMsg = notifySendMsgCallback(false, "", obj.isValid());
                            }
                            // When the callback returns true, the server's echo is formatted with
                            // isMySelfSend set, so the sender's own uid is not filtered out, and
                            // is shown at once through onPullMessage.
                            if (blockMsg) {
                                controlOneChatMsg(obj, masterId, true);
                                if (mChatRoomView != null) {
                                    mChatRoomView.onPullMessage(obj);
                                }
                            }
                            // onSendMessageSuccess is called whether or not the message was shown.
                            if (mChatRoomView != null) {
                                mChatRoomView.onSendMessageSuccess(obj);
                            }
                            LogUtil.debug("------LIVING_SEND_MSG_SUCCESS===");
                        }

                        @Override
                        public void failure(int failCode, Object error)
                                throws Exception {
                            super.failure(failCode, error);

                            if (mChatRoomView != null) {
                                mChatRoomView.onSendMessageFail("消息发送失败,请重试！");
                            }
                            LogUtil.info("-----send msg fail");
                        }

                    });
        }
        return true;

    }

    /**
     * 处理消息
     *
     * @param obj
     * @param isMySelfSend
     */
    protected boolean controlOneChatMsg(LiveChatMessage obj, String masterId, boolean isMySelfSend) {
        String uid = obj.getUid();
        // Messages with empty content are never shown.
        if (TextUtils.isEmpty(obj.getContent())) {
            return false;
        }

        // Pulled copies of the user's own messages are dropped, because sendMessage already shows
        // the server's echo and passes true here.
        if (uid.equals(myUid) && !isMySelfSend) {
            return false;
        } else {
            if (!TextUtils.isEmpty(masterId) && uid.equals(masterId)) {
                obj.setAliaName("主播");
                obj.setBgDrawable(MSG_ITEM_COLOR_ORANGE);
                String avater = obj.getAvatar();
                if (TextUtils.isEmpty(avater)) {
                    obj.setAvatar(mHeadMaster);
                }

            } else {
                int bgDrawable = Utils.getRandDrawable(uid);
                obj.setBgDrawable(bgDrawable);
                //set user type
                LogUtil.debug("list ---superManager :" + mSuperManagerList.toString() + " , uid: " + uid + " , contains : " + mSuperManagerList.contains(uid));
                if (mRoomManagerList.contains(uid)) {
                    obj.setUserType("roomManager");
                } else if (mSuperManagerList.contains(uid)) {
                    obj.setUserType("superManager");
                } else if (obj.getMedal() != null) {
                    obj.setUserType("roomHonorUser");
                }

            }
            return true;
        }

    }


    /**
     * Avatar used for host chat messages that arrive without one.
     */
    public void setHeadMaster(String mHeadMaster) {
        this.mHeadMaster = mHeadMaster;
    }


    @Override
    public void getGloableChat(final int pageType, final int gameId) {
        // Cancels the previous poll so that repeated calls never leave two loops running.
        RxUtils.unsubscribeIfNotNull(mGlobalSubscription);
        mGlobalSubscription = ApiClient.getInstance().getGlobalChat(pageType, gameId).compose(new RxCommonTransformer<ResponseBody>()).delaySubscription(30L, TimeUnit.SECONDS).subscribe(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {
            }

            // 成功或失败后都重新订阅，轮询全局聊天
            @Override
            public void onError(Throwable throwable) {
                LogUtil.info("---rxGEtglobalCHat-onError is ");
                // After release the current subscriptions are cancelled. The call below still
                // builds a new one, but adding it to the unsubscribed composite cancels it at once
                // under RxJava 1 rules, which ends the loop.
                if (toRelease) {
                    RxUtils.unsubscribeIfNotNull(this);
                    RxUtils.unsubscribeIfNotNull(mGlobalSubscription);
                    RxUtils.unsubscribeIfNotNull(mCompositeSubscription);
                }
                getGloableChat(pageType, gameId);
            }

            @Override
            public void onNext(ResponseBody s) {

                try {
                    String strs;
                    // When the "msgpack_enable" preference is set, the body is read as MessagePack
                    // and turned into text with Value.toString(); otherwise the body is read as
                    // plain text. Both results go to the same parser.
                    if (PreferenceHelper.getInstance(App.getInstance()).getBoolean("msgpack_enable")) {
                        MessagePack msgpack = new MessagePack();
                        Value value = msgpack.read(s.bytes());
                        strs = value.toString();
                    } else {
                        strs = s.string();
                    }
                    LogUtil.debug("----getGlobalChat Success s is " + strs);
                    controlGlobalChat(strs);
                    // Schedules the next poll after a successful parse.
                    getGloableChat(pageType, gameId);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A decode or parse failure also schedules the next poll, so one bad response
                    // does not stop the loop.
                    getGloableChat(pageType, gameId);
                }
            }
        });

        LogUtil.info("---mCompositeSubscription is " + mCompositeSubscription + " subscription is " + mGlobalSubscription);
        // Each poll subscription joins the composite, so release() can cancel the one in flight.
        mCompositeSubscription.add(mGlobalSubscription);
    }

    /**
     * The inherited parser turns the response into messages for this room. Messages already in
     * messageSet are skipped. Messages from non-special users are collected into one
     * WHAT_GET_GLOBAL_CHAT post, and messages from special users are posted one by one as
     * WHAT_MSG, one second apart.
     */
    private void controlGlobalChat(String source) {
        if (mLiveUiHandler != null) {
            List<LiveChatMessage> globalChatInfoList = controlGlobalChat(source, mRoomId, mPropList);
            if (mGlobalChatInfoList == null) {
                mGlobalChatInfoList = new ArrayList<>();
            }
            if (messageSet == null) {
                messageSet = new HashSet<>();
            }
            // The reused list is emptied so that each post contains only the messages from this
            // poll.
            mGlobalChatInfoList.clear();
            int count = 0;
            for (int i = 0; i < globalChatInfoList.size(); i++) {
                LiveChatMessage liveChatMsg = globalChatInfoList.get(i);
                // Set.add returns false for a message that was seen before; such a message is
                // skipped without using up a delay slot.
                boolean isFirst = messageSet.add(liveChatMsg);
                if (!isFirst) {
                    LogUtil.info("------repeated message is " + liveChatMsg);
                    continue;
                }
                if (!liveChatMsg.isFromSpecialUser()) {
                    mGlobalChatInfoList.add(liveChatMsg);
                    continue;
                }
                Message msg = Message.obtain();
                // Before posting, the message's type is replaced with the value that
                // MessageBase.getTransMessage returns for it.
                liveChatMsg.setType(MessageBase.getTransMessage(liveChatMsg));
                msg.obj = liveChatMsg;
                msg.what = WHAT_MSG;
                // Staggers the special-user messages: three new ones are posted after 0, 1000 and
                // 2000 ms, and a repeat in between shifts none of them.
                mLiveUiHandler.sendMessageDelayed(msg, count * 1000);
                count++;
            }
            // Nothing is posted when every message was a repeat or came from a special user.
            if (mGlobalChatInfoList.size() > 0) {
                LogUtil.info("----globalChatList size >0 ");
                Message globalChatMsg = Message.obtain();
                globalChatMsg.what = WHAT_GET_GLOBAL_CHAT;
                globalChatMsg.obj = mGlobalChatInfoList;
                mLiveUiHandler.sendMessage(globalChatMsg);
            }


        }

    }


    /**
     * 处理礼物消息
     *
     * @param obj
     * @return
     */
    protected boolean controlOneGiftMsg(LiveChatMessage obj) {
        String uid = obj.getUid();
        if (uid.equals(myUid)) {
            LogUtil.info("---controlOneGiftMsg uid equals myUid");
            return false;
        } else {

            //set user type
            if (mRoomManagerList.contains(uid)) {
                obj.setUserType("roomManager");
            } else if (mSuperManagerList.contains(uid)) {
                obj.setUserType("superManager");
            } else if (obj.getMedal() != null) {
                obj.setUserType("roomHonorUser");
            }

            LogUtil.info("----controlOneGiftMsg not mine");
            int bgDrawable = Utils.getRandDrawable(uid);
            obj.setBgDrawable(bgDrawable);
            return true;
        }

    }

    /**
     * 处理单个消息
     *
     * @param message
     * @param time    一个消息延迟多长时间
     */
    protected void handleSingleMsg(LiveChatMessage message, long time) {
        if (mLiveUiHandler == null || getContext() == null) return;
        Log.v("PLU", "----handlSDingleMsg message is " + message + " type is " + message.getType() + " content is " + message.getContent() + " metal is ");
        String msgType = message.getType();
        // myUid is filled lazily from the logged-in user so that the ownership checks below have
        // something to compare against.
        if (TextUtils.isEmpty(myUid)) {
            myUid = LoginManager.getUserInfo().uid;
        }
        // Switching on a null type string throws NullPointerException.
        switch (msgType) {
            case MSG_TYPE_CHAT:
                boolean isValid = controlOneChatMsg(message, masterId, false);
                if (isValid) {
                    Message msg = Message.obtain();
                    msg.obj = message;
                    msg.what = WHAT_MSG;
                    mLiveUiHandler.sendMessageDelayed(msg, time);
                }
                LogUtil.info("-----mb type is " + MSG_TYPE_CHAT);
                break;
            case MSG_TYPE_JOIN:
                String uid = message.getUid();
                List<String> listSpe = GlobalSettingLogic.getSpecialUserIdsFromCache();
                boolean isSpecialUser = false;
                // The special-user list from the global settings cache lets a special user's own
                // join through the check below.
                if (!TextUtils.isEmpty(message.getUid())) {
                    isSpecialUser = listSpe.contains(message.getUid());
                }
                // The user's own join is skipped unless the uid is in the special user list.
                if (!uid.equals(myUid) || isSpecialUser) {
                    //set user type
                    if (mRoomManagerList.contains(uid)) {
                        message.setUserType("roomManager");
                    } else if (mSuperManagerList.contains(uid)) {
                        message.setUserType("superManager");
                    } else if (message.getMedal() != null) {
                        message.setUserType("roomHonorUser");
                    }

                    String avater = message.getAvatar();
                    // The host's join produces no join-room bubble, only the chat line below.
                    if (!uid.equals(masterId)) {
                        Message msg = Message.obtain(mLiveUiHandler, WHAT_JOIN_ROOM);
                        Bundle bundle = new Bundle();
                        bundle.putString("avater", avater);
                        bundle.putString("uid", uid);
                        msg.obj = bundle;
                        msg.sendToTarget();
                    }

                    // Common users whose grade is below AppConstants.DANMU_CONTROL_GRADE_BOUNDARY
                    // and who are not special get only the join bubble above and no chat line.
                    if (message.getNewGrade() < AppConstants.DANMU_CONTROL_GRADE_BOUNDARY && !message.isFromSpecialUser() && "commonUser".equals(message.getUserType())) {
                        return;
                    }
                    LogUtil.debug(" user join room --- " + message.getNewGrade() + "," + AppConstants.DANMU_CONTROL_GRADE_BOUNDARY);

                    Message msgJoin = Message.obtain();
                    msgJoin.obj = message;
                    msgJoin.what = WHAT_MSG;
                    mLiveUiHandler.sendMessageDelayed(msgJoin, time);
                    LogUtil.debug(" user join room --- " + message.getUsername() + ", grade : " + message.getNewGrade());

                }

                break;
            case MSG_TYPE_BROADCAS_START:
                Log.d("Living ReStart", "Living ReStart");
                // Sent immediately, so the room reopens without waiting for the delay.
                mLiveUiHandler.sendEmptyMessage(WHAT_REOPEN);
                break;
            case MSG_TYPE_BROADCAS_END:
                // End of broadcast goes through the handler so that handleEndLiveMsg runs on the
                // handler's thread with the current msgType.
                Message endMsg = Message.obtain(mLiveUiHandler, WHAT_ENDLIVE);
                if (endMsg != null) {
                    endMsg.obj = message;
                    endMsg.sendToTarget();
                }
                break;
            case MSG_TYPE_LEAVE:
                // The host's leave is not forwarded to the view.
                if (!message.getUid().equals(masterId)) {
                    Message msg = Message.obtain(mLiveUiHandler, WHAT_LEAVEROOM);
                    msg.obj = message;
                    msg.sendToTarget();
                }

                break;
            case MSG_TYPE_GIFT:
                if (message.getMedal() != null) {
                    LogUtil.info("-----receive gift  message itemtype is " + message.getMedal().toString());
                }
                // Own gifts are dropped by controlOneGiftMsg before any display message is posted.
                if (controlOneGiftMsg(message)) {
                    receiveGiftMessage(message, time);
                }
                break;
            case MSG_TYPE_CLOSE:
                if (mChatRoomView != null) {
                    mChatRoomView.onRoomClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns a gift into display posts: three listed item types go straight to the paid danmu view,
     * and other gifts are looked up in mPropList and routed by kind. Every gift that gets through
     * also posts WHAT_MSG_COMGIFT.
     */
    public void receiveGiftMessage(LiveChatMessage message, long time) {
        if (null != mLiveUiHandler) {
            LogUtil.info("----will into for");
            Message msg;
            String itemtype = message.getItemType();
            Gifts prop;
            // These item types need no gift lookup. The same object posted for WHAT_DAMU has its
            // type rewritten to chat and is then posted again for WHAT_MSG_COMGIFT.
            if (itemtype.equals("appbs")||itemtype.equals("thunder")||itemtype.equals("yomonkey")) {
                msg = Message.obtain();
                msg.what = WHAT_DAMU;
                msg.obj = message;
                mLiveUiHandler.sendMessageDelayed(msg, time);
                message.setType(MSG_TYPE_CHAT);
            } else {
                prop = getGiftDependName(message.getItemType(), mPropList);
                // An item type missing from the gift list returns early, so not even
                // WHAT_MSG_COMGIFT is posted.
                if (prop == null) {
                    LogUtil.debug("----no this gift");
                    return;
                }
                // Copies title, kind and banner icon from the gift entry onto the message for the
                // view.
                message.setGiftName(prop.getTitle());
                message.setGiftKind(prop.getKind());
                message.setNewBannerIcon(prop.getNewBannerIcon());
                LogUtil.info("--prop is " + prop);
                LogUtil.info("---gift name equals message itemType is " + message.getItemType() + "  prop type is " + prop.getType() + "  kind is " + prop.getKind());
                switch (prop.getKind()) {
                    case MESSAGE_GIFT_KIND_0:
                    case MESSAGE_GIFT_KIND_COMMON:
                        //大于等于1香蕉礼物消息展示
                        double money = prop.getMoneyCost();
                        // The total cost is the unit cost times the count: a cost of 0.5 with
                        // number 2 gives 1.0 and posts WHAT_BIGGIFT, while number 1 gives 0.5 and
                        // posts nothing extra.
                        if (money * message.getNumber() >= 1) {
                            LogUtil.info("----prop moneycost > 1");
                            msg = Message.obtain(mLiveUiHandler, WHAT_BIGGIFT);
                            msg.obj = message;
                            mLiveUiHandler.sendMessageDelayed(msg, time);
                        }
                        LogUtil.info("----prop kind is 1 to onPullComGift");
                        break;
                    case MESSAGE_GIFT_KIND_XIANGJIAO:
                        LogUtil.info("0----prop kind is 2 to onPullBig Gift");
                        msg = Message.obtain(mLiveUiHandler, WHAT_BANANA);
                        msg.obj = message;
                        mLiveUiHandler.sendMessageDelayed(msg, time);
                        break;
                    case MESSAGE_GIFT_KIND_SHENLONG:
                        LogUtil.info("---prop kind is 3 to pullSuperGift");
                        msg = Message.obtain(mLiveUiHandler, WHAT_SHENLONG);
                        msg.obj = message;
                        mLiveUiHandler.sendMessageDelayed(msg, time);
                        break;
                }
            }
            // Posted after any kind-specific message with the same delay, so the handler delivers
            // it second.
            msg = Message.obtain();
            msg.what = WHAT_MSG_COMGIFT;
            msg.obj = message;
            mLiveUiHandler.sendMessageDelayed(msg, time);
        }
    }

    /**
     * 发送弹幕消息
     */
    public void sendPayDanmu(final String s, final boolean isUp) {

        if (super.sendMessage(s)) {
            ApiClient.getInstance().sendPayDanmu(mRoomId, "appbs", s, "0xffffff", 1, 4, new ApiCallback<String>() {
                @Override
                public void success(String result, Response response) throws Exception {
                    super.success(result, response);
                    LogUtil.debug(">>>sendPayDanmu---s:" + result);
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject json = new JSONObject(result);
                        // A missing "result" field leaves 0, which no case matches, so the default
                        // branch decides.
                        int ret = 0;
                        if (json.has("result")) {
                            ret = json.getInt("result");
                        }

                        switch (ret) {
                            // On success, a self-sent, non-global message is built from
                            // profiles.content (empty if absent) and the user's avatar, then shown
                            // and reported as sent.
                            case CODE_PAY_DANMU_SUCC: {
                                String content = "";
                                LiveChatMessage msg = new LiveChatMessage();
                                msg.setSendSelf(true);
                                msg.setIsFromGlobal(false);
                                if (isUp) {
                                    msg.setAliaName("主播");
                                } else {
                                    msg.setAliaName("");
                                    msg.setUsername(LoginManager.getUserInfo().username);
                                }

                                if (json.has("profiles")) {
                                    JSONObject profiles = json.getJSONObject("profiles");
                                    if (profiles.has("content")) {
                                        content = profiles.getString("content");
                                    }
                                }
                                msg.setAvatar(LoginManager.getUserInfo().avatar);
                                msg.setContent(content);
                                if (mChatRoomView != null) {
                                    mChatRoomView.onPullPayDanmu(msg);
                                }
                                if (mChatRoomView != null) {
                                    mChatRoomView.onSendMessageSuccess(msg);
                                }
                                break;
                            }
                            case CODE_PAY_DANMU_BAN:
                                if (mChatRoomView != null) {
                                    mChatRoomView.onSendMessageFail("您输入内容已被和谐");
                                }
                                break;
                            case CODE_PAY_DANMU_INSUFFICIENT_STOCK:
                                if (mChatRoomView != null) {
                                    mChatRoomView.onSendMessageFail("库存不足");
                                }
                                break;
                            case CODE_PAY_DANMU_INSUFFICIENT_BALLANCE:
                                if (mChatRoomView != null) {
                                    mChatRoomView.onSendMessageFail("余额不足");
                                }
                                break;
                            case CODE_PAY_DANMU_BLOCK:
                                // getJSONObject throws JSONException when "profiles" is missing;
                                // the remove-block time is read with optString, which yields an
                                // empty string when absent.
                                String removeBlockTime = json.getJSONObject("profiles").optString("removeBlock");
                                notifySendMsgCallback(true, removeBlockTime, 0);
                                break;
                            default:
                                // A response flagged IsValid 1 with a Msg.content is treated as
                                // sent, with Msg.profiles.content taking precedence over
                                // Msg.content if present.
                                if (json.has("IsValid") && json.getInt("IsValid") == 1) {
                                    if (json.has("Msg")) {
                                        JSONObject Msg = json.getJSONObject("Msg");
                                        if (Msg.has("content")) {
                                            String content = Msg.getString("content");
                                            LiveChatMessage msg1 = new LiveChatMessage();
                                            msg1.setSendSelf(true);
                                            msg1.setIsFromGlobal(false);
                                            if (isUp) {
                                                msg1.setAliaName("主播");
                                            } else {
                                                msg1.setAliaName("");
                                                msg1.setUsername(LoginManager.getUserInfo().username);
                                            }
                                            if (Msg.has("profiles")) {
                                                JSONObject profiles = Msg.getJSONObject("profiles");
                                                if (profiles.has("content")) {
                                                    content = profiles.getString("content");
                                                }
                                            }
                                            msg1.setAvatar(LoginManager.getUserInfo().avatar);
                                            msg1.setContent(content);
                                            if (mChatRoomView != null) {
                                                mChatRoomView.onPullPayDanmu(msg1);
                                            }
                                            if (mChatRoomView != null) {
                                                mChatRoomView.onSendMessageSuccess(msg1);
                                            }
                                            // This break leaves the switch, skipping the failure
                                            // message below; any missing field falls through to it
                                            // instead.
                                            break;
                                        }
                                    }
                                }
                                if (mChatRoomView != null) {
                                    mChatRoomView.onSendMessageFail("弹幕发送失败,请重试！");
                                }
                                break;
                        }
                    }
                }

                @Override
                public void failure(int failCode, Object error) throws Exception {
                    super.failure(failCode, error);
                    LogUtil.debug(">>>sendPayDanmu---failCode:" + failCode + "  error:" + error);
                    if (mChatRoomView != null) {
                        mChatRoomView.onSendMessageFail("弹幕发送失败,请重试！");
                    }
                }
            });
        }
    }

    /**
     * Called on the handler's thread for every message after handleBaseMessage, including those
     * whose WHAT code the base already handled.
     */
    public abstract void handSuipaiUIMessage(Message msg);

    /**
     * The base dispatch runs first, so a subclass sees the view already updated for shared codes.
     */
    private void handMsg(Message msg) {
        handleBaseMessage(msg);
        handSuipaiUIMessage(msg);
    }

    /**
     * Each WHAT code fixes the type of msg.obj: a list for the global chat, a Bundle for a join,
     * and a LiveChatMessage otherwise. A wrong pairing throws ClassCastException. Codes not listed
     * are left to the subclass.
     */
    private void handleBaseMessage(Message msg) {
        LiveChatMessage message;
        switch (msg.what) {
            case WHAT_GET_GLOBAL_CHAT:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullGlobalChatInfo((List<LiveChatMessage>) msg.obj);
                }
                break;

            case WHAT_MSG_COMGIFT:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullComGift((LiveChatMessage) msg.obj);
                }
                break;
            case WHAT_DAMU:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullPayDanmu((LiveChatMessage) msg.obj);
                }

                break;

            case WHAT_MSG:
            case WHAT_JOIN:
                if (mChatRoomView != null) {
                    // WHAT_MSG and WHAT_JOIN pass msg.obj uncast to onPullMessage.
                    mChatRoomView.onPullMessage(msg.obj);
                }
                break;

            case WHAT_LEAVEROOM:
                message = (LiveChatMessage) msg.obj;
                if (mChatRoomView != null) {
                    mChatRoomView.onGetLeaveRoom(message);
                }

                break;
            case WHAT_JOIN_ROOM:
                Bundle bundle = (Bundle) msg.obj;
                if (mChatRoomView != null)
                    mChatRoomView.onGetJoinRoom(bundle.getString("avater"), bundle.getString("uid"));
                break;
            case WHAT_ENDLIVE:
                message = (LiveChatMessage) msg.obj;
                // Uses the msgType given to the constructor to decide whether play ids must match.
                handleEndLiveMsg(msgType, message);
                break;
            case WHAT_BANANA:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullBananaGift((LiveChatMessage) msg.obj);
                }
                break;
            case WHAT_BIGGIFT:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullBigGift((LiveChatMessage) msg.obj);
                }
                break;
            case WHAT_SHENLONG:
                if (mChatRoomView != null) {
                    mChatRoomView.onPullShenLongGift((LiveChatMessage) msg.obj);
                }
                break;
            case WHAT_REOPEN:
                if(mChatRoomView!=null){
                    mChatRoomView.onLiveRoomReOpen();
                }
                break;
        }
    }

    @Override
    public void release() {
        super.release();
        if (messageSet != null) {
            messageSet.clear();
        }
        toRelease = true;
        if (suipaiChatRoomWeakReference != null) {
            suipaiChatRoomWeakReference.clear();
            suipaiChatRoomWeakReference = null;
        }
        if (mLiveUiHandler != null) {
            mLiveUiHandler.removeCallbacksAndMessages(null);
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Static, with only a weak reference to the manager, so queued messages do not keep the
     * manager alive. The no-argument Handler constructor binds it to the looper of the thread that
     * builds the manager, which must therefore have a Looper.
     */
    static class LiveUiHandler extends Handler {
        WeakReference<BaseSuipaiChatMsgManager> managerRef;

        public LiveUiHandler(BaseSuipaiChatMsgManager manager) {
            managerRef = new WeakReference<BaseSuipaiChatMsgManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the manager has been garbage-collected are dropped.
            BaseSuipaiChatMsgManager manager = managerRef.get();
            if (manager != null) {
                manager.handMsg(msg);
            }
        }
    }
}
