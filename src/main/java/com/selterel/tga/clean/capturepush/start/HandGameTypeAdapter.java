package com.selterel.tga.clean.capturepush.start;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.HandGameType;
import com.selterel.tga.R;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * A grid of game types (the picker's hot and other types); the picked one shows selected.
 */
public class HandGameTypeAdapter extends BaseRecyclerAdapter<HandGameType> {

    private final Context context;
    private final GridLayoutManager layoutManager;

    public HandGameTypeAdapter(Context context, List<HandGameType> types, GridLayoutManager layoutManager) {
        super(types);
        this.context = context;
        this.layoutManager = layoutManager;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        name.setTextColor(0xFF333333);
        name.setBackgroundResource(R.drawable.jbg_selectable);
        name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(name) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, HandGameType item) {
        ((TextView) holder.itemView).setText(item.getGameName());
        holder.itemView.setSelected(item.isChecked);
    }

    /** The item's picked state changed. */
    public void updateItem(int position, HandGameType item) {
        datas.set(position, item);
        notifyItemChanged(getHeaderCount() + position);
    }
}
