package com.selterel.tga.clean.search;

import com.selterel.basedomain.entity.SearchHotKeywords;

import java.util.List;

/**
 * What SearchPresenter tells the search screen's header: the hot keywords, or that there are none.
 */
public interface EditPostPresenter {

    void showHotSearchKeywords(List<SearchHotKeywords> hotKeywordsList, boolean loadHistory);

    void onHotSearchError();

    void onError(int erroType, String msgId);
}
