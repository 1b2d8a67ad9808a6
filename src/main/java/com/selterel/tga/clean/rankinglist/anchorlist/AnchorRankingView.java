package com.selterel.tga.clean.rankinglist.anchorlist;

import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * An anchor ranking page: the whole ranking for the top-three header, the places below it as the list.
 */
public interface AnchorRankingView extends ListView<RankingActhorListItem> {

    void onRankingListLoaded(List<RankingActhorListItem> rankingActhorListItems);
}
