package com.selterel.tga.clean.personal.mypackage;

import com.selterel.basedomain.entity.clean.MyPackageEntity;
import com.selterel.tga.clean.base.mvp.StatusView;

import java.util.List;

/**
 * The package screen as its presenter feeds it.
 */
public interface MyPackageView extends StatusView {

    void showLoading(boolean loading);

    void openPackageDetail();

    void showPackages(List<MyPackageEntity> packages, boolean isRefresh);

    void showError(Throwable throwable, boolean isRefresh);
}
