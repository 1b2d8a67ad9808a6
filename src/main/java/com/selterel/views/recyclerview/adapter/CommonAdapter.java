package com.selterel.views.recyclerview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The common one-layout list adapter (see {@link BaseRecyclerAdapter}). */
public abstract class CommonAdapter<T> extends BaseRecyclerAdapter<T> {
    protected CommonAdapter(Context context, int layoutResId, List<T> data, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutResId, data, layoutManager);
    }
}
