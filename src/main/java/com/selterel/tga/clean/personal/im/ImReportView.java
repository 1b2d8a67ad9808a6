package com.selterel.tga.clean.personal.im;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The report/block sheet of a private chat as its presenter feeds it.
 */
public interface ImReportView extends MvpView {

    void setBlockState(boolean blocked);

    void resetState();

    void showToastAndDismiss(String msg);

    void setReportButtonVisible(boolean hidden);
}
