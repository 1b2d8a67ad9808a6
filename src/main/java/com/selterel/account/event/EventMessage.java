package com.selterel.account.event;

/**
 * The event every account screen subscribes to, so each can register with EventBus.
 */
public class EventMessage {
}
