package com.selterel.tga.clean.hometab.allmatch;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The list of all matches as AllMatchPresenter feeds it (one load, through renderList/onLoadError).
 */
public interface AllMatchView extends ListView {
}
