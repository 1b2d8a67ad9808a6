/*
 * Holds the latest UserInterActData for observers such as InteractPresenter. setData is the
 * untyped entry point and casts to UserInterActData.
 */
package com.selterel.livecore.linkmic.data;

import com.selterel.livearch.viewmodel.BaseViewModel;
import com.selterel.basedomain.entity.clean.UserInterActData;

public class UserInteractViewModel extends BaseViewModel {

    @Override
    public void setData(Object userInterActData) {
        setInteractData((UserInterActData) userInterActData);
    }

    public void setInteractData(UserInterActData data) {
        liveData.setValue(data);
    }
}
