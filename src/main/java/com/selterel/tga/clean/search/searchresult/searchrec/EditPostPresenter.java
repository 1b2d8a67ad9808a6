package com.selterel.tga.clean.search.searchresult.searchrec;

import com.selterel.basedomain.entity.clean.SuipaiStream;

import java.util.List;

/**
 * What the recommended rooms (shown when a search found nothing) hear from their presenter.
 */
public interface EditPostPresenter {

    void onDataLoaded(List<SuipaiStream> data, boolean refresh);

    void setHasMore(boolean hasMore);
}
