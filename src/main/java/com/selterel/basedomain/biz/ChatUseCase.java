package com.selterel.basedomain.biz;

/**
 * A user's private chat. Its repository is where the chat rows of a list (ChatListItem) reach a user's
 * conversation; the lists that take one only hand it on.
 */
public class ChatUseCase {

    public interface ChatRepository {
    }
}
