/*
 * Fills one vlayout row with a nested RecyclerView, using a LayoutHelper supplied by the caller.
 * The constructor keeps the context, the helper and the menu item list. Each bind gives the inner
 * list a new horizontal LinearLayoutManager.
 */
package com.selterel.module_home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selterel.module_home.data.vo.HomeMenuItem;

import databinding.HomeHorizontalListBinding;

import java.util.List;

public class HorizontalRecyclerAdapter extends DelegateAdapter.Adapter<HorizontalRecyclerAdapter.ContainerViewHolder> {
    /**
     * Fixed at 1, so the section is always a single container row whatever the size of the items
     * list.
     */
    private int itemCount = 1;
    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeMenuItem> items;
    private ItemClickListener listener;

    public HorizontalRecyclerAdapter(Context context, LayoutHelper layoutHelper, List<HomeMenuItem> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        bindHorizontalList(holder);
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is inflated without a parent, so the outer list supplies the root's layout
        // params.
        return new ContainerViewHolder(HomeHorizontalListBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance passed to the constructor, so its settings stay under
        // the caller's control.
        return layoutHelper;
    }

    /**
     * 绑定横向的列表
     */
    private void bindHorizontalList(ContainerViewHolder holder) {
        // A new manager on every bind replaces the one left on a recycled holder; it is built from
        // the stored context, not the holder's.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.binding.recyclerView.setLayoutManager(manager);
    }

    static class ContainerViewHolder extends RecyclerView.ViewHolder {
        private final HomeHorizontalListBinding binding;

        public ContainerViewHolder(@NonNull HomeHorizontalListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
