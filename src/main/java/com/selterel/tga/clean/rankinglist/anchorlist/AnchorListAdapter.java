package com.selterel.tga.clean.rankinglist.anchorlist;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankingList.RankingActhorListItem;
import com.selterel.coreviews.level.LevelView;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;
import com.selterel.views.recyclerview.adapter.ItemAdapter;
import com.selterel.views.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

/**
 * The anchors below the top three: place, avatar, name, level, score and whether they are live.
 */
public class AnchorListAdapter extends ItemAdapter<RankingActhorListItem> {

    public AnchorListAdapter(Context context, List<RankingActhorListItem> data) {
        super(context, R.layout.item_anchor_ranking, data, null);
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, int position, RankingActhorListItem item) {
        holder.getTextView(R.id.tvAnchorRank).setText(String.valueOf(item.getRank()));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvAnchorAvatar), item.getAvatar());
        holder.getTextView(R.id.tvAnchorName).setText(item.getNickname());
        ((LevelView) holder.getView(R.id.levAnchor)).setLevel(item.getGrade());
        holder.getTextView(R.id.tvAnchorScore).setText(String.valueOf(item.getScore()));
        holder.getView(R.id.ivAnchorIsLive).setVisibility(item.isLive() ? View.VISIBLE : View.GONE);
    }
}
