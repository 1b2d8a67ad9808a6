package com.selterel.tga.clean.commonlive.chatlist;

import com.selterel.basedomain.biz.ChatUseCase;

/**
 * What a list of users hands its rows so they can reach a user's private chat.
 */
public class ChatListItem {

    private final ChatUseCase.ChatRepository repository;

    public ChatListItem(ChatUseCase.ChatRepository repository) {
        this.repository = repository;
    }

    public ChatUseCase.ChatRepository getRepository() {
        return repository;
    }
}
