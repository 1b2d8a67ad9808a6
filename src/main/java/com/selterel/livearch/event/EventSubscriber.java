package com.selterel.livearch.event;

/** Marks a screen part that registers itself with EventBusManager for the room's events. */
public interface EventSubscriber {
}
