package com.selterel.tga.clean.SuiPaiLive;

import android.text.TextUtils;

import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.clean.logger.LivePlayerErrorLog;
import com.selterel.tga.clean.SuiPaiLive.chat.ChatSender;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.RxCommonTransformer;
import com.selterel.tga.utils.SimpleSubscriber;
import com.selterel.utils.android.Logger;

/**
 * The camera room's own data: the room joined (a4 live/roominfo), handed to the screen and then to
 * each part that starts on it; the player's errors and the advert's show and click reported.
 */
public class ChatRoomPresenter extends BasePresenter {

    private final SuiPaiLiveView view;
    private final ChatSender chatSender;
    private int roomId;

    public ChatRoomPresenter(SuiPaiLiveView view, ChatSender chatSender) {
        this.view = view;
        this.chatSender = chatSender;
    }

    public void switchRoom(int roomId) {
        subscriptions.clear();
        this.roomId = roomId;
    }

    public void joinRoom(final int roomId, final RoomAware... parts) {
        this.roomId = roomId;
        addSubscription(ApiClient.getInstance().fetchRoomInfo(roomId).compose(new RxCommonTransformer<LivingRoomInfo>())
                .subscribe(new SimpleSubscriber<LivingRoomInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onRoomStatusChanged(false, true, null);
                    }

                    @Override
                    public void onNext(LivingRoomInfo roomInfo) {
                        if (roomId != ChatRoomPresenter.this.roomId) return;
                        view.onRoomStatusChanged(false, !roomInfo.isAlive(), roomInfo);
                        // a live room with a stream address shows its video
                        if (roomInfo.isAlive()) view.setAudioOnlyMode(TextUtils.isEmpty(roomInfo.getStreamUri()));
                        view.onRoomLoaded(roomInfo);
                        for (RoomAware part : parts) {
                            part.joinRoom(roomId, roomInfo);
                        }
                    }
                }));
    }

    public void onStartPlay() {
        Logger.info("camera room " + roomId + " starts playing");
    }

    public void leaveRoom() {
        subscriptions.clear();
    }

    /** A line of the room's own in the chat (not sent to the server). */
    public void sendTip(String text) {
        LiveChatMessage tip = new LiveChatMessage();
        tip.setType("roomtip");
        tip.setContent(text);
        tip.setUsername("");
        chatSender.addLocalMessage(tip, 0);
    }

    public void uploadPlayerError(LivePlayerErrorLog errorLog) {
        Logger.info("camera room " + roomId + " player error: " + errorLog.getErrMsg());
    }

    public void reportAdvertShow(Object advertId) {
        ApiClient.getInstance().reportAdvert(String.valueOf(advertId), "room", 1, "", new ApiCallback());
    }

    public void reportAdvertClick(Object advertId) {
        ApiClient.getInstance().reportAdvert(String.valueOf(advertId), "room", 2, "", new ApiCallback());
    }
}
