package com.selterel.tga.clean.personal.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.R;

import java.util.List;

/**
 * The settings screen's rows: each row's title; the first row carries its switch.
 */
public class SettingAdapter extends BaseRecyclerAdapter<String> {

    private final Context context;
    private final int layoutId;
    private final LinearLayoutManager layoutManager;

    public SettingAdapter(Context context, int layoutId, List<String> items, LinearLayoutManager layoutManager) {
        super(items);
        this.context = context;
        this.layoutId = layoutId;
        this.layoutManager = layoutManager;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        ((TextView) holder.itemView.findViewById(R.id.tvSettingTitle)).setText(item);
        holder.itemView.findViewById(R.id.toggleBtn).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }
}
