package com.selterel.chat;

import com.selterel.chat.client.ChatClient;

/**
 * Makes chat lines that share one transport and one status parser.
 */
public class ChatFactory {

    /**
     * Reads connection-state frames sent by the chat server (join accepted, kicked ...). Returns
     * null for frames that carry messages.
     */
    public interface StatusParser {
        WsStatus parse(String frame);
    }

    private final ChatTransport transport;
    private final StatusParser parser;

    private ChatFactory(Builder builder) {
        this.transport = builder.transport;
        this.parser = builder.parser;
    }

    public WsChat createChat(ChatConfig config, ChatClient client) {
        return new WsChat(config, transport, parser, client);
    }

    public static class Builder {
        private final ChatTransport transport;
        private StatusParser parser;

        public Builder(ChatTransport transport) {
            this.transport = transport;
        }

        public Builder parser(StatusParser parser) {
            this.parser = parser;
            return this;
        }

        public ChatFactory build() {
            return new ChatFactory(this);
        }
    }
}
