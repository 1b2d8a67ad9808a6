package com.selterel.tga.clean.search.searchresult.searchhost;

import com.selterel.tga.clean.search.searchresult.SearchTabPresenter;

/** What the result tab of hosts hears from its presenter. */
public interface EditPostPresenter extends SearchTabPresenter.TabView {
}
