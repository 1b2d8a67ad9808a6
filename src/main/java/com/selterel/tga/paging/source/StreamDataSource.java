package com.selterel.tga.paging.source;

import com.selterel.tga.db.Stream;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.paging.loader.PageSource;

import java.util.List;

import rx.Observable;

/** The lives of a game (its id; a room tag narrows them), in the given sort order, page by page. */
public class StreamDataSource implements PageSource<Stream> {

    private final int gameId;
    private final String sortBy;
    private final String roomTag;

    public StreamDataSource(int gameId, String sortBy, String roomTag) {
        this.gameId = gameId;
        this.sortBy = sortBy;
        this.roomTag = roomTag;
    }

    @Override
    public Observable<List<Stream>> load(int offset, int limit) {
        return ApiClient.getInstance().getGameStreams(offset, limit, gameId, sortBy, roomTag);
    }
}
