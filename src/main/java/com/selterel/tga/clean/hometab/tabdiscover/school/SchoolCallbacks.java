package com.selterel.tga.clean.hometab.tabdiscover.school;

import com.selterel.basedomain.entity.clean.AnchorRankBean;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The discover school page as SchoolPresenter feeds it: pages of streams for its grid, and with a
 * fresh load the head's anchor ranking and tags.
 */
public interface SchoolCallbacks extends ListView {

    void showData(List<SuipaiStream> datas);

    void showHeadData(AnchorRankBean rankBean, List<String> tagList);
}
