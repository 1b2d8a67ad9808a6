package com.selterel.tga.clean.search.searchresult.searcprettynumber;

import com.selterel.tga.clean.search.searchresult.SearchTabPresenter;

/** What the result tab of pretty numbers hears from its presenter. */
public interface EditPostPresenter extends SearchTabPresenter.TabView {
}
