package com.selterel.basedomain.biz.im;

/**
 * The signed-in user's private-message (IM) connection, as the room screen holds it. The room
 * reaches private chats through the message sheet (ChatSenderEvent); it calls nothing on it.
 */
public class ImClient {
}
