package com.selterel.chat.client;

import com.selterel.chat.MessageRouter;

import java.util.Map;

/**
 * How a chat client reads frames (headerParser), which class each message type decodes to
 * (messageTypes), and where decoded messages go (messageRouter).
 */
public class ChatClientConfig {

    final MessageRouter messageRouter;
    final Map<String, Class<?>> messageTypes;
    final ChatClient.HeaderParser headerParser;

    private ChatClientConfig(Builder b) {
        messageRouter = b.messageRouter != null ? b.messageRouter : new MessageRouter();
        messageTypes = b.messageTypes;
        headerParser = b.headerParser;
    }

    public static class Builder {
        private MessageRouter messageRouter;
        private Map<String, Class<?>> messageTypes;
        private ChatClient.HeaderParser headerParser;

        public Builder messageRouter(MessageRouter messageRouter) {
            this.messageRouter = messageRouter;
            return this;
        }

        public Builder messageTypes(Map<String, Class<?>> messageTypes) {
            this.messageTypes = messageTypes;
            return this;
        }

        public Builder headerParser(ChatClient.HeaderParser headerParser) {
            this.headerParser = headerParser;
            return this;
        }

        public ChatClientConfig build() {
            return new ChatClientConfig(this);
        }
    }
}
