package com.selterel.coreviews.recycler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * A list adapter whose rows all come from one layout; a subclass fills each row in
 * {@link #convert(ViewHolder, int, Object)}. Given a grid, its headers and footers span the grid.
 */
public abstract class ListAdapter2<T> extends BaseRecyclerAdapter<T> {

    protected final Context context;
    protected final int layoutId;
    protected final RecyclerView.LayoutManager layoutManager;

    protected ListAdapter2(Context context, int layoutId, List<T> datas, RecyclerView.LayoutManager layoutManager) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
        this.layoutManager = layoutManager;
        // on a grid, a header or footer takes a whole row (unless the grid sizes its cells itself)
        if (layoutManager instanceof GridLayoutManager
                && ((GridLayoutManager) layoutManager).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) >= TYPE_FOOTER_BASE ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    protected ListAdapter2(Context context, int layoutId, List<T> datas) {
        this(context, layoutId, datas, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (viewType >= TYPE_FOOTER_BASE && layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item) {
        convert((ViewHolder) holder, position, item);
    }

    protected abstract void convert(ViewHolder holder, int position, T value);
}
