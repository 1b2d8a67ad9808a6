package com.selterel.tga.clean.personal.edit.sex;

import com.selterel.tga.clean.base.mvp.MvpView;

/**
 * The sex picker as its presenter answers it.
 */
public interface ChooseSexView extends MvpView {

    void onSexUpdateSuccess();

    void onSexUpdateFailure();
}
