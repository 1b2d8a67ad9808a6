package com.selterel.tga.clean.usertask.newhandtask;

import com.selterel.tga.clean.base.mvp.ListView;

/**
 * The newbie task list as its presenter fills it.
 */
public interface NewbieTaskView extends ListView {

    void showEmpty(boolean isEmpty);
}
