package com.selterel.views.recyclerview.adapter;

import android.view.View;

import com.selterel.coreviews.recycler.adapter.ViewHolder;

/** A row's holder that finds its views by id. */
public class RecyclerViewHolder extends ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
