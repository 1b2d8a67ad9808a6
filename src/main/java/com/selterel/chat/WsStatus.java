/*
 * Lists three connection states: connected, disconnected and reconnecting.
 */
package com.selterel.chat;

public enum WsStatus {
    CONNECTED,
    DISCONNECTED,
    RECONNECTING
}
