package com.selterel.tga.clean.search.searchresult;


/**
 * Sets the injected fields of the search result screen, as dagger's generated injector would.
 */
public final class SearchResultActivity_MembersInjector {

    private SearchResultActivity_MembersInjector() {
    }

    public static void injectMembers(SearchResultActivity instance, SearchResultPresenter presenter) {
        instance.searchResultPresenter = presenter;
    }
}
