package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.selterel.basedomain.entity.UserTaskBean;
import com.selterel.coreviews.list.adapter.ListAdapterHelper;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.activity.WebViewActivity;

/**
 * What a tap on a task row does, for the task lists shown over a view (a room's task window, the
 * newbie task screen's list): a task that is not done yet opens where it is done (its Android
 * entry, a web page).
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
                        openEntry((UserTaskBean.MissionViewModelListBean) item);
                    }
                }
            }
        };
    }

    private void openEntry(UserTaskBean.MissionViewModelListBean task) {
        String entry = task.getEntryUrlAndroid();
        if (!task.isHasReward() && !TextUtils.isEmpty(entry) && entry.startsWith("http")) {
            WebViewActivity.open(context, task.getTitle(), entry, "task");
        }
    }
}
