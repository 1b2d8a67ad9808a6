package com.selterel.tga.clean.usertask.usertaskresult;

import com.selterel.tga.clean.base.mvp.MvpPresenter;

/**
 * The presenter of a task's result dialog; the dialog shows what its arguments carry.
 */
public class TaskResultPresenter extends MvpPresenter<TaskResultView> {

    public TaskResultPresenter(TaskResultView view) {
        attachView(view);
    }
}
