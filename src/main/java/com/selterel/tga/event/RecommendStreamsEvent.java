package com.selterel.tga.event;

import com.selterel.basedomain.entity.clean.HomeStream;

import java.util.List;

/**
 * The recommended streams as the follow tab posts them; being a {@link RecommendListEvent}, it
 * reaches the recommendation list that subscribes to that.
 */
public class RecommendStreamsEvent extends RecommendListEvent {
    public RecommendStreamsEvent(List<HomeStream> streams) {
        super(streams);
    }
}
