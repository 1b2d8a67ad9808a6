package com.selterel.tga.clean.sportclassify;

import com.selterel.basedomain.entity.clean.SportClassificationBean;
import com.selterel.tga.clean.base.mvp.ListView;

/** The sport classification list as SportClassifyPresenter feeds it: its rooms, then a room's row as it changed. */
public interface SportClassifyView extends ListView {

    void onRoomUpdated(int position, SportClassificationBean item);
}
