package com.selterel.tga.clean.hometab.tabhome.games;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

/**
 * The game tab head's row of hot games, each its name.
 */
public class GameHeadAdapter extends ListAdapter2<SliderIcon> {

    final int tabId;
    private ScreenUtil screenUtil;

    public GameHeadAdapter(Context context, RecyclerView.LayoutManager layoutManager, int tabId) {
        super(context, R.layout.home_item_game_icon, null, layoutManager);
        this.tabId = tabId;
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }

    public void setDataList(List<SliderIcon> data) {
        setData(data);
    }

    @Override
    protected void convert(ViewHolder holder, int position, SliderIcon icon) {
        holder.getTextView(R.id.tvGameIconName).setText(icon.getName());
        holder.getView(R.id.vGameIconDot).setVisibility(View.GONE);
        if (screenUtil != null) {
            // four names across the screen
            holder.itemView.getLayoutParams().width = screenUtil.getScreenWidth() / 4;
        }
    }
}
