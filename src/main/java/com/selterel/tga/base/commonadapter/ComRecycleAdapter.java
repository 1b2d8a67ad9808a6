/*
 * Generic base RecyclerView adapter that keeps its rows in a list of T and leaves layout choice
 * and binding to subclasses. Holder creation runs onCreateViewHolder, then createHolder, then
 * buildViewHolder, which inflates getItemLayoutId(viewType) into a CommonViewHolder and calls the
 * onViewHolderCreated hook. Binding runs onBindViewHolder, then bindViewHolder, then the abstract
 * bindItem, and finally tags the row view with its position.
 */
package com.selterel.tga.base.commonadapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用滚动Adapter
 */

public abstract class ComRecycleAdapter<T> extends RecyclerView.Adapter {
    /**
     * Starts as an empty ArrayList; getItemCount and clearItems both treat a null list as zero
     * rows.
     */
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    protected ItemClickListener itemClickListener = null;

    public ComRecycleAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as createHolder returns a CommonViewHolder; an override that
        // returns another holder type makes binding throw ClassCastException.
        bindViewHolder((CommonViewHolder) holder, position);
    }

    public CommonViewHolder createHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public CommonViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // getItemLayoutId is called twice with the same viewType and should give the same id both
        // times. The view is inflated unattached (false) because RecyclerView attaches it itself.
        CommonViewHolder holder = new CommonViewHolder(context, inflater.inflate(getItemLayoutId(viewType), parent, false), getItemLayoutId(viewType), viewType);
        onViewHolderCreated(holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(CommonViewHolder holder, int viewType) {

    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        bindItem(holder, position);
        // The tag is set after bindItem, so on a reused holder bindItem still sees the tag from
        // its previous position.
        holder.itemView.setTag(position);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindItem(CommonViewHolder holder, int position);


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 条目点击事件监听器
     */
    public interface ItemClickListener {
        void onItemClick(View view, Object object);
    }

    /**
     * Does nothing when items is null; otherwise it empties the list and redraws every row.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }
}
