/*
 * Keeps one chat-room WebSocket connection alive. setup builds the connection URL from the init
 * map and the room id, and setupWebSocket connects on an io thread under a lock. The listener
 * turns each text frame into a Message object and posts it to msgHandler. Once connected, a
 * heartbeat goes out every 10 seconds. A connect error, or a disconnect that release did not
 * cause, tears the socket down and calls setupWebSocket again; a thrown connect attempt starts a
 * timer that retries every 5 seconds until onConnected or release cancels it. setup must run
 * before setupWebSocket, since the connect paths read mConnectionUrl and mConnectionUri.
 */
package com.selterel.tga.logic.message;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.selterel.basedomain.entity.HeartWs;
import com.selterel.basedomain.entity.clean.logger.LoggerReq;
import com.selterel.tga.net.api.JsonConverter;
import com.selterel.tga.utils.RxUtils;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.tga.utils.StringUtil;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.common.NullUtil;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GameWebSocketChatRoom extends BaseLiveChatRoom {


    public static final String TAG = "PLU";

    /**
     * Defaults that stay in use only when setup receives a null map; a non-null map overwrites
     * both with whatever it holds.
     */
    private String mWsDomain = "ws.example";
    private String mWsPort = "8803";

    /**
     * Set only by release; it stops onDisconnected from reconnecting and makes a running heartbeat
     * unsubscribe itself.
     */
    private boolean toCloseWs;

    private int mSeq;

    private String mConnectionUrl;
    private WebSocket mWebSocket;
    private Subscription mHeartSubscription;
    private URI mConnectionUri;
    private CompositeSubscription mHeartCompositeSubscription = new CompositeSubscription();
    private Timer mConnectTimer;
    /**
     * Read by the retry TimerTask. It is set true on connect or release so later ticks skip
     * setupWebSocket, and reset to false before each listener-driven reconnect.
     */
    private boolean mStopConnect;
    private Scheduler.Worker mMsgWorker;
    private LinkedBlockingQueue<String> mMsgQueue;
    /**
     * Serializes the check-and-connect in setupWebSocket, so retries from the timer and from
     * listener callbacks cannot each open a socket.
     */
    private final Object mConnectLock = new Object();


    public GameWebSocketChatRoom(Context context) {
        super(context);
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @Override
    public void setup(Map<String, Object> initdata) {
        super.setup(initdata);

        if (initdata != null) {
            mWsDomain = (String) initdata.get("domain");
            mWsPort = (String) initdata.get("port");
        }

        mConnectionUrl = StringUtil.copy("http://", mWsDomain, ":",
                mWsPort, "/", "?room_id=", mRoomId, "&hb=1", "&version=3.7.1", "&device=4");

        // Used only for its host in the connect-failure log event.
        mConnectionUri = URI.create(mConnectionUrl);
    }

    public boolean isOpen() {
        return mWebSocket != null && mWebSocket.isOpen();
    }

    /**
     * Creates the socket, registers the listener and the permessage-deflate extension, then
     * connects synchronously; a handshake or socket failure is thrown to setupWebSocket, which
     * starts the retry timer.
     */
    private WebSocket connect() throws Exception {
        return new WebSocketFactory()
                .createSocket(mConnectionUrl)
                .addListener(new WebSocketAdapter() {
                    @Override
                    public void onTextMessage(WebSocket websocket, String responseText) {

                        com.selterel.basedomain.entity.Message message = null;
                        // Invalid JSON is caught here, and the message is still posted with a null
                        // obj.
                        try {
                            message = (com.selterel.basedomain.entity.Message) JsonConverter.getInstance()
                                    .fromJson(com.selterel.basedomain.entity.Message.class,
                                            new JSONObject(responseText).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        Message.obtain(msgHandler, 6, message).sendToTarget();
                    }

                    @Override
                    public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                        super.onConnectError(websocket, exception);
                        LogUtil.error(exception.getMessage());
                        exception.printStackTrace();

                        // Logs only when the NullUtil checks on the socket, exception, URI and
                        // error code pass; the host, full URL and error name go out as a LoggerReq
                        // on the EventBus.
                        if (!NullUtil.isNull(websocket, exception)
                                && !NullUtil.isNull(websocket.getURI())
                                && !NullUtil.isNull(exception.getError())) {
                            EventBus.getDefault().post(new LoggerReq(websocket.getURI().getHost(),
                                    websocket.getURI().toURL().toString(), exception.getError().name().toString()));
                        }

                        // Re-enables retry ticks, drops the heartbeat holder, frees the failed
                        // socket and starts a fresh attempt straight away.
                        mStopConnect = false;
                        RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
                        mHeartCompositeSubscription = null;

                        releaseWebsocket();

                        setupWebSocket();
                    }

                    @Override
                    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                        super.onConnected(websocket, headers);

                        // A successful connect ends the 5-second retry loop; mStopConnect is set
                        // before cancel so a tick already running skips setupWebSocket.
                        if (mConnectTimer != null) {
                            mStopConnect = true;
                            mConnectTimer.cancel();
                            mConnectTimer = null;
                        }

                        doHeart(websocket);
                    }

                    @Override
                    public void onDisconnected(WebSocket websocket,
                                               WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame,
                                               boolean closedByServer) throws Exception {
                        super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);


                        Log.v(TAG, "---onDisconnected");
                        // Detaches this listener from the field's socket before releaseWebsocket
                        // disconnects and clears it.
                        mWebSocket.removeListener(this);

                        releaseWebsocket();

                        // After release, toCloseWs is true and nothing reconnects; any other
                        // disconnect, including a server close, reconnects at once.
                        if (!toCloseWs) {
                            mStopConnect = false;
                            RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
                            mHeartCompositeSubscription = null;
                            setupWebSocket();
                        }
                    }

                })
                .addExtension("permessage-deflate")

                .connect();
    }

    /**
     * Builds one HeartWs with ver 1, op 2 and a single-space body, then sends it as Gson JSON
     * immediately and every 10 seconds. Its seq is the tick count 0, 1, 2 and so on.
     * Observable.interval emits on RxJava's computation scheduler, so sendText runs there.
     */
    private void doHeart(WebSocket websocket) {
        RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
        // init body等
        final HeartWs heartWs = new HeartWs();
        mSeq = 0;
        heartWs.setBody(" ");
        heartWs.setVer(1);
        heartWs.setOp(2);
        heartWs.setSeq(0);

        final Gson gson = new Gson();

        // Stops a heartbeat left from an earlier connection, so only one interval runs at a time.
        if (mHeartSubscription != null) {
            mHeartSubscription.unsubscribe();
        }


        mHeartSubscription = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        LogUtil.debug("----heart timer onNext Thread is " + Thread.currentThread().getName());

                        heartWs.setSeq((int) (long)aLong);
                        String heartString = gson.toJson(heartWs);
                        LogUtil.debug("----heartString is" +heartString);
                        // Once release has set toCloseWs, the interval unsubscribes itself, but
                        // the frame for this tick is still sent.
                        if (toCloseWs) {
                            RxUtils.unsubscribeIfNotNull(this);
                            RxUtils.unsubscribeIfNotNull(mHeartSubscription);
                        }

                        websocket.sendText(heartString);
                    }
                });

        // Tracked in mCompositeSubscription so release cancels it along with the connect
        // subscriptions.
        mCompositeSubscription.add(mHeartSubscription);
    }

    /**
     * Returns at once when there is no network or the socket is already open. Otherwise it emits
     * one empty item observed on Schedulers.io(), so the blocking connect runs off the caller's
     * thread.
     */
    public void setupWebSocket() {

        if (!hasNet || (mWebSocket != null && mWebSocket.isOpen()))
            return;

        Subscription subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        synchronized (mConnectLock) {
                        try {
                            // Checked again inside the lock because a timer tick and a listener
                            // callback can both pass the outer check.
                            if (mWebSocket != null && mWebSocket.isOpen()) return;
                            mWebSocket = connect();
                        } catch (Exception e) {
                            e.printStackTrace();

                            EventBus.getDefault().post(new LoggerReq(mConnectionUri.getHost(), mConnectionUrl, WebSocketError.SOCKET_CONNECT_ERROR.name()));

                            // Only one retry timer exists at a time. It fires at once and then
                            // every 5000 ms, calling setupWebSocket until mStopConnect is set;
                            // each call returns early once a socket is open.
                            if (mConnectTimer == null) {
                                mConnectTimer = new Timer();
                                TimerTask connectTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // retry every 5 seconds until a connection succeeds
                                        if (!mStopConnect) {
                                            setupWebSocket();
                                        }
                                    }
                                };
                                mConnectTimer.schedule(connectTimerTask, 0, 5000);
                            }


                            Log.v(TAG, "---setupws 33exception is " + e.getMessage());
                        }
                        }
                    }
                });


        mCompositeSubscription.add(subscription);
    }

    @Override
    public void reconnect(boolean hasNet) {
        this.hasNet = hasNet;
    }

    @Override
    public void release() {
        super.release();
        toCloseWs = true;
        releaseWebsocket();
        RxUtils.unsubscribeIfNotNull(mHeartCompositeSubscription);
        mHeartCompositeSubscription = null;
        RxUtils.unsubscribeIfNotNull(mCompositeSubscription);

        if (mConnectTimer != null) {
            mStopConnect = true;
            mConnectTimer.cancel();
            mConnectTimer = null;
        }
    }

    /**
     * Disconnects the socket and clears its listeners, protocols, user info, extensions and
     * headers. The field still holds the closed socket until the next connect replaces it.
     */
    private void releaseWebsocket() {
        if (mWebSocket != null) {
            mWebSocket.disconnect();
            mWebSocket.clearListeners();
            mWebSocket.clearProtocols();
            mWebSocket.clearUserInfo();
            mWebSocket.clearExtensions();
            mWebSocket.clearHeaders();

        }
    }
}
