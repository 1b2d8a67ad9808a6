package com.selterel.tga.event;

import com.selterel.basedomain.entity.Stream;

import java.util.List;

/** The followed streams were loaded; the follow list shows them. */
public class SubscribeListEvent {
    private final List<Stream> streams;

    public SubscribeListEvent(List<Stream> streams) {
        this.streams = streams;
    }

    public List<Stream> getStreams() {
        return streams;
    }
}
