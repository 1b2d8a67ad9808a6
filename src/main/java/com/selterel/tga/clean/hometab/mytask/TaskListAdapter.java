package com.selterel.tga.clean.hometab.mytask;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.PersonTaskInfo;
import com.selterel.tga.R;
import com.selterel.views.recyclerview.adapter.CommonAdapter;
import com.selterel.views.recyclerview.adapter.RecyclerViewHolder;
import com.selterel.views.recyclerview.adapter.listener.ItemEventListener;

import java.util.ArrayList;

/**
 * MyTaskActivity's task rows: each shows a task's title and content and tells the listener of a tap.
 */
public class TaskListAdapter extends CommonAdapter<PersonTaskInfo> {

    private ItemEventListener itemEventListener;

    public TaskListAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_my_task, new ArrayList<PersonTaskInfo>(), layoutManager);
    }

    public void setItemEventListener(ItemEventListener listener) {
        itemEventListener = listener;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, final int position, PersonTaskInfo item) {
        holder.getTextView(R.id.tv_task_title).setText(item.title);
        holder.getTextView(R.id.tv_task_desc).setText(item.content);
        holder.itemView.setOnClickListener(v -> {
            if (itemEventListener != null) {
                itemEventListener.onItemClick(v, position);
            }
        });
    }
}
