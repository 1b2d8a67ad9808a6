package com.selterel.tga.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.LiveTypeInfo;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The live categories of the camera start page, one row each (its name); a tapped row is handed to the
 * ItemClickListener with its item.
 */
public class LiveTypeAdapter extends RecyclerView.Adapter<LiveTypeAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(View view, Object item);
    }

    private final Context context;
    private final List<Object> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public LiveTypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.list_row_height)));
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(row.getPaddingTop() + 24, 0, 24, 0);
        row.setBackgroundResource(R.drawable.live_type_row_bg);
        row.setTextColor(0xFF222222);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Object item = items.get(position);
        holder.name.setText(item instanceof LiveTypeInfo ? ((LiveTypeInfo) item).name : String.valueOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
