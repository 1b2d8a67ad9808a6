/*
 * Game chat room that repeatedly fetches getGameChatMsg with a cursor made of the group, from and
 * next. The next value from each success sets the delay before the following fetch, in seconds.
 * Fetches run in handleMsg on MSG_GET_MSG, which reconnect posts and each callback re-posts. Every
 * failure restores the last good cursor. When the static retry budget runs out, the callback asks
 * the handler to check the network and reports a lost connection instead of retrying.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.basedomain.entity.Message;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.bean.entity.LiveChatList;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;

public class GameComChatRoom extends BaseLiveChatRoom {

    private static final int MSG_NET_RESUME = 1;
    private static final int MSG_GET_MSG = 4;
    private static final int MSG_LOOP_DATA = 3;

    private String roomId = "";

    private int group = 0;

    /**
     * Cursor sent with each request and overwritten from each successful response.
     */
    private long from = 0;

    /**
     * Cursor as of the last success, restored on failure so that a retry repeats the same request.
     */
    private long lastFrom = 0;

    private int next = 0;

    private int lastNext = 0;

    private long lastDate;
    private long nowDate;
    private long requestInterval = 0;

    /**
     * NUM is the retry budget. CONNECT_NUM counts down on failures and is static, so all instances
     * share one counter.
     */
    private static int NUM = 3;

    private static int CONNECT_NUM = NUM;


    public GameComChatRoom(Context context) {
        super(context);
    }

    @Override
    public void setOnChatMessageListener(OnChatMessageListener onChatMessageListener){
        super.setOnChatMessageListener(onChatMessageListener);
        if (msgHandler != null)
            msgHandler.loop();
    }

    @Override
    public void setup(Map<String, Object> maps) {
        super.setup(maps);
        if (maps != null) {
            // With a non-null map, "group" must hold an Integer; a missing key unboxes null and
            // throws.
            mGroup = (int) maps.get("group");
        }
        Logger.info("----roomId is " + mRoomId);
    }

    @Override
    public void reconnect(boolean isConnect) {
        // Only a reconnect posts a fetch, 1.5 s later. A disconnect just records hasNet as false,
        // so the next handleMsg skips the request.
        hasNet = isConnect;
        if (isConnect && msgHandler != null) {
            msgHandler.sendEmptyMessageDelayed(MSG_GET_MSG, 1500);
        }
    }

    @Override
    public void release() {
        // Also cancels the in-flight request before emptying the queue and releasing the handler.
        super.release();
        if (call != null)
            call.cancel();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
            msgHandler.release();
        }
    }

    @Override
    protected void handleMsg(android.os.Message message) {
        switch (message.what) {
            case MSG_NET_RESUME:
            case MSG_GET_MSG:{
                // Without a network nothing is requested, and the fetch chain stops until
                // reconnect posts MSG_GET_MSG again. A released room requests nothing.
                if (hasNet && !isRelease){
                    call = ApiClient.getInstance().getGameChatMsg(mGroup,from,next,getCallback);
                }
                break;
            }
            case MSG_LOOP_DATA:
                // A single queued message; a null obj is ignored.
                Message msg = (Message) message.obj;
                if (msg != null) {
                    log("loop data " + msg.getHtml());
                    notifyGameMsg(msg);
                }
                break;
            default:
                break;
        }
    }

    private ApiCallback<LiveChatList> getCallback = new ApiCallback<LiveChatList>() {
        @Override
        public void success(LiveChatList liveChatList, Response response) throws Exception {
            super.success(liveChatList, response);
            log("receiveMsg[mGroup:" + mGroup + "from:" + from + "next:" + next + "]");
            // Returning here posts no further MSG_GET_MSG, so the fetch chain ends.
            if (getContext() == null || liveChatList == null) {
                Logger.debug("activity is finish activity is ");
                return;
            }
            // Any success refills the shared failure budget.
            CONNECT_NUM = NUM;
            nowDate = System.currentTimeMillis();

            requestInterval = nowDate - lastDate;
            Logger.debug("请求间隔:" + requestInterval);
            lastDate = nowDate;
            try {


                // A non-empty html field is wrapped in a new Message and shown as a game message.
                if (!TextUtils.isEmpty(liveChatList.getHtml())) {
                    Message bean = new Message();
                    log("loop data " + bean.getHtml());
                    bean.setHtml(liveChatList.getHtml());
                    notifyGameMsg(bean);
                }

                if (mOnChatMessageListener != null) {
                    mOnChatMessageListener.onConnectState(true, liveChatList);
                }

                ArrayList<Message> chatInfoV2s = (ArrayList<Message>) liveChatList.getList();
                next = liveChatList.getNext();
                from = liveChatList.getFrom();
                // Tasks are queued with next converted from seconds to milliseconds; for example,
                // next 3 gives 3000.
                requestInterval = next * 1000;
                long interval = requestInterval;
                msgHandler.addTask(chatInfoV2s, interval);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.info(e.toString());
            }

            lastFrom = from;
            lastNext = next;


            // Example: a next of 0 or below fetches again after 1500 ms, while next 5 waits 5000
            // ms. This runs even if the block above threw, using whatever next was last set.
            int delay = next <= 0 ? 1500 : next * 1000;
            msgHandler.sendEmptyMessageDelayed(MSG_GET_MSG, delay);

        }

        @Override
        public void failure(int errorCode, Object error) throws Exception {
            super.failure(errorCode, error);
            log("HTTP Error or Timeout!!!!!" + CONNECT_NUM);
            // Restores the cursor from the last success so the retry asks for the same range.
            next = lastNext;
            from = lastFrom;
            // Example with NUM 3: the first two failures retry after the usual delay. The third
            // resets the budget, calls checkNet and reports onConnectState(false, error) without
            // posting a retry.
            if (--CONNECT_NUM <= 0) {
                CONNECT_NUM = NUM;
                msgHandler.checkNet();
                if(mOnChatMessageListener != null){
                    mOnChatMessageListener.onConnectState(false, error);
                }
            } else {
                int delay = next <= 0 ? 1500 : next * 1000;
                msgHandler.sendEmptyMessageDelayed(MSG_GET_MSG, delay);
            }
        }
    };
}
