/*
 * Base for live chat rooms; it polls a global chat feed every 30 seconds through a MsgHandler.
 * Results are deduplicated, then routed either to the chat listener or to game-message
 * notification. The constructor posts the first poll. Each success or failure of getGlobalCallback
 * removes any pending poll and posts the next one unless the room is released, and release empties
 * the handler queue. setup should supply a numeric "roomId", or global results are dropped.
 * Subclasses handle their own codes in handleMsg, which receives every handler message after the
 * base cases.
 */
package com.selterel.tga.logic.message;

import android.content.Context;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.entity.Gifts;
import com.selterel.basedomain.entity.Message;
import com.selterel.basedomain.entity.MessageBase;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.msgpack.MessagePack;

import retrofit2.Call;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseLiveChatRoom extends BaseChatManager {

    /**
     * What-code for the periodic global poll. Subclass codes that reuse 5 or 6 would also trigger
     * the base cases.
     */
    private final static int WHAT_GLOBLE_CHAT = 5;
    /**
     * 信息处理
     */
    protected static final int WHAT_MSG = 6;

    protected Call call;
    protected List<Gifts> mPropList;
    protected String mRoomId = "";

    protected int mGroup = 0;

    //已收到的全局消息，用于去重
    private Set<Message> messageSet = new HashSet<>();


    /**
     * Notifies the listener only when notifySendMsgCallback accepts the block, remove-block and
     * valid flags. Any failure code just shows a generic error toast.
     */
    ApiCallback<Message> sendCallback = new ApiCallback<Message>() {
        @Override
        public void success(Message message, Response response) throws Exception {
            super.success(message, response);
            if (message != null
                    && notifySendMsgCallback(message.isBlock(), message.getRemoveBlock(), message.isValid())
                    && mOnChatMessageListener != null) {
                mOnChatMessageListener.onSendMessageSuccess(message);
            }
        }

        @Override
        public void failure(int code, Object message) throws Exception {
            super.failure(code, message);
            ToastUtil.showToast(R.string.operation_error);
        }
    };
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Base cases run first, then handleMsg receives the same message, so subclasses also see
     * WHAT_GLOBLE_CHAT and WHAT_MSG.
     */
    protected MsgHandler msgHandler = new MsgHandler(this) {
        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case WHAT_GLOBLE_CHAT:
                    // Every poll asks for version 2 with timestamp 0.
                    getGloableChat(2, 0);
                    break;
                case WHAT_MSG:
                    notifyGameMsg((Message) message.obj);
                    break;
            }
            handleMsg(message);
        }
    };

    public BaseLiveChatRoom(Context context) {
        super(context);
        // The first poll fires 30 seconds after construction; later ones are chained from
        // getGlobalCallback.
        msgHandler.sendEmptyMessageDelayed(WHAT_GLOBLE_CHAT, 30000);
    }


    ApiCallback<ResponseBody> getGlobalCallback = new ApiCallback<ResponseBody>() {
        @Override
        public void success(ResponseBody responseBody, Response response) throws Exception {
            super.success(responseBody, response);
            String s;
            // With "msgpack_enable" set, the body is decoded as MessagePack and turned into a
            // string; otherwise it is read as text. Either way controlGlobalChat1 receives a
            // string.
            if (SharedPrefs.getInstance(App.getInstance()).getBoolean("msgpack_enable")) {
                MessagePack msgpack = new MessagePack();
                s = msgpack.read(responseBody.bytes()).toString();
            } else {
                s = responseBody.string();
            }
            Logger.info("----getGlobalChat Success s is " + s);
            if (msgHandler != null) {
                // Removing before posting leaves exactly one poll queued, even if another was
                // already pending.
                msgHandler.removeMessages(WHAT_GLOBLE_CHAT);
                if (!isRelease) {
                    msgHandler.sendEmptyMessageDelayed(WHAT_GLOBLE_CHAT, 30000);
                }
                // Rescheduling happens before this check, so a non-numeric room id keeps polling
                // but discards every result.
                int roomId = NumberUtils.parseInt(mRoomId);
                if (roomId == NumberUtils.PARSE_ERROR){
                    Logger.info("roomId parse error");
                    return;
                }
                List<Message> result = controlGlobalChat1(s, roomId,mPropList);
                List<Message> msgs = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    Message message = result.get(i);
                    // Set.add returns false for a message already seen, judged by Message's equals
                    // and hashCode, so repeats across polls are skipped. This class never clears
                    // the set.
                    if (messageSet.add(message)) {
                        // Messages from special users bypass the chat list; their type is
                        // translated and they go to notifyGameMsg.
                        if (!message.isFromSpecialUser()) {
                            msgs.add(message);
                        } else {
                            message.setType(MessageBase.getTransMessage(message));
                            notifyGameMsg(message);
                        }
                    } else {
                        Logger.debug("------repeated message is " + message);
                    }
                }
                if (msgs.size() > 0) {
                    Logger.debug("---getGlobalChat size >0 is " + msgs);
                    // The new batch goes both to the listener and to the handler's global-info
                    // task queue.
                    mOnChatMessageListener.onPullGlobalChatInfo(msgs);
                    msgHandler.addGlobalInfoToTask(msgs);
                }

            }
        }

        @Override
        public void failure(int errorCode, Object error) throws Exception {
            super.failure(errorCode, error);
            // Failure also reschedules, so polling only stops once the room is released.
            msgHandler.removeMessages(WHAT_GLOBLE_CHAT);
            if (!isRelease) {
                msgHandler.sendEmptyMessageDelayed(WHAT_GLOBLE_CHAT, 30000);
            }
            Logger.debug("---onGetGLobale chat fail" );
        }
    };

    @Override
    public void getGloableChat(int ver, int lastTimeStamp) {
        ApiClient.getInstance().getGlobalChat(ver,lastTimeStamp, getGlobalCallback);
    }

    public void setGiftList(List<Gifts> giftList) {
        this.mPropList = giftList;
    }

    @Override
    public void setup(Map<String, Object> maps) {
        super.setup(maps);
        // A null map keeps the previous id, "" initially. A non-String "roomId" value throws
        // ClassCastException.
        if (maps != null)
            mRoomId = (String) maps.get("roomId");
    }

    @Override
    public void release() {
        // Clears every queued handler message, including the pending poll, and unsubscribes Rx
        // work. A response already in flight still runs its callback, but reschedules nothing once
        // isRelease is true.
        super.release();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    public boolean sendMessage(String data) {
        // The network send happens only when the base check accepts the text. The return value
        // reflects that check, not the server's answer.
        boolean result = super.sendMessage(data);
        if (result) {
            log("send msg;" + data);
            ApiClient.getInstance().sendMessage(mRoomId, data,false, sendCallback);
        }
        return result;
    }

    protected abstract void handleMsg(android.os.Message message);

}
