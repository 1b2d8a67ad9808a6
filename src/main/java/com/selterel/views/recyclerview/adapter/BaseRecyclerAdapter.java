package com.selterel.views.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;

import java.util.List;

/** A one-layout list adapter whose rows a subclass fills in {@link #bindItem(RecyclerViewHolder, int, Object)}. */
public abstract class BaseRecyclerAdapter<T> extends ListAdapter2<T> {

    protected BaseRecyclerAdapter(Context context, int layoutResId, List<T> data, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutResId, data, layoutManager);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    protected void convert(ViewHolder holder, int position, T value) {
        bindItem((RecyclerViewHolder) holder, position, value);
    }

    protected abstract void bindItem(RecyclerViewHolder holder, int position, T item);
}
