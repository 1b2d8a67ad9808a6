package com.selterel.tga.clean.react;

import com.selterel.basedomain.biz.BizModel;
import com.selterel.tga.clean.common.DaggerComponent;

/**
 * Sets ReactDialogActivity's injected fields, as Dagger's generated members injector does.
 */
public final class ReactDialogActivity_MembersInjector {

    private ReactDialogActivity_MembersInjector() {
    }

    public static void injectMembers(ReactDialogActivity instance, ReactPresenter presenter, DaggerComponent component, BizModel bizModel) {
        instance.presenter = presenter;
        instance.component = component;
        instance.bizModel = bizModel;
    }
}
