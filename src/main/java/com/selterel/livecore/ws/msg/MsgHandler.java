package com.selterel.livecore.ws.msg;

import com.selterel.chat.MessageHandler;
import com.selterel.chat.event.ChatEvent;
import com.selterel.livecore.ws.msg.config.ChatMsgConfig;
import com.selterel.livecore.ws.report.ConnectReporter;

/**
 * Counts the room's messages for the connection report (chat lines apart from the rest) and hands
 * each one to the callback.
 */
public class MsgHandler implements MessageHandler {

    private final ConnectReporter reporter;
    private ChatCallback callback;

    public MsgHandler(ConnectReporter reporter) {
        this.reporter = reporter;
    }

    public void setCallback(ChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onMessage(ChatEvent event) {
        if (reporter != null) {
            reporter.onMessage(ChatMsgConfig.TYPE_CHAT.equals(event.type));
        }
        if (callback != null) {
            callback.onMessage(event);
        }
    }
}
