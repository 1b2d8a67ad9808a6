package com.selterel.tga.clean.contributelist.tabcontribute;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The rows of a room's contribution list (session, week or sport): place, avatar (the team logo in
 * a sport room when one is set), name, level and how much the user gave. Full screen draws white text.
 */
public class TabContributeListAdapter extends ListAdapter2<RankItem> {

    private final int contributeType;
    private final boolean fullScreen;
    private String logo;

    public TabContributeListAdapter(Context context, RecyclerView.LayoutManager layoutManager, int contributeType, boolean fullScreen) {
        super(context, R.layout.item_contribute_rank, null, layoutManager);
        this.contributeType = contributeType;
        this.fullScreen = fullScreen;
    }

    public void setLogo(String logo) {
        this.logo = logo;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, int position, RankItem item) {
        holder.getTextView(R.id.tvContributeRank).setText(String.valueOf(position + 1));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvContributeAvatar),
                contributeType == 3 && logo != null ? logo : item.getAvatar());
        holder.getTextView(R.id.tvContributeName).setText(item.getUserName());
        holder.getTextView(R.id.tvContributeName).setTextColor(fullScreen ? Color.WHITE : Color.BLACK);
        ((LevelView) holder.getView(R.id.levContribute)).setLevel("user", item.getNewGrade());
        holder.getTextView(R.id.tvContributeCount).setText(String.valueOf(item.getCount()));
    }
}
