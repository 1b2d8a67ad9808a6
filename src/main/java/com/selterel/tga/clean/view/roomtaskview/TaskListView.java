package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * A list of tasks: each row shows the task's title, what it asks, how far the user got
 * (current/finish steps) and what a tap does: take the reward of a finished task, or go and do it.
 */
public class TaskListView extends ListAdapter2<UserTaskBean.MissionViewModelListBean> {

    private boolean newbieTask;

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

    @Override
    protected void convert(ViewHolder holder, int position, UserTaskBean.MissionViewModelListBean task) {
        holder.getTextView(R.id.tv_task_title).setText(task.getTitle());
        holder.getTextView(R.id.tv_task_desc).setText(task.getDescription());
        holder.getTextView(R.id.tv_task_progress).setText(
                Math.min(task.getCurrentStep(), task.getFinishStep()) + "/" + task.getFinishStep());
        String action = task.isHasReward() ? context.getString(R.string.task_get_reward)
                : (TextUtils.isEmpty(task.getEntryDescription()) ? "" : task.getEntryDescription());
        holder.getTextView(R.id.tv_task_action).setText(action);
    }
}
