package com.selterel.tga.clean.collegestar;

/**
 * Sets the college star dialog's injected fields, as dagger's generated injector would.
 */
public final class CollegeStarListFragment_MembersInjector {

    private CollegeStarListFragment_MembersInjector() {
    }

    public static void injectCollegeStarPresenter(CollegeStarListFragment instance, CollegeStarPresenter collegeStarPresenter) {
        instance.collegeStarPresenter = collegeStarPresenter;
    }
}
