package com.selterel.tga.clean.search.searchresult.searchrec;

import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended rooms the result screen loaded when a search found nothing: one list, no more pages.
 */
public class CommentPresenter extends BasePresenter2<EditPostPresenter> {

    public CommentPresenter(EditPostPresenter view) {
        attachView(view);
    }

    public void setStreams(List<SuipaiStream> streams) {
        if (!isViewAttached()) return;
        getView().onDataLoaded(streams == null ? new ArrayList<SuipaiStream>() : streams, true);
        getView().setHasMore(false);
    }
}
