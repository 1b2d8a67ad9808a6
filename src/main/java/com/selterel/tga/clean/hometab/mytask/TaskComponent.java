package com.selterel.tga.clean.hometab.mytask;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The task screen's presenter, which MyTaskActivity keeps and hands back from createPresenter;
 * the screen lists its sample tasks itself, so nothing is asked of it.
 */
public class TaskComponent extends BasePresenter2<MyTaskActivity> {
}
