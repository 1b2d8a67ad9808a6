package com.selterel.tga.event;

import com.selterel.basedomain.entity.clean.HomeStream;

import java.util.List;

/** The recommended streams were loaded; the recommendation list shows them. */
public class RecommendListEvent {
    private final List<HomeStream> streams;

    public RecommendListEvent(List<HomeStream> streams) {
        this.streams = streams;
    }

    public List<HomeStream> getStreams() {
        return streams;
    }
}
