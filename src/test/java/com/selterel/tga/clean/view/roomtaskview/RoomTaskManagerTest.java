package com.selterel.tga.clean.view.roomtaskview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The gift panel's task pane: one page per tab, in the tabs' order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomTaskManagerTest {

    @Test
    public void aTabWithoutTasksKeepsTheNextTabOnItsOwnPage() {
        RoomTaskManager manager = new RoomTaskManager(RuntimeEnvironment.getApplication());
        manager.bindPager(new RecyclerViewPager(RuntimeEnvironment.getApplication()));
        manager.bindAdapter();
        UserTaskDataList data = UserTaskDataList.getInstance();
        UserTaskDataList.UserTaskData empty = data.new UserTaskData(), tasks = data.new UserTaskData();
        empty.setTabBean(new UserTaskBean.MissionTabListBean());
        tasks.setTabBean(new UserTaskBean.MissionTabListBean());
        tasks.setMissionViewModel(Collections.singletonList(new UserTaskBean.MissionViewModelListBean()));
        data.lists = new UserTaskDataList.UserTaskData[]{empty, tasks};
        try {
            List<TaskListView> pages = manager.loadTasks(data);
            assertEquals(2, pages.size());
            assertEquals(1, pages.get(1).getTaskCount());
        } finally {
            data.clear();
        }
    }
}
