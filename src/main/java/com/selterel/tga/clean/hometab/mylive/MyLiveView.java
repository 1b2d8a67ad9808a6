package com.selterel.tga.clean.hometab.mylive;

import com.selterel.basedomain.entity.clean.MyLiveBean;
import com.selterel.tga.clean.base.mvp.StatusView;

/**
 * A host's own page as MyLivePresenter feeds it: the host's room card, or the failure.
 */
public interface MyLiveView extends StatusView {

    void onDataLoaded(MyLiveBean bean);

    void showError();
}
