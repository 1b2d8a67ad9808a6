package com.selterel.tga.clean.react;

import com.selterel.basedomain.biz.LiveStateUseCase;
import com.selterel.basedomain.biz.viewhistory.DeleteAllViewHistory;
import com.selterel.basedomain.biz.viewhistory.DeleteViewHistoryByRoom;
import com.selterel.basedomain.biz.viewhistory.ViewHistoryList;
import com.selterel.tga.data.cache.UserCache;

/**
 * What a React page takes from the app's graph: the signed-in account, the viewing history and
 * the rooms' live state.
 */
public interface ReactComponent {

    UserCache getAccountCache();

    DeleteAllViewHistory deleteAllViewHistory();

    DeleteViewHistoryByRoom deleteViewHistoryByRoom();

    ViewHistoryList viewHistoryList();

    LiveStateUseCase getLiveStateUseCase();
}
