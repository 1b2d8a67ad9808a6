package com.selterel.tga.clean.hometab.tabdiscover.lbs;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The nearby list as LbsTabPresenter feeds it.
 */
public interface LbsTabView extends ListView {
}
