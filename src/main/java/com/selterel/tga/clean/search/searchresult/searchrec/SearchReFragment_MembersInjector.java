package com.selterel.tga.clean.search.searchresult.searchrec;


/**
 * Sets the injected fields of the recommended rooms, as dagger's generated injector would.
 */
public final class SearchReFragment_MembersInjector {

    private SearchReFragment_MembersInjector() {
    }

    public static void injectMembers(SearchReFragment instance, CommentPresenter presenter) {
        instance.searchPresenter = presenter;
    }
}
