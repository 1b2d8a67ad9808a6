package com.selterel.tga.clean.hometab.anchorRankList;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.AnchorEarningEntity;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.StringUtil;
import com.selterel.utils.common.CacheUtils;

/**
 * The anchors after the top three (the header shows those): place, avatar, name, level, earnings and whether they
 * are live.
 */
public class AnchorEarningsAdapter extends ListAdapter2<AnchorEarningEntity> {

    private static final int FIRST_LISTED_PLACE = 4;

    public AnchorEarningsAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, null, layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, AnchorEarningEntity item) {
        holder.getTextView(R.id.tvEarningRank).setText(String.valueOf(position + FIRST_LISTED_PLACE));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvEarningAvatar), item.getLogo());
        holder.getTextView(R.id.tvEarningName).setText(item.getName());
        ((LevelView) holder.getView(R.id.lvEarningGrade)).setLevel(StringUtil.toInteger(item.getGrade(), 0));
        holder.getTextView(R.id.tvEarningCount).setText(item.getCount());
        holder.getView(R.id.ivEarningIsLive).setVisibility("1".equals(item.getIsLive()) ? View.VISIBLE : View.GONE);
    }
}
