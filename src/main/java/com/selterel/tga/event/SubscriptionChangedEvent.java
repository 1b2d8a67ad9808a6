package com.selterel.tga.event;

/** The user followed or unfollowed someone. */
public class SubscriptionChangedEvent {
}
