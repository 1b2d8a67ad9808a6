package com.selterel.tga.clean.linkmic;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of the viewer's interaction dialog (UserInterActDialogFragment).
 */
public class UserInterActPresenter extends BasePresenter2<UserInterActView> {
}
