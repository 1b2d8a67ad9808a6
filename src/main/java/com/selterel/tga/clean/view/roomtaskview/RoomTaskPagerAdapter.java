/*
 * RecyclerView adapter that pages task lists. Each item inflates layout_task_list, whose inner
 * RecyclerView uses the TaskListView at the same position as its adapter; when that list has no
 * tasks, the item shows the empty view instead. RoomTaskManager supplies the views, colors and
 * scroll callback. The callback is copied into each holder at creation and fired on each inner
 * scroll.
 */
package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.R;

import java.util.List;


public class RoomTaskPagerAdapter extends RecyclerView.Adapter<RoomTaskPagerAdapter.TaskViewHolder> {

    private final Context context;
    private int[] colors;
    private List<TaskListView> taskViews;
    private TaskListView.ScrollCallback listener;

    public RoomTaskPagerAdapter(Context context) {
        this.context = context;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View taskView = LayoutInflater.from(context).inflate(R.layout.layout_task_list, parent, false);
        RecyclerView recyclerView = (RecyclerView) taskView.findViewById(R.id.giftRv);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layout);
        TaskViewHolder holder = new TaskViewHolder(taskView);
        holder.listener = listener;
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // A position with no matching view leaves the holder as it was last bound.
        if (taskViews != null && taskViews.size() > 0 && position < taskViews.size()) {
            TaskListView taskView = taskViews.get(position);
            // A null view counts as an empty page.
            if (taskView != null && taskView.getTaskCount() > 0) {
                // Visibility is set in both branches because a recycled holder may still show an
                // earlier page's state.
                if (holder.recyclerView.getVisibility() == View.GONE) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }
                holder.recyclerView.setAdapter(taskView);
                if (holder.emptyView.getVisibility() == View.VISIBLE) {
                    holder.emptyView.setVisibility(View.GONE);
                }
            } else {
                holder.recyclerView.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.VISIBLE);
                // colors[1] tints the empty text; arrays shorter than two keep the layout's own
                // color.
                if (colors != null && colors.length > 1) {
                    holder.emptyText.setTextColor(colors[1]);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        return taskViews != null ? taskViews.size() : 0;
    }

    public void setTaskViews(List<TaskListView> taskViews) {
        // Keeps the caller's list itself, so RoomTaskManager's later edits to it appear after the
        // next notify.
        this.taskViews = taskViews;
        notifyDataSetChanged();
    }

    public void setListener(TaskListView.ScrollCallback listener) {
        this.listener = listener;
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView recyclerView;
        private final RelativeLayout emptyView;
        private final TextView emptyText;
        /**
         * Copied from the adapter in onCreateViewHolder; read on every scroll event.
         */
        TaskListView.ScrollCallback listener;

        public TaskViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.giftRv);
            emptyView = (RelativeLayout) itemView.findViewById(R.id.rl_empty);
            emptyText = (TextView) itemView.findViewById(R.id.tv_emp);
            // Each onScrolled call, on either axis, forwards to the holder's listener when one is
            // set.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (listener != null) {
                        listener.onScroll();
                    }
                }
            });
        }

    }
}
