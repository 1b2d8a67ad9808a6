package com.selterel.tga.clean.personal.setting;

import com.selterel.basedomain.biz.CheckVersionUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The settings screen's version check: asks the server for a newer version and tells the screen.
 */
public class SettingPresenter extends BasePresenter2<SettingActivity> {

    private final CheckVersionUseCase versionUseCase;

    public SettingPresenter(SettingActivity view, CheckVersionUseCase versionUseCase) {
        this.versionUseCase = versionUseCase;
        attachView(view);
    }

    public void handleSettingItem(CheckVersionUseCase.Callback callback) {
        versionUseCase.checkVersion(new BaseParam(), callback);
    }
}
