package com.selterel.tga.clean.personal.edit.area;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The area picker as its presenter drives it: the list of provinces or cities, the chosen province
 * shown above the cities, and the picked area handed on.
 */
public interface AreaView extends ListView {

    void addFootView();

    void postAreaEvent(int type, String code, String value);
}
