package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tasks: each row shows the task's title, what it asks, how far the user got
 * (current/finish steps) and what a tap does: take the reward of a finished task, or go and do it.
 */
public class TaskListView extends ListAdapter2<UserTaskBean.MissionViewModelListBean> {

    private boolean newbieTask;
    private int[] colors;
    private int displayMode;
    private String pageTag;
    private ScrollCallback scrollCallback;

    public TaskListView(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_newbie_task, new ArrayList<UserTaskBean.MissionViewModelListBean>(), layoutManager);
    }

    /** The newbie task list (the user-centre tab's), not a room's task window. */
    public void setNewbieTask(boolean newbieTask) {
        this.newbieTask = newbieTask;
    }

    public boolean isNewbieTask() {
        return newbieTask;
    }

    /** The tasks of one page of a room's task window. */
    public void setTasks(List<UserTaskBean.MissionViewModelListBean> tasks) {
        setData(tasks);
    }

    /** The window's text colours: the first for a row's title, the second for the rest. */
    public void setColors(int[] colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /** The sports club the room belongs to (empty outside a sports room). */
    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public boolean containsTask(UserTaskBean.MissionViewModelListBean task) {
        return indexOfTask(task) >= 0;
    }

    /** A finished task (its reward taken) leaves the list. */
    public void updateTask(UserTaskBean.MissionViewModelListBean task) {
        int index = indexOfTask(task);
        if (index >= 0) {
            getDatas().remove(index);
            notifyDataSetChanged();
        }
    }

    public int getTaskCount() {
        return getDataCount();
    }

    private int indexOfTask(UserTaskBean.MissionViewModelListBean task) {
        List<UserTaskBean.MissionViewModelListBean> tasks = getDatas();
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i) != null && tasks.get(i).getId() == task.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(ViewHolder holder, int position, UserTaskBean.MissionViewModelListBean task) {
        holder.getTextView(R.id.tv_task_title).setText(task.getTitle());
        holder.getTextView(R.id.tv_task_desc).setText(task.getDescription());
        holder.getTextView(R.id.tv_task_progress).setText(
                Math.min(task.getCurrentStep(), task.getFinishStep()) + "/" + task.getFinishStep());
        String action = task.isHasReward() ? context.getString(R.string.task_get_reward)
                : (TextUtils.isEmpty(task.getEntryDescription()) ? "" : task.getEntryDescription());
        holder.getTextView(R.id.tv_task_action).setText(action);
        if (colors != null && colors.length > 1) {
            holder.getTextView(R.id.tv_task_title).setTextColor(colors[0]);
            holder.getTextView(R.id.tv_task_desc).setTextColor(colors[1]);
            holder.getTextView(R.id.tv_task_progress).setTextColor(colors[1]);
        }
    }

    /** Told when a page of the room's task window scrolls. */
    public interface ScrollCallback {
        void onScroll();
    }
}
