package com.selterel.tga.clean.base.presenter;

import com.selterel.tga.clean.base.mvp.ListPresenter;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * Presenter of a list screen that takes its lists whole (the view's showData) rather than by pages.
 */
public abstract class BaseListPresenter<V extends ListView> extends ListPresenter<V> {
}
