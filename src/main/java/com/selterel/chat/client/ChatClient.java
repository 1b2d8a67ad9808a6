package com.selterel.chat.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selterel.chat.MessageRouter;
import com.selterel.chat.event.ChatEvent;

/**
 * Turns message frames of the chat lines into chat events: the header parser splits a frame into
 * type, id, sender and body; the body is decoded to the class configured for its type (types
 * without a class keep the body text); the event goes to the message router on the main thread.
 */
public class ChatClient {

    /**
     * The envelope of a message frame.
     */
    public static class Header {
        public final String type;
        public final String id;
        public final String senderUid;
        public final String body;

        public Header(String type, String id, String senderUid, String body) {
            this.type = type;
            this.id = id;
            this.senderUid = senderUid;
            this.body = body;
        }
    }

    /**
     * Reads the envelope of a frame; null for a frame that is not a message.
     */
    public interface HeaderParser {
        Header parse(String frame);
    }

    private final ChatClientConfig config;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChatClient(ChatClientConfig config) {
        this.config = config;
    }

    public MessageRouter getMessageRouter() {
        return config.messageRouter;
    }

    /**
     * Decodes a frame received by the line of user selfUid and routes it. Returns the event, or
     * null when the frame is not a readable message.
     */
    public ChatEvent onFrame(String frame, String selfUid) {
        final ChatEvent event = decode(frame, selfUid);
        if (event != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    config.messageRouter.dispatch(event);
                }
            });
        }
        return event;
    }

    ChatEvent decode(String frame, String selfUid) {
        if (frame == null || config.headerParser == null) {
            return null;
        }
        Header header = config.headerParser.parse(frame);
        if (header == null || header.type == null) {
            return null;
        }
        Object data = header.body;
        Class<?> type = config.messageTypes != null ? config.messageTypes.get(header.type) : null;
        if (type != null && header.body != null) {
            try {
                data = gson.fromJson(header.body, type);
            } catch (RuntimeException e) {
                return null;
            }
        }
        boolean fromSelf = selfUid != null && selfUid.equals(header.senderUid);
        return new ChatEvent(header.type, data, fromSelf, header.id);
    }
}
