package com.selterel.tga.clean.usertask.usertaskresult;

/**
 * Sets the task result dialog's injected fields, as dagger's generated injector would.
 */
public final class TaskResultDiaFragment_MembersInjector {

    private TaskResultDiaFragment_MembersInjector() {
    }

    public static void injectPresenter(TaskResultDiaFragment instance, TaskResultPresenter presenter) {
        instance.presenter = presenter;
    }
}
