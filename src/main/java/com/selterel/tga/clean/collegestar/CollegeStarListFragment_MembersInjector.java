package com.selterel.tga.clean.collegestar;

/**
 * Sets the college star dialog's injected fields, as dagger's generated injector would.
 */
public final class CollegeStarListFragment_MembersInjector {

    private CollegeStarListFragment_MembersInjector() {
    }

    public static void injectPresenter33(CollegeStarListFragment instance, CollegeStarPresenter presenter33) {
        instance.presenter33 = presenter33;
    }
}
