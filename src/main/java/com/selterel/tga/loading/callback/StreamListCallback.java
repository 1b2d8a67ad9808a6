package com.selterel.tga.loading.callback;

import com.selterel.tga.db.Slide;

import java.util.List;

/**
 * What a page loader tells its list page: the items so far (and whether more pages follow), how a load ended, and
 * the page's slides.
 */
public interface StreamListCallback<T> {

    void onStreamsLoaded(List<T> data, boolean hasMore);

    void onLoadFailed(boolean hasContent, boolean hasMore);

    void onLoadSuccess(boolean hasMore);

    /** A load of the first page ended. */
    void onRefreshComplete(boolean success);

    /** Whether a further page can be loaded. */
    void onLoadMoreResult(boolean isLoadSuccess);

    void onSlidesLoaded(List<Slide> slideList);
}
