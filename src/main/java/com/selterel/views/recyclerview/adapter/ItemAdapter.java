package com.selterel.views.recyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The one-layout list adapter of the ranking and school lists (see {@link BaseRecyclerAdapter}). */
public abstract class ItemAdapter<T> extends BaseRecyclerAdapter<T> {
    protected ItemAdapter(Context context, int layoutResId, List<T> data, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutResId, data, layoutManager);
    }
}
