/*
 * Room window listing the user's tasks under tabs, with a paged list and a page indicator.
 * inflateLayout hands these views to a RoomTaskManager, which owns loading, colours and display
 * mode, and to a TaskViewHelper for task and page listeners. updateTaskData caches successful
 * data, and init opens the window only once data or the error view is present. The TaskCallback
 * owner is told when the window opens or closes and is asked to reload on retry.
 */
package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.calvavel.customtablayout.GiftStripPagerTabLayout;

import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.giftwindow.BaseRoomWindow;
import com.selterel.tga.clean.view.giftlistview.PageIndicatorView;
import com.selterel.tga.event.RedPointEvent;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间内的任务列表
 */

public class RoomTaskView extends BaseRoomWindow {

    private TaskViewHelper tabHelper;
    private RoomTaskManager taskManager;
    private UserTaskDataList taskData;
    private TaskCallback callback;

    /**
     * Kept even before inflation so applyColors can choose a scheme; values 1 through 5 use the
     * orientation-based scheme.
     */
    public int fromType;

    public RoomTaskView(Context context) {
        this(context, null);
    }

    public RoomTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        tabLayout = (GiftStripPagerTabLayout) findViewById(R.id.task_tab);
        pager = (RecyclerViewPager) findViewById(R.id.task_list);
        pageIndicator = (PageIndicatorView) findViewById(R.id.task_indicator);

        // The order matters: views are bound and the adapter is set before the first empty
        // loadTasks call, and listeners are attached afterwards. bindPager's result replaces
        // pager, and later code uses that returned instance.
        taskManager = new RoomTaskManager(context);
        pageIndicator.setDotSize(6);
        taskManager.bindPageIndicator(pageIndicator);
        taskManager.bindTabLayout(tabLayout);
        pager = taskManager.bindPager(pager);
        taskManager.bindAdapter();
        taskManager.loadTasks((UserTaskDataList) null);

        tabHelper = new TaskViewHelper(this, getContext());
        taskManager.setTaskListener(tabHelper.getTaskListener());
        taskManager.setPageListener(tabHelper.getPageListener());
    }

    @Override
    protected void initViews() {
        lightColors = loadColorArray(R.array.USER_TASK_WINDOW_DATA_LIGHT);
        darkColors = loadColorArray(R.array.USER_TASK_WINDOW_DATA_DARK);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_room_task_window;
    }

    @Override
    public void onPreInflate() {
        stripHeight = getResources().getDimensionPixelOffset(R.dimen.view_room_task_tab_height);
        // Content height is the screen height minus 257 dp, e.g. a 1920 px screen at density 3
        // gives about 1920 − 771 = 1149 px.
        contentHeight = ScreenUtil.getInstance().getScreenHeight() - ScreenUtil.dip2px(context, 257.0F);
        panelWidth = getResources().getDimensionPixelOffset(R.dimen.view_room_task_list_width);
    }

    @Override
    public void onRetryClick() {
        rlErrorView.setVisibility(GONE);
        if (callback != null) {
            callback.loadTaskData();
        }
        DialogUtil.show(R.string.getting_room_task_list);
        // Closes the window with animation after asking for a reload; init later decides whether
        // it can reopen.
        dismiss(true);
    }

    public void setFrom(int type) {
        fromType = type;
        // taskManager is created only in inflateLayout; before that the type is only stored, and
        // applyColors reads it later.
        if (taskManager != null) {
            taskManager.setDisplayMode(fromType);
        }
    }

    public void updateTaskData(boolean success, UserTaskDataList data) {
        if (rlErrorView != null) {
            rlErrorView.setVisibility(success ? GONE : VISIBLE);
        }
        applyColors();
        // Failed, null or empty results leave the previously cached taskData and the manager's
        // content unchanged.
        if (success && data != null && data.isHaveData()) {
            taskData = data;
            taskManager.loadTasks(taskData);
        }
    }

    /**
     * Closes at once without animation, rebuilds colours and adapter for the given orientation,
     * and reloads the cached tasks when their tab names exist.
     */
    public void showErrorLayout(boolean isPortrait) {
        setIsPortrait(isPortrait);
        dismiss(false);
        applyColors();
        taskManager.setColors(colors);
        taskManager.bindAdapter();
        if (taskData != null && taskData.getAllTabName() != null) {
            //数据获取成功判断
            taskManager.loadTasks(taskData);
        }
    }

    public RelativeLayout.LayoutParams adjustLayoutParams(RelativeLayout.LayoutParams params, boolean isPort) {
        setIsPortrait(isPort);
        // The orientation is recorded even when params is null.
        if (params == null) {
            return null;
        }
        return adjustLayoutParams(params);
    }

    public void applyColors() {
        // Scheme 1 is the default; for fromType 1–5 portrait uses 0 and landscape 1.
        int scheme = 1;
        switch (fromType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                scheme = portrait ? 0 : 1;
                break;
        }
        setColorScheme(scheme);
        taskManager.setColors(colors);
    }

    @Override
    public void init() {
        // With no data and no error view showing, only a loading dialog appears and the window
        // stays closed; it opens once data or an error is present.
        if (taskData == null && (rlErrorView.getVisibility() == GONE)) {
            DialogUtil.show(R.string.getting_task_list);
        } else {
            if (callback != null) {
                callback.onWindowStatus(true);
            }
            super.init();
        }
    }

    @Override
    public void dismiss(boolean animate) {
        // Resets the pager to the first page so that the next opening starts there.
        if (pager != null && pager.getAdapter() != null) {
            pager.smoothScrollToPosition(0);
        }
        if (callback != null) {
            callback.onWindowStatus(false);
        }
        tabHelper.onDismiss();
        super.dismiss(animate);
    }

    /**
     * Runs on the main thread. It is skipped when the event asks to show a red point; otherwise it
     * hides the red dot of each tab whose award list exists and is empty, using the array index as
     * the tab position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRedPoint(RedPointEvent event) {
        if (event == null || event.isShowRedPoint() || taskData == null || taskData.lists == null)
            return;
        for (int i = 0; i < taskData.lists.length; i++) {
            UserTaskDataList.UserTaskData userTaskData = taskData.lists[i];
            if (userTaskData != null && userTaskData.getAwardMissionViewModel() != null) {
                if (userTaskData.getAwardMissionViewModel().size() == 0) {
                    if (tabLayout != null) {
                        tabLayout.showRedPoint(i, false);
                    }
                }
            }
        }
        if (taskManager != null) {
            // The event's task bean is still passed to the manager even when no dot was changed.
            taskManager.updateTask(event.getTaskBean());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnGiftListViewCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public void setSportClubId(String id) {
        if (taskManager != null) {
            taskManager.setPageTag(id);
        }
    }

    public interface TaskCallback {
        void loadTaskData();

        void onWindowStatus(boolean isShow);
    }


}
