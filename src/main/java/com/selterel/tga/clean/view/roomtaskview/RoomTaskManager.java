/*
 * Builds tabbed task pages for a room window. loadTasks fills the tab bar from the task data and
 * creates one TaskListView per non-null entry. It then hands the views, colors and scroll callback
 * to the pager's RoomTaskPagerAdapter, so bindAdapter must run first. Scrolling the pager selects
 * the matching tab, and clicking a tab scrolls the pager. updateTask later routes a changed
 * mission to the page holding it.
 */
package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calvavel.customtablayout.TabItem;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.tga.clean.commonlive.giftwindow.RoomWindowManager;
import com.selterel.tga.event.RedPointEvent;
import com.selviren.liveroom.base.event.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;


public class RoomTaskManager extends RoomWindowManager {

    private RoomTaskPagerAdapter pagerAdapter = null;

    /**
     * The same list object is given to the adapter and returned by loadTasks, and loadTasks clears
     * it in place on each reload.
     */
    private List<TaskListView> taskViews = new ArrayList<>();
    private TaskListView.ScrollCallback taskListener;
    private int displayMode;
    private String pageTag;

    public RoomTaskManager(Context context) {
        super(context);
    }

    public void bindAdapter() {
        if (pager != null) {
            pagerAdapter = new RoomTaskPagerAdapter(context);
            pager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onPageScrolled(int position, int currentScrolledIndex) {
        if (tabLayout != null) {
            tabLayout.setCurrentItem(currentScrolledIndex);
        }
    }

    @Override
    public void onTabClick(TabItem tab, int position) {

        if (pager != null) {
            pager.smoothScrollToPosition(position);
        }
    }


    public List<TaskListView> loadTasks(UserTaskDataList dataList) {
        taskViews.clear();
        if (dataList != null) {
            if (tabLayout != null) {
                List<String> tabNames = dataList.getAllTabName();
                if (tabNames != null && tabNames.size() > 0) {
                    tabLayout.setData(tabNames);
                    // Shows up to four tabs at once: 6 names give 4 visible tabs, 3 names give 3.
                    if (tabNames.size() <= 4)
                        tabLayout.setVisibleTabCount(tabNames.size());
                    else tabLayout.setVisibleTabCount(4);
                }
            }
            if (dataList.lists != null && dataList.lists.length > 0) {
                for (int i = 0; i < dataList.lists.length; i++) {
                    UserTaskDataList.UserTaskData taskData = dataList.lists[i];
                    if (taskData == null) continue;
                    // Entries without a mission model get an empty page, so pages keep their tabs'
                    // indexes.
                    taskViews.add(createTaskView(taskData.getMissionViewModel()));
                    // i is the entry's index in lists, so the red point lands on the tab at that
                    // index.
                    if (taskData.getAwardMissionViewModel() != null && taskData.getAwardMissionViewModel().size() > 0) {
                        if (tabLayout != null) {
                            tabLayout.setRedPoint(i, true);
                        }
                        // Fired once per entry that has award missions.
                        Event.dispatchCustomEvent("update_redpoint_data");
                        RedPointEvent event = new RedPointEvent();
                        event.setShow(true);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }
        // Expects pager to hold the RoomTaskPagerAdapter that bindAdapter sets; colors and
        // pageListener are inherited from RoomWindowManager.
        RoomTaskPagerAdapter adapter = (RoomTaskPagerAdapter) pager.getAdapter();
        adapter.setTaskViews(taskViews);
        adapter.setColors(colors);
        adapter.setListener(taskListener);
        return taskViews;
    }

    /**
     * Each page gets its own vertical LinearLayoutManager and copies colors, displayMode and
     * pageTag as they are at this call.
     */
    private TaskListView createTaskView(List<UserTaskBean.MissionViewModelListBean> beanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        final TaskListView taskView = new TaskListView(context, layoutManager);
        taskView.setTasks(beanList);
        taskView.setColors(colors);
        taskView.setDisplayMode(displayMode);
        taskView.setPageTag(pageTag);
        taskView.setOnItemClickListener(new ItemClickListener<UserTaskBean.MissionViewModelListBean>() {
            @Override
            public void onItemClick(int position, UserTaskBean.MissionViewModelListBean item) {
                // Clicks are forwarded together with the page they came from, so the handler knows
                // which list holds the item.
                if(pageListener!=null){
                    pageListener.onItemClick(taskView, position, item);
                }
            }
        });
        taskView.setScrollCallback(taskListener);
        return taskView;
    }

    /**
     * Updates only the first page whose list contains the mission. The whole pager is rebound only
     * when that page is left with no tasks, because the adapter's empty view is chosen at bind
     * time.
     */
    public void updateTask(UserTaskBean.MissionViewModelListBean bean) {

        if (taskViews == null || bean == null) {
            return;
        }
        // Nothing to refresh until bindAdapter has created the adapter.
        if (pagerAdapter == null) return;

        for (int i = 0; i < taskViews.size(); i++) {
            TaskListView view = taskViews.get(i);
            if (view != null) {
                if (view.containsTask(bean)) {
                    view.updateTask(bean);
                    if (view.getTaskCount() == 0) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * displayMode, pageTag and taskListener are read when pages are created, so setting them after
     * loadTasks does not reach existing pages.
     */
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setPageTag(String tag) {
        this.pageTag = tag;
    }

    public void setTaskListener(TaskListView.ScrollCallback listener) {
        this.taskListener = listener;
    }
}
