package com.selterel.tga.clean.view.faceview.mvp;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * Presenter of the VIP face page. FaceVipViewLayout asks it to load once its pager is set up;
 * the page's view takes no list (FaceVipView has no member for one) and the J data layer has no
 * VIP face request, so there is nothing to load into it here.
 */
public class FaceVipPresenter extends BasePresenter2<FaceVipView> {

    public void loadData() {
    }
}
