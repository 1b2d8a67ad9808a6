package com.selterel.tga.event;

import com.selterel.basedomain.entity.Stream;

import java.util.List;

/**
 * The followed streams as the follow tab posts them; being a {@link SubscribeListEvent}, it
 * reaches the follow list that subscribes to that.
 */
public class SubscribeStreamsEvent extends SubscribeListEvent {
    public SubscribeStreamsEvent(List<Stream> streams) {
        super(streams);
    }
}
