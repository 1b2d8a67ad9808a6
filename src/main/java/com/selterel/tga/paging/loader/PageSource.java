package com.selterel.tga.paging.loader;

import java.util.List;

import rx.Observable;

/** Where a ListPageLoader's pages come from: limit items from offset on. */
public interface PageSource<T> {

    Observable<List<T>> load(int offset, int limit);
}
