package com.selterel.tga.clean.search.searchresult.searchroom;

import com.selterel.tga.clean.search.searchresult.SearchTabPresenter;

/** What the result tab of live rooms hears from its presenter. */
public interface EditPostPresenter extends SearchTabPresenter.TabView {
}
