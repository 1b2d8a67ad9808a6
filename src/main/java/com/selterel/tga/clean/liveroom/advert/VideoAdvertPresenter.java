/*
 * Presenter for the video advert view whose one action hands a monitor code to
 * ReportVideoAdvertUseCase.
 */
package com.selterel.tga.clean.liveroom.advert;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.view.MvpView;
import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livecore.domain.usecase.ReportVideoAdvertUseCase;
import com.selterel.livecore.domain.usecase.req.ReportVideoAdvertReq;

/**
 * 视频广告presenter
 */

public class VideoAdvertPresenter extends BasePresenter<MvpView> {

    public VideoAdvertPresenter(LifecycleRegistry lifecycleRegistry, MvpView mvpView) {
        super(lifecycleRegistry, mvpView);
    }

    public void reportMonitor(String code) {
        ReportVideoAdvertUseCase useCase = (ReportVideoAdvertUseCase) createUseCase(ReportVideoAdvertUseCase.class);
        ReportVideoAdvertReq req = new ReportVideoAdvertReq(code);
        // No callback is passed, so the caller receives no result or error from this report.
        useCase.execute(req, null);
    }
}
