package com.selterel.tga.clean.contributelist.weekstar;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The rows of the week-star tab: the gift's icon and name, how many the room got, and its place.
 * Full screen draws white text.
 */
public class WeekStarAdapter extends ListAdapter2<WeekStarBean> {

    private final boolean fullScreen;

    public WeekStarAdapter(Context context, RecyclerView.LayoutManager layoutManager, boolean fullScreen) {
        super(context, R.layout.item_new_weekstar, null, layoutManager);
        this.fullScreen = fullScreen;
    }

    @Override
    protected void convert(ViewHolder holder, int position, WeekStarBean item) {
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.rankview), item.getIcon());
        holder.getTextView(R.id.tv_gift_name).setText(item.getItemName());
        holder.getTextView(R.id.tv_gift_name).setTextColor(fullScreen ? Color.WHITE : Color.BLACK);
        holder.getTextView(R.id.tv_info).setText(String.valueOf(item.getCount()));
        holder.getTextView(R.id.tv_order).setText(String.valueOf(item.getRank()));
    }
}
