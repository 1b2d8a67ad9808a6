package com.selterel.chat;

import com.selterel.chat.event.ChatEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Hands each chat message to the registered handlers. The main and the backup line carry the same
 * messages, so a message whose id was already seen (among the last ID_WINDOW ids) is dropped;
 * messages without an id, such as local ones, always pass.
 */
public class MessageRouter {

    static final int ID_WINDOW = 200;

    private final List<MessageHandler> handlers = new ArrayList<>();
    private final LinkedHashSet<String> recentIds = new LinkedHashSet<>();

    public synchronized void addHandler(MessageHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void removeHandler(MessageHandler handler) {
        handlers.remove(handler);
    }

    /**
     * @return whether the message was handed on (false for a repeat or a null event)
     */
    public boolean dispatch(ChatEvent event) {
        List<MessageHandler> targets;
        synchronized (this) {
            if (event == null) {
                return false;
            }
            if (event.id != null) {
                if (!recentIds.add(event.id)) {
                    return false;
                }
                if (recentIds.size() > ID_WINDOW) {
                    recentIds.remove(recentIds.iterator().next());
                }
            }
            targets = new ArrayList<>(handlers);
        }
        for (MessageHandler handler : targets) {
            handler.onMessage(event);
        }
        return true;
    }
}
