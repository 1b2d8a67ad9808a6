package com.selterel.tga.clean.hometab.anchorRankList;

import com.selterel.basedomain.entity.clean.AnchorEarningEntity;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The earnings ranking: the first three go to the header (showData), the places after them to the list.
 */
public interface AnchorEarningsView extends ListView {

    void showData(List<AnchorEarningEntity> topThree);
}
