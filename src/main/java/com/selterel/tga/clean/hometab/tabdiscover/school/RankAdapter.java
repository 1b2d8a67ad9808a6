package com.selterel.tga.clean.hometab.tabdiscover.school;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.common.RanksBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

/**
 * The school page head's strip of ranked anchors: each cell the anchor's avatar and nickname, as wide
 * as the width given (its own width when none is).
 */
public class RankAdapter extends ListAdapter2<RanksBean> {

    private final int itemWidth;

    public RankAdapter(Context context, RecyclerView.LayoutManager layoutManager, int itemWidth) {
        super(context, R.layout.item_school_head_rank, null, layoutManager);
        this.itemWidth = itemWidth;
    }

    @Override
    protected void convert(ViewHolder holder, int position, RanksBean rank) {
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.width = itemWidth;
            holder.itemView.setLayoutParams(lp);
        }
        ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.sdvRankAvatar), rank.getAvatar());
        holder.getTextView(R.id.tvRankName).setText(rank.getNickname());
    }
}
