package com.selterel.tga.clean.search.searchresult.searchroom;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.entity.clean.search.SearchResult;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.search.searchresult.SearchTabPresenter;

import java.util.List;

/** The result tab of live rooms (the live rooms part of each page). */
public class CommentPresenter extends SearchTabPresenter<EditPostPresenter> {

    public CommentPresenter(EditPostPresenter view, HomeRepository repository) {
        super(view, repository);
    }

    /** The results found for a keyword: the first page; canLoadMore when a further page may follow. */
    public void showResults(List<SearchBean> results, boolean canLoadMore) {
        show(results, true, canLoadMore);
    }

    @Override
    protected BaseListItem<SearchBean> page(SearchResult result) {
        return result.getRoom();
    }
}
