/*
 * Shows each page of gifts as a grid list of its own, which is the item at that position in this
 * outer adapter. setData stores the span count and spacing, replaces the page list and refreshes.
 * createPageView inflates a page and prepares its inner list, and bindPageView attaches that
 * position's GiftListAdapter. The span count only reaches inner lists created after setData. The
 * spacing fields are read again at every layout of the inner lists.
 */
package com.selterel.tga.clean.view.giftlistview;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class GiftViewPagerAdapter extends RecyclerView.Adapter {

    private final Context context;
    private List<GiftListAdapter> pages;
    /**
     * Used only when an inflated page's inner list has no layout manager yet, so changing it
     * affects pages created later, not ones already built.
     */
    private int spanCount = 2;
    /**
     * Both spacings stay -1 until setData supplies values. The item decoration reads them live, so
     * new values apply at the next layout of every page.
     */
    private int verticalSpacing = -1;
    private int horizontalSpacing = -1;

    public GiftViewPagerAdapter(Context context) {
        this.context = context;
        this.pages = new ArrayList<>();
    }

    public void setData(List<GiftListAdapter> pages, int verticalSpacing, int horizontalSpacing, int spanCount) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        // The constructor creates the list, so in practice the else branch runs. The adapter keeps
        // its own list and copies the entries in, so later changes to the caller's list do not
        // show here.
        if (this.pages == null) {
            this.pages = pages;
        } else {
            this.pages.clear();
            this.pages.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPageView(parent, viewType);
    }

    public ViewHolder createPageView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_gift_list, parent, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.giftRv);
        try {
            LogUtil2.debug(">>>--onBindViewHolder000: " + pages.size() + "  hasLayoutManager:" + (recyclerView.getLayoutManager() != null));
            // A layout manager set in the page layout file is kept. Otherwise a grid with the
            // current span count is used.
            if(recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.spanCount));
            }
            // Each call inflates a fresh view, so every inner list gets exactly one decoration.
            // Only top, bottom and left offsets are set. With a vertical spacing of 10, two
            // stacked items end up 20 apart.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {//不能addItemDecoration to 同一个RV
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
                    outRect.top = verticalSpacing;
                    outRect.bottom = verticalSpacing;
                    outRect.left = horizontalSpacing;
                }
            });
            if (recyclerView.getItemAnimator() != null) {
                recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            recyclerView.setHasFixedSize(true);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil2.debug(">>>--onBindViewHolder111: "+e.toString());
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPageView((ViewHolder) holder, position);
    }

    public void bindPageView(ViewHolder holder, int position) {
        try {
            // This replaces whatever adapter a recycled page showed before. A position past the
            // list end throws, which is caught and logged, and that page keeps its old adapter.
            holder.recyclerView.setAdapter(this.pages.get(position));
            LogUtil2.debug(">>>--onBindViewHolder222: "+pages.size());
        }catch (Exception e){
            e.printStackTrace();
            LogUtil2.debug(">>>--onBindViewHolder333: "+e.toString());
        }
    }

    @Override
    public int getItemCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    /**
     * Looks up the same inner list id that createPageView configures, so the holder and the
     * factory refer to one view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.giftRv);
        }
    }
}
