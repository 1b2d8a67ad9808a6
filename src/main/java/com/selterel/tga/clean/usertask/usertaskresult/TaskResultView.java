package com.selterel.tga.clean.usertask.usertaskresult;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The result dialog of a task whose reward was taken.
 */
public interface TaskResultView extends MvpView {
}
