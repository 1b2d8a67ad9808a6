package com.selterel.tga.clean.personal.mymission;

/**
 * Sets the mission list's injected fields, as dagger's generated injector would.
 */
public final class MyMissionActivity_MembersInjector {

    private MyMissionActivity_MembersInjector() {
    }

    public static void injectMissionPresenter(MyMissionActivity instance, MissionPresenter presenter) {
        instance.missionPresenter = presenter;
    }
}
