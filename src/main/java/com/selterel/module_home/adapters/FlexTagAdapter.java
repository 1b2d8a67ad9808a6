/*
 * Shows each HomeSection as one row whose items become wrapping text labels inside a
 * FlexboxLayout. setGroups copies the sections into the adapter's own list and refreshes every
 * row. Binding clears the row's flex layout and adds one label per item, with the item's link as
 * both the text and the value sent to the OnTagClickListener on a tap. Labels come from
 * obtainLabel, which takes a queued label if one exists and otherwise inflates a new one with an
 * inflater created on first use.
 */
package com.selterel.module_home.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.selterel.module_home.R;
import com.selterel.module_home.data.vo.HomeSection;
import com.selterel.module_home.data.vo.HomeSectionItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 热搜标签自动换行的 Adapter
 * 每条数据包含一组标签
 */
public class FlexTagAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private OnTagClickListener tagClickListener;
    /**
     * FIFO queue; poll returns null when it is empty, which sends obtainLabel to createLabel.
     */
    private Queue<AppCompatTextView> recycledLabels = new LinkedList<>();
    private LayoutInflater inflater = null;
    /**
     * Owned by the adapter; setGroups copies into it, so later edits to the caller's list have no
     * effect.
     */
    private List<HomeSection> groups = new ArrayList<>();

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        FlexboxLayout flexLayout = holder.getView(R.id.flexLayout);
        // A recycled holder still holds the labels of the group it showed before; without
        // clearing, labels from both groups would pile up.
        flexLayout.removeAllViews();
        HomeSection group = groups.get(position);
        List<HomeSectionItem> items = group.getItems();
        for (int index = 0; index < items.size(); index++) {
            HomeSectionItem item = items.get(index);
            AppCompatTextView childView = obtainLabel(flexLayout);
            childView.setText(item.getLink());
            // The item is captured per loop pass, so each label reports its own link.
            childView.setOnClickListener(view -> onLabelClick(item, view));
            flexLayout.addView(childView);
        }
    }

    /**
     * 复用池中获取可用的标签
     */
    private AppCompatTextView obtainLabel(FlexboxLayout layout) {
        AppCompatTextView label = recycledLabels.poll();
        if (label != null) {
            return label;
        }
        return createLabel(layout);
    }

    /**
     * 创建标签实例
     */
    private AppCompatTextView createLabel(FlexboxLayout layout) {
        if (inflater == null) {
            inflater = LayoutInflater.from(layout.getContext());
        }
        // Inflating with the parent and false builds Flexbox layout params from the XML without
        // attaching; bind attaches it with addView. The cast throws ClassCastException if the
        // layout's root is not an AppCompatTextView.
        AppCompatTextView child = (AppCompatTextView) inflater.inflate(R.layout.flextlayout_item_label, layout, false);
        return child;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_search_hot, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 标签被点击
     */
    private void onLabelClick(HomeSectionItem item, View view) {
        if (tagClickListener != null) {
            tagClickListener.onTagClick(item.getLink());
        }
    }

    public void setGroups(List<HomeSection> groups) {
        this.groups.clear();
        // A null argument makes addAll throw NullPointerException after the clear has already
        // emptied the list.
        this.groups.addAll(groups);
        // Rebinds every row, since no finer change is tracked.
        notifyDataSetChanged();
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }
}
