package com.selterel.tga.clean.hometab.newstreams;

import com.selterel.basedomain.entity.clean.Banner;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

/**
 * The stream list screen as CommentPresenter feeds it: pages of SuipaiStream through the list
 * calls, and the header (banners, label tabs) that comes with a list's first page.
 */
public interface EditPostPresenter extends ListView {

    void onHeaderLoaded(List<Banner> adLists, List<Banner> labelList, String adapterType, int actionType);
}
