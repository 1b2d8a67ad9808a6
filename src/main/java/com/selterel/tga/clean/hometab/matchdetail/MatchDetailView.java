package com.selterel.tga.clean.hometab.matchdetail;

import com.selterel.basedomain.entity.clean.MatcheBean;
import com.selterel.tga.clean.base.mvp.ListView;

/**
 * A match's page as MatchDetailPresenter feeds it: the match (its live channel for the header) and pages of its
 * recorded videos through the list calls.
 */
public interface MatchDetailView extends ListView {

    void onMatchDetailLoaded(MatcheBean vodBean);
}
