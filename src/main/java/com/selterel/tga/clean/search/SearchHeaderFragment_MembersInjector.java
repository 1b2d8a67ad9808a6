package com.selterel.tga.clean.search;


/**
 * Sets the injected fields of the search screen's header, as dagger's generated injector would.
 */
public final class SearchHeaderFragment_MembersInjector {

    private SearchHeaderFragment_MembersInjector() {
    }

    public static void injectMembers(SearchHeaderFragment instance, SearchPresenter presenter) {
        instance.searchPresenter = presenter;
    }
}
