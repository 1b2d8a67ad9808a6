package com.selterel.livearch.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items that subclasses draw with onCreateItemView and
 * onBindItemView. Each item view carries its position as its tag, and a tap on it tells the item
 * listener which item was tapped.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> itemListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract VH onCreateItemView(ViewGroup parent, int viewType);

    public abstract void onBindItemView(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (itemListener != null && pos != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(pos, getItem(pos));
                }
            }
        });
        onBindItemView(holder, position);
    }

    public void setItemListener(OnItemClickListener<T> itemListener) {
        this.itemListener = itemListener;
    }

    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void replaceItem(int position, T item) {
        if (position >= 0 && position < data.size()) {
            data.set(position, item);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
    }
}
