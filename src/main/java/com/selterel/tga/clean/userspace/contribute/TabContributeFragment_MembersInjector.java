package com.selterel.tga.clean.userspace.contribute;

import com.selterel.tga.clean.contributelist.tabcontribute.TabContributePresenter;

/**
 * Sets the contribution tab's injected fields, as dagger's generated injector would.
 */
public final class TabContributeFragment_MembersInjector {

    private TabContributeFragment_MembersInjector() {
    }

    public static void injectPresenter(TabContributeFragment instance, TabContributePresenter presenter) {
        instance.presenter = presenter;
    }
}
