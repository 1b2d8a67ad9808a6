package com.selterel.chat.net.http;

/**
 * The cookies a chat's HTTP client keeps; the chat sends none of its own.
 */
public class ChatCookieJar {
}
