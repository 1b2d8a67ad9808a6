package com.selterel.tga.clean.userspace.contribute;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The rows of a room's contribution ranking: place, avatar, name, level and how much they gave.
 */
public class TabContributeDataSource extends ListAdapter2<RankItem> {

    private final int roomId;
    private final boolean fromUserSpace;

    public TabContributeDataSource(Context context, RecyclerView.LayoutManager layoutManager, int roomId, boolean fromUserSpace) {
        super(context, R.layout.item_contribute_rank, null, layoutManager);
        this.roomId = roomId;
        this.fromUserSpace = fromUserSpace;
    }

    @Override
    protected void convert(ViewHolder holder, int position, RankItem item) {
        holder.getTextView(R.id.tvContributeRank).setText(String.valueOf(position + 1));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvContributeAvatar), item.getAvatar());
        holder.getTextView(R.id.tvContributeName).setText(item.getUserName());
        ((LevelView) holder.getView(R.id.levContribute)).setLevel("user", item.getNewGrade());
        holder.getTextView(R.id.tvContributeCount).setText(String.valueOf(item.getCount()));
    }
}
