/*
 * Keeps a live chat room connected over a WebSocket and uses RxJava intervals to drive connecting,
 * retrying, heartbeats and draining the message queue. setup builds the connection URL from the
 * info map, and setupWebSocket connects on an IO thread. A failed connect or an unexpected
 * disconnect starts a 5-second retry loop, and onConnected stops it. Once connected, a heartbeat
 * goes out every 10 seconds, incoming text frames are queued, a fast poller parses each queued
 * string into a LiveChatMessage for handleSingleMsg, and a 3-second trimmer thins the queue when
 * it passes 150 entries. release sets toCloseWs, which stops heartbeats, suppresses reconnects and
 * makes any later frame tear the socket down.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.HeartWs;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.clean.logger.LoggerReq;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StringUtil;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ObjectUtils;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SuipaiWebSocketChatRoom extends BaseSuipaiChatMsgManager {

    private String mWsDomain = "http://chat.ws.example";
    private String mWsPort = "8803";
    private volatile boolean isOn = true;

    /**
     * Held weakly; isOpen and onTextMessage treat a cleared reference the same as a closed socket.
     */
    private WeakReference<WebSocket> mWebSocket;
    /**
     * Filled by onTextMessage, drained by msgPoll's poller and trimmed by filterOverMsg; created
     * lazily in msgPoll on the first connect.
     */
    private LinkedBlockingQueue<String> mMsgQueue;
    private CompositeSubscription mHeartCompositeSubscription;
    private Subscription mHeartSubscription;
    private Subscription mFilterSubscription;
    private Subscription mConsumeSubscription;
    private Subscription mReconnectSubscription;
    private CompositeSubscription mReconnectCompositeSubscription;
    /**
     * While true, the retry interval's filter swallows its ticks; onConnected and release set it
     * true, and reconnectWs and the error callbacks reset it to false.
     */
    private boolean mStopConnect;

    /**
     * 是否主动关闭ws连接
     */
    private boolean toCloseWs;
    /**
     * 重连需要的url
     */
    private String mConnectionUrl;
    /**
     * Parsed from mConnectionUrl; only its host is read, for the LoggerReq posted on connect
     * failure.
     */
    private URI mConnectionUri;

    public SuipaiWebSocketChatRoom(Context mContext, int chatType, int userType,SuipaiChatRoom chatRoom) {
        super(mContext, chatType, userType,chatRoom);
        mHeartCompositeSubscription = new CompositeSubscription();
    }

    public boolean isOpen() {
        if (mWebSocket == null) {
            return false;
        }
        WebSocket socket = mWebSocket.get();
        return socket != null && socket.isOpen();
    }

    @Override
    public void setup(Map<String, Object> info) {
        super.setup(info);
        // Both values are cast straight to String, so the map must hold Strings under "domain" and
        // "port" or this throws ClassCastException.
        mWsDomain = (String) info.get("domain");
        mWsPort = (String) info.get("port");
        mConnectionUrl = StringUtil.copy(
                "http://", mWsDomain
                , ":", mWsPort
                , "/"
                , "?room_id=", mRoomId
                , "&hb=1"
                , "&version=3.7.1"
                , "&device=4"
        );
        // URI.create throws IllegalArgumentException if the assembled URL is malformed.
        mConnectionUri = URI.create(mConnectionUrl);

    }

    /**
     * The most recent connect attempt; each call to setupWebSocket cancels it before starting
     * another, so at most one attempt is pending.
     */
    Subscription connectSubscription;

    /**
     * Does nothing while a live, open socket is held, so the 5-second retry ticks are harmless
     * once a connection is up.
     */
    public void setupWebSocket() {
        if (mWebSocket == null || mWebSocket.get() == null || !mWebSocket.get().isOpen()) {
            if (connectSubscription!=null&&!connectSubscription.isUnsubscribed()){
                connectSubscription.unsubscribe();
                connectSubscription = null;
            }
            // Emits one dummy item so the blocking connect below runs on Schedulers.io() instead
            // of the caller's thread.
            connectSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    try {
                        // connect blocks until the handshake finishes; on failure the error is
                        // posted through EventBus and the retry loop is started.
                        mWebSocket = new WeakReference<>(connect());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("---to reconnect 111111111 " );

                        EventBus.getDefault().post(new LoggerReq(mConnectionUri.getHost(),mConnectionUrl, WebSocketError.SOCKET_CONNECT_ERROR.name()));

                        reconnectWs();
                        Log.v("ChatLog","---setupws exception is " + e.getMessage());
                    }
                }
            });
            mCompositeSubscription.add(connectSubscription);
        }
    }

    /**
     * A new factory and socket are made per attempt, with the adapter attached before connect() so
     * its callbacks fire for this socket.
     */
    private WebSocket connect() throws Exception {
        return new WebSocketFactory()
                .createSocket(mConnectionUrl)
                .addListener(webSocketAdapter)
                .addExtension("permessage-deflate")
                .connect();
    }

    /**
     * The retry loop is a single shared interval: if one is already running, this only clears
     * mStopConnect so its ticks pass again. A connect failure can reach here twice, from the catch
     * in setupWebSocket and from onConnectError, and the second call returns early.
     */
    private void reconnectWs() {
        mStopConnect = false;
        mReconnectCompositeSubscription = new CompositeSubscription();

        if (mReconnectSubscription != null) {
            Logger.log("---mReconnectSubscription is not null return" );
            return;
        }

        // The first tick fires immediately, then every 5 seconds; each tick calls setupWebSocket
        // until onConnected cancels the loop.
        mReconnectSubscription = Observable.interval(0, 5, TimeUnit.SECONDS).filter(new Func1<Long, Boolean>() {
            @Override
            public Boolean call(Long aLong) {
                return !mStopConnect;
            }
        }).observeOn(Schedulers.io()).subscribe(new SimpleSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                setupWebSocket();
            }
        });
        mReconnectCompositeSubscription.add(mReconnectSubscription);
    }


    /**
     * Heartbeat sequence number; reset to 0 on each new connection.
     */
    private int mSeq;
    private void doHeart(final WebSocket websocket) {
        // Drops timers from an earlier connection so only one heartbeat timer is sending.
        RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
        mSeq = 0;

        final HeartWs heart = new HeartWs();
        heart.setBody(" ");
        heart.setVer(1);
        heart.setOp(2);
        heart.setSeq(mSeq);
        final Gson gson = new Gson();
        if (mHeartSubscription != null) {
            mHeartSubscription.unsubscribe();
        }
        // The first beat goes out at once and then every 10 seconds, always to the socket passed
        // in. Each tick stamps the current mSeq before incrementing it, so beats at 0 s, 10 s and
        // 20 s carry seq 0, 1 and 2.
        mHeartSubscription = Observable.interval(0, 10, TimeUnit.SECONDS).subscribe(new SimpleSubscriber<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                heart.setSeq(mSeq);
                String heartString = gson.toJson(heart);
                mSeq++;
                Logger.log("----heart timer onNext Thread is "+Thread.currentThread().getName());
                Logger.log("----heartString is"+heartString);

                // After release, the next tick cancels this timer instead of sending.
                if (toCloseWs){
                    RxUtils.unsubscribeIfNotNull(this);
                    RxUtils.unsubscribeIfNotNull(mHeartSubscription);
                }else{
                    websocket.sendText(heartString);
                }


            }
        });
        mCompositeSubscription.add(mHeartSubscription);
    }

    /**
     * The queue and its consumer are built only once and reused across reconnects, because of the
     * null guards.
     */
    private void msgPoll() {
        if (mMsgQueue == null) {
            mMsgQueue = new LinkedBlockingQueue<>();
        }

        if (mConsumeSubscription == null) {
            // A 10-microsecond period; each tick takes at most one entry, so a backlog drains one
            // message per tick. A string that fails JSON parsing is still removed by poll and then
            // dropped by the null filter.
            mConsumeSubscription = Observable.interval(0, 10, TimeUnit.MICROSECONDS)
                    .map(new Func1<Long, LiveChatMessage>() {
                        @Override
                        public LiveChatMessage call(Long aLong) {
                            if (mMsgQueue.size() > 0) {
                                try {
                                    return new LiveChatMessage().fromJson(new JSONObject(mMsgQueue.poll()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    }).filter(new Func1<LiveChatMessage, Boolean>() {
                        @Override
                        public Boolean call(LiveChatMessage liveChatMessage) {
                            return liveChatMessage != null;
                        }
                    })
                    .subscribe(new SimpleSubscriber<LiveChatMessage>() {
                        @Override
                        public void onNext(LiveChatMessage liveChatMessage) {
                            super.onNext(liveChatMessage);
                            handleSingleMsg(liveChatMessage, 0);
                        }
                    });
            mCompositeSubscription.add(mConsumeSubscription);
        }

    }

    /**
     * Created once; every 3 seconds it checks the backlog, and only when more than 150 strings are
     * queued does it parse the head.
     */
    private void filterOverMsg() {
        if (mFilterSubscription == null) {
            Log.v("ChatLog","---DOopnen");
            mFilterSubscription = Observable.interval(0, 3, TimeUnit.SECONDS).map(new Func1<Long, LiveChatMessage>() {
                @Override
                public LiveChatMessage call(Long aLong) {
                    if (mMsgQueue.size() > 150) {
                        Logger.logError("----msgQueue size >150 is " + mMsgQueue.size());
                        String head = mMsgQueue.peek();
                        try {
                            return new LiveChatMessage().fromJson(new JSONObject(head));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            }).filter(new Func1<LiveChatMessage, Boolean>() {
                @Override
                public Boolean call(LiveChatMessage liveChatMessage) {
                    return liveChatMessage != null;
                }
            }).subscribe(new SimpleSubscriber<LiveChatMessage>() {
                @Override
                public void onNext(LiveChatMessage liveChatMessage) {
                    super.onNext(liveChatMessage);
                    Logger.logDebug("----interval  onNext msgQueue size is " + mMsgQueue.size());
                    Log.v("ChatLog","----INTER ONNEXT SIZE "+ mMsgQueue.size());
                    Logger.logError("----msgQueue size >150 is " + mMsgQueue.size());
                    // Removes at most one entry per 3-second tick, and only when the head's type
                    // is "chat". With 200 queued and a chat message at the head, the queue drops
                    // to 199; if the head is not a chat message, nothing is removed.
                    String head = mMsgQueue.peek();
                    if ("chat".equals(liveChatMessage.getType())){
                        mMsgQueue.remove(head);
                    }

                }
            });
            mCompositeSubscription.add(mFilterSubscription);
        }
    }


    /**
     * The WebSocket library calls these callbacks on its own threads, not on the UI thread.
     */
    WebSocketAdapter webSocketAdapter = new WebSocketAdapter() {
        @Override
        public void onTextMessage(WebSocket websocket, String json) throws InterruptedException {

            Context context = getContext();
            WebSocket socket = mWebSocket.get();
            Log.v("ChatLog","----onTextMessage " + json);
            // A frame that arrives after the context is gone, after the weak reference is cleared,
            // or after release closes the socket instead of being queued.
            if (context == null || socket == null || toCloseWs) {
                websocket.removeListener(this);
                websocket.disconnect();
                release();
            } else {
                // This is a substring test, not a JSON parse: a frame containing all four of
                // "ver", "op", "seq" and "body" is not queued, and any frame missing one of them
                // is. The queue is unbounded, so put does not block.
                if (!json.contains("ver")||!json.contains("op")||!json.contains("seq")||!json.contains("body")){
                    mMsgQueue.put(json);
                }

            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            // Re-enables retry ticks, closes whatever socket is held, and posts the error for
            // logging only when the socket, its URI and the error code are all present.
            mStopConnect = false;
            Logger.log("-----onConnected Error " );
            releaseWSConnection();

            if (!ObjectUtils.isNull(websocket,exception)&& !ObjectUtils.isNull(websocket.getURI())&&!ObjectUtils.isNull(exception.getError())){
                EventBus.getDefault().post(new LoggerReq(websocket.getURI().getHost(),websocket.getURI().toURL().toString(),exception.getError().name().toString()));
            }
            RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
            mHeartCompositeSubscription = null;
            reconnectWs();
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            // Sets mStopConnect first so a tick already in flight is filtered out, then cancels
            // the loop and nulls it so a later reconnectWs can start a fresh one.
            if (mReconnectSubscription != null) {
                mStopConnect = true;
                mReconnectSubscription.unsubscribe();
                mReconnectSubscription = null;
            }

            // The heartbeat restarts on every connect; the consumer and trimmer are created only
            // once because of their null checks.
            doHeart(websocket);
            msgPoll();
            filterOverMsg();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame clientCloseFrame, WebSocketFrame serverCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, clientCloseFrame, serverCloseFrame, closedByServer);
            Log.v("ChatLog","---onDisconnected");
            releaseWSConnection();
            // 非主动断开时重连
            if (!toCloseWs){
                mStopConnect = false;
                RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
                mHeartCompositeSubscription = null;
                reconnectWs();
            }
        }
    };



    @Override
    public void pullMessage(Object o) {
        super.pullMessage(o);
        Message msg = Message.obtain();
        msg.what = WHAT_SINGLE_MSG;
        msg.obj = o;
        mLiveUiHandler.sendMessage(msg);
    }

    @Override
    public void handSuipaiUIMessage(Message msg) {
        switch (msg.what) {
            case WHAT_SINGLE_MSG:
                JSONObject jsonObject = (JSONObject) msg.obj;
                Logger.logError("-what single msg　jsonobj is " + jsonObject);
                handleSingleMsg(new LiveChatMessage().fromJson(jsonObject), 0);
                break;
        }
    }

    @Override
    public void reconnect(boolean needReloadChat) {

    }


    @Override
    public void release() {
        super.release();
        Logger.logError("--socket --release " );
        isOn = false;
        toCloseWs = true;
        releaseWSConnection();

        RxUtils.unsubscribeIfNotNull(mHeartSubscription);
        mHeartCompositeSubscription = null;

        RxUtils.unsubscribeIfNotNull(mFilterSubscription);
        mFilterSubscription = null;

        RxUtils.unsubscribeIfNotNull(mConsumeSubscription);
        mConsumeSubscription = null;

        RxUtils.unsubscribeIfNotNull(mReconnectSubscription);
        mReconnectSubscription = null;
        RxUtils.unsubscribeIfNotNull(mReconnectCompositeSubscription);
        if (mWebSocket != null) {
            mWebSocket.clear();
        }
        if (mMsgQueue != null) {
            mMsgQueue.clear();
        }

        mStopConnect = true;

    }

    /**
     * Disconnects the held socket and strips its listeners and protocols, but leaves mWebSocket
     * itself in place; setupWebSocket replaces it on the next connect.
     */
    private void releaseWSConnection() {
        if (mWebSocket != null) {
            WebSocket socket = mWebSocket.get();
            if (socket != null) {
                socket.disconnect();
                socket.clearListeners();
                socket.clearProtocols();
            }
            Log.e("ws_debug", "-----onOpen to imediately close" );
        }
    }

}
