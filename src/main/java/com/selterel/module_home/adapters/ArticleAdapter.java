/*
 * Supplies one article card per feed item to a vlayout DelegateAdapter, stacked in a linear
 * section. Each bind writes fixed text into the stats, tag and description views and wires the
 * content area to hand the bound item to the registered ItemClickListener. The footer and tag
 * views get do-nothing listeners, which makes them clickable, so taps there are absorbed instead
 * of reaching the content area. The listener field is read at tap time, so it can be set before or
 * after binding.
 */
package com.selterel.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selterel.module_home.data.vo.HomeFeedItem;

import databinding.ItemArticleBinding;

import java.util.List;

public class ArticleAdapter extends DelegateAdapter.Adapter<ArticleAdapter.CardViewHolder> {

    /**
     * Kept by reference, not copied, so the count follows the caller's list, though RecyclerView
     * only sees changes after a notify call.
     */
    private List<HomeFeedItem> items;
    private ItemClickListener itemClickListener;
    private boolean selectionEnabled = false;

    public ArticleAdapter(List<HomeFeedItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Captured by the click lambda, so a tap reports the item from this holder's latest bind;
        // rebinding replaces the listener.
        HomeFeedItem item = items.get(position);
        holder.binding.statsText.setText("播放：33    评论：321");
        holder.binding.tagText.setText("今天星期三");
        holder.binding.descText.setText("好的界面设计并不始于图片，而是始于对人的理解，比如人们喜欢什么…");
        holder.binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
        // Static no-op handlers; their only effect is to make these views consume taps.
        holder.binding.footerView.setOnClickListener(ArticleAdapter::onFooterClick);
        holder.binding.tagText.setOnClickListener(ArticleAdapter::onTagClick);
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardViewHolder(ItemArticleBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper per call lays the cards out one per row.
        return new LinearLayoutHelper();
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * ViewHolder 实例缓存
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        private final ItemArticleBinding binding;

        public CardViewHolder(@NonNull ItemArticleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 点击整个条目
     */
    public interface ItemClickListener {
        void onItemClick(HomeFeedItem item);
    }

    /**
     * 底部区域点击事件的拦截，这里是没有点击事件的
     */
    private static void onFooterClick(View v) {
    }

    /**
     * 标签视图点击的拦截事件，这里是没有点击事件的
     */
    private static void onTagClick(View v) {
    }
}
