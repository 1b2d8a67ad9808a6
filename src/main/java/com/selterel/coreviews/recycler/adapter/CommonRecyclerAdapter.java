package com.selterel.coreviews.recycler.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The common one-layout list adapter (see {@link RecyclerAdapter}). */
public abstract class CommonRecyclerAdapter<T> extends RecyclerAdapter<T> {

    protected CommonRecyclerAdapter(Context context, int layoutId, List<T> datas, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, datas, layoutManager);
    }

    protected CommonRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
