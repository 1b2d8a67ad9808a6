package com.selterel.tga.clean.SuiPaiLive.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.LivingRoomJoin;
import com.selterel.tga.clean.SuiPaiLive.RoomAware;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxCommonTransformer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * A camera room's chat as its screen uses it: joins the room's chat once the room is known (a4/live/join;
 * a failed join still opens the polling chat, as the push room does), sends lines and paid danmu, shows a
 * line of its own, drops and reopens the link, and reopens it when the phone moves between Wi-Fi and mobile
 * data.
 */
public class ChatSender implements RoomAware {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ChatListener chatListener;
    private ChatConnection.MessageListener messageListener;
    private ChatConnection connection;
    private int roomId;
    private final Map<String, Object> params = new HashMap<>();
    private boolean mobileNetwork;

    @Inject
    public ChatSender(Activity activity) {
        this.activity = activity;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setMessageListener(ChatConnection.MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /** Joins the chat of the room just loaded (its host labels the host's lines, its play id its end). */
    @Override
    public void joinRoom(int roomId, LivingRoomInfo roomInfo) {
        disconnect();
        this.roomId = roomId;
        params.clear();
        if (roomInfo != null) {
            params.put("masterId", roomInfo.getUserId());
            params.put("playId", roomInfo.getPlayId());
        }
        connect();
    }

    public void connect() {
        if (connection != null || roomId == 0) {
            return;
        }
        subscriptions.add(ApiClient.getInstance().joinRoom(roomId).compose(new RxCommonTransformer<LivingRoomJoin>())
                .subscribe(new Subscriber<LivingRoomJoin>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LivingRoomJoin join = new LivingRoomJoin();
                        join.setChattype("0");
                        onNext(join);
                    }

                    @Override
                    public void onNext(LivingRoomJoin join) {
                        if (connection == null) {
                            connection = new ChatConnection(activity, roomId, params, join, chatListener, messageListener);
                        }
                    }
                }));
    }

    public void disconnect() {
        subscriptions.clear();
        handler.removeCallbacksAndMessages(null);
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    public void sendChat(String text) {
        if (connection != null) {
            connection.sendChat(text);
        }
    }

    public void sendDanmu(String text, boolean isUp) {
        if (connection != null) {
            connection.sendDanmu(text, isUp);
        }
    }

    /** Shows a line of the room's own (a gift just sent) after the delay, in milliseconds. */
    public void addLocalMessage(final LiveChatMessage message, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatListener != null) {
                    chatListener.onAddMessage(message);
                }
            }
        }, delay);
    }

    public void setMobileNetwork(boolean mobile) {
        if (mobile != mobileNetwork && connection != null) {
            connection.reconnect();
        }
        mobileNetwork = mobile;
    }
}
