package com.selterel.tga.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * The debug panel's proxy list, laid out by the grid it is given: one cell an entry, the selected
 * one highlighted (-1: none).
 */
public class ProxyAdapter extends BaseRecyclerAdapter<ProxyItem> {

    private final Context context;
    private int selectedPosition;

    public ProxyAdapter(Context context, List<ProxyItem> items, GridLayoutManager layoutManager, int selectedPosition) {
        super(items);
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(10, 20, 10, 20);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ProxyItem item) {
        TextView cell = (TextView) holder.itemView;
        cell.setText(item.name);
        cell.setSelected(position == selectedPosition);
        cell.setBackgroundColor(position == selectedPosition ? Color.LTGRAY : Color.TRANSPARENT);
    }
}
