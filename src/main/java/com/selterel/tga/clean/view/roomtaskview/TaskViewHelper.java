package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.coreviews.list.adapter.ListAdapterHelper;
import com.selterel.coreviews.list.adapter.listener.PageListener;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.basedata.repository.PersonalDataRepository;
import com.selterel.basedomain.entity.UserTaskDataList;
import com.selterel.tga.clean.usertask.usertaskresult.QtTaskResultDiaFragment;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.utils.android.ToastUtils;

import androidx.fragment.app.FragmentActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What a tap on a task row does, for the task lists shown over a view (a room's task window, the
 * newbie task screen's list): a finished task's reward is taken and shown in the task result dialog;
 * a task that is not done yet opens where it is done (its Android entry, a web page).
 */
public class TaskViewHelper {

    private final View anchor;
    private final Context context;
    /** How far below the top of the screen the list starts (under the title and status bars). */
    private int topOffset;

    public TaskViewHelper(View anchor, Context context) {
        this.anchor = anchor;
        this.context = context;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public ListAdapterHelper.ItemListener getItemListener() {
        return new ListAdapterHelper.ItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (!(itemView.getParent() instanceof RecyclerView)) {
                    return;
                }
                RecyclerView.Adapter adapter = ((RecyclerView) itemView.getParent()).getAdapter();
                if (adapter instanceof BaseRecyclerAdapter) {
                    Object item = ((BaseRecyclerAdapter) adapter).getItem(position);
                    if (item instanceof UserTaskBean.MissionViewModelListBean) {
                        if (((UserTaskBean.MissionViewModelListBean) item).isHasReward()) {
                            takeReward((UserTaskBean.MissionViewModelListBean) item);
                        } else {
                            openEntry((UserTaskBean.MissionViewModelListBean) item);
                        }
                    }
                }
            }
        };
    }

    /** Taps on the rows of a room's task window: the same as on the newbie list's rows. */
    public PageListener getPageListener() {
        return new PageListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position, Object item) {
                if (item instanceof UserTaskBean.MissionViewModelListBean) {
                    if (((UserTaskBean.MissionViewModelListBean) item).isHasReward()) {
                        takeReward((UserTaskBean.MissionViewModelListBean) item);
                    } else {
                        openEntry((UserTaskBean.MissionViewModelListBean) item);
                    }
                }
            }
        };
    }

    /**
     * Told when a page of a room's task window scrolls. This helper shows nothing over the rows (a
     * tap opens the task or takes its reward), so a scroll has nothing to move or close.
     */
    public TaskListView.ScrollCallback getTaskListener() {
        return new TaskListView.ScrollCallback() {
            @Override
            public void onScroll() {
            }
        };
    }

    /** The room's task window closed: as with a scroll, nothing of the helper's is on screen. */
    public void onDismiss() {
    }

    private void takeReward(final UserTaskBean.MissionViewModelListBean task) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        PersonalDataRepository.create(DataCacheManager.getInstance().getUserCache()).takeTaskReward(task.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    FragmentActivity activity = (FragmentActivity) context;
                    if (activity.isFinishing()) {
                        return;
                    }
                    QtTaskResultDiaFragment.builder().setTaskBean2(task).setNextTaskBean2(nextTask(task)).build()
                            .show(activity.getSupportFragmentManager(), "task_result");
                }, e -> ToastUtils.show(context, "领取失败"));
    }

    /** The task that follows the given one in the newbie tasks, if any. */
    private static UserTaskBean.MissionViewModelListBean nextTask(UserTaskBean.MissionViewModelListBean task) {
        UserTaskDataList.UserTaskData newbie = UserTaskDataList.getInstance().getNewbieTask();
        if (task.getNextTaskId() == 0 || newbie == null || newbie.getMissionViewModel() == null) {
            return null;
        }
        for (UserTaskBean.MissionViewModelListBean next : newbie.getMissionViewModel()) {
            if (next.getId() == task.getNextTaskId()) {
                return next;
            }
        }
        return null;
    }

    private void openEntry(UserTaskBean.MissionViewModelListBean task) {
        String entry = task.getEntryUrlAndroid();
        if (!task.isHasReward() && !TextUtils.isEmpty(entry) && entry.startsWith("http")) {
            WebViewActivity.open(context, task.getTitle(), entry, "task");
        }
    }
}
