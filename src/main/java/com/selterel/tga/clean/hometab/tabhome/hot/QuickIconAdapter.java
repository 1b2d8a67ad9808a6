package com.selterel.tga.clean.hometab.tabhome.hot;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

/**
 * A row of quick icons (shortcuts to lists and pages) in a home tab's head: each its name; a tap
 * goes to the item click listener with the icon's position.
 */
public class QuickIconAdapter extends ListAdapter2<SliderIcon> {

    /** The list (tab) the row belongs to. */
    final int itemType;

    public QuickIconAdapter(Context context, RecyclerView.LayoutManager layoutManager, int itemType) {
        super(context, R.layout.home_item_game_icon, null, layoutManager);
        this.itemType = itemType;
    }

    private ScreenUtil screenUtil;

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }

    @Override
    protected void convert(ViewHolder holder, int position, SliderIcon icon) {
        holder.getTextView(R.id.tvGameIconName).setText(icon.getName());
        holder.getView(R.id.vGameIconDot).setVisibility(View.GONE);
        if (screenUtil != null) {
            // five icons to a screen width
            holder.itemView.getLayoutParams().width = screenUtil.getScreenWidth() / 5;
        }
    }
}
