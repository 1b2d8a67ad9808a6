package com.selterel.coreviews.recycler.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A one-layout list adapter of a list screen (see {@link ListAdapter2}). */
public abstract class BaseListAdapter<T> extends ListAdapter2<T> {

    protected BaseListAdapter(Context context, int layoutId, List<T> datas, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, datas, layoutManager);
    }

    protected BaseListAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
