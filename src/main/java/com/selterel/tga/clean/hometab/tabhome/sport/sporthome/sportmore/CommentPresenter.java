package com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * A sport column's full list as SportListPresenter feeds it: pages of live streams through the list
 * calls (renderList, onLoadError, setHasMore).
 */
public interface CommentPresenter extends ListView {
}
