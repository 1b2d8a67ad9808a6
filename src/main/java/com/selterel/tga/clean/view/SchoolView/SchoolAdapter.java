package com.selterel.tga.clean.view.SchoolView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;

/**
 * One column of the school picker (places or schools): a line of text per item, the picked one
 * selected and scrolled into view.
 */
public class SchoolAdapter extends BaseRecyclerAdapter<String> {
    private final Context context;
    private final RecyclerView.LayoutManager layoutManager;
    private int selectedPosition;

    public SchoolAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        layoutManager.scrollToPosition(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String item) {
        TextView text = (TextView) holder.itemView;
        text.setText(item);
        text.setSelected(position == selectedPosition);
    }
}
