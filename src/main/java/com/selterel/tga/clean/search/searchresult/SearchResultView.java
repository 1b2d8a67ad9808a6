package com.selterel.tga.clean.search.searchresult;

import android.text.SpannableStringBuilder;

import com.selterel.basedomain.entity.clean.BaseListItem;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.search.SearchBean;

import java.util.List;

/**
 * What SearchResultPresenter tells the result screen: the host, room and pretty-number results of a
 * keyword, the recommended rooms when nothing matched, and the suggestions for the typed input.
 */
public interface SearchResultView {

    void showLoading(boolean pullToRefresh);

    void onSearchComplete();

    void showSearchResult(String key, BaseListItem<SearchBean> hostListItem,
                          BaseListItem<SearchBean> roomListItem,
                          BaseListItem<SearchBean> prettyListItem);

    void showRecResult(List<SuipaiStream> rooms);

    void showAssociateWords(List<SpannableStringBuilder> builders, String filter, boolean showDown);

    void onAssociateError(Throwable t, boolean showDown);

    void onError(int erroType, String msgId);
}
