package com.selterel.tga.clean.search.searchresult.searchhost;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.search.SearchBean;
import com.selterel.basedomain.entity.clean.search.SearchResult;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.search.searchresult.SearchTabPresenter;

import java.util.List;

/** The result tab of hosts (the hosts part of each page). */
public class CommentPresenter extends SearchTabPresenter<EditPostPresenter> {

    public CommentPresenter(EditPostPresenter view, HomeRepository repository) {
        super(view, repository);
    }

    /** The results found for a keyword: refreshed replaces the list (the first page), else adds to it. */
    public void setResults(List<SearchBean> results, boolean refreshed) {
        show(results, refreshed, true);
    }

    @Override
    protected BaseListItem<SearchBean> page(SearchResult result) {
        return result.getHost();
    }
}
