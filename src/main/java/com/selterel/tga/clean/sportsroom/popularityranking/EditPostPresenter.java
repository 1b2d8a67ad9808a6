package com.selterel.tga.clean.sportsroom.popularityranking;

import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * What the popularity rank's presenter (CommentPresenter) tells its page (SportRankFragment): the
 * room's supporters (as a list of RankItem, the page being a raw list page) and the two clubs' points.
 */
@SuppressWarnings("rawtypes")
public interface EditPostPresenter extends ListView {

    void onActivityTeamUidsLoaded(List<Long> activityTeamUids);
}
