package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviren.liveroom.record.DragRedPaketRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The shares of a dragon red packet: one row a viewer, with what they drew.
 */
public class DragRedPaketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<DragRedPaketRecord> list = new ArrayList<>();

    public DragRedPaketDetailAdapter(Context context) {
        this.mContext = context;
    }

    /** A null list is ignored. */
    public void setGiftData(List<DragRedPaketRecord> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DragRedPaketRecord record = list.get(position);
        ((TextView) holder.itemView).setText(record.getName() + "  " + record.getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
