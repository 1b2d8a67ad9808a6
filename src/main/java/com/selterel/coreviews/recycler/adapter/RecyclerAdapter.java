package com.selterel.coreviews.recycler.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A one-layout list adapter whose row clicks also report the row's view type and item. */
public abstract class RecyclerAdapter<T> extends ListAdapter2<T> {

    /** Told the clicked row's position, view type and item. */
    public interface OnItemClickListener {
        void onItemClick(int position, int itemType, Object data);
    }

    private OnItemClickListener typedItemClickListener;

    protected RecyclerAdapter(Context context, int layoutId, List<T> datas, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, datas, layoutManager);
    }

    protected RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.typedItemClickListener = listener;
    }

    @Override
    protected void dispatchItemClick(View view, int position) {
        super.dispatchItemClick(view, position);
        if (typedItemClickListener != null) {
            typedItemClickListener.onItemClick(position, getItemType(position), getItem(position));
        }
    }
}
