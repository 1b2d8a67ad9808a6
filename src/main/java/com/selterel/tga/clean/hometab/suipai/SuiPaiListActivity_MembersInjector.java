package com.selterel.tga.clean.hometab.suipai;

import com.selterel.tga.clean.helper.DataStore;
import com.selterel.utils.android.ScreenUtil;

/**
 * Sets the suipai list's injected fields (its presenter, screen metrics and data store).
 */
public final class SuiPaiListActivity_MembersInjector {

    private SuiPaiListActivity_MembersInjector() {
    }

    public static void injectMembers(SuiPaiListActivity activity, SuiPaiListPresenter presenter, ScreenUtil screenUtil,
                                     DataStore dataStore) {
        activity.presenter = presenter;
        activity.screenUtil = screenUtil;
        activity.dataStore = dataStore;
    }
}
