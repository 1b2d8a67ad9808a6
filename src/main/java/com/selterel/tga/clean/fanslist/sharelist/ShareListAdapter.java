package com.selterel.tga.clean.fanslist.sharelist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.ShareItem;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The rows of a room's share ranking: place, avatar, name and how often the user shared the room.
 */
public class ShareListAdapter extends ListAdapter2<ShareItem.RanksBean> {

    public ShareListAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_contribute_rank, null, layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, ShareItem.RanksBean item) {
        holder.getTextView(R.id.tvContributeRank).setText(String.valueOf(position + 1));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvContributeAvatar), item.getAvatar());
        holder.getTextView(R.id.tvContributeName).setText(item.getNickname());
        holder.getTextView(R.id.tvContributeCount).setText(String.valueOf(item.getCount()));
    }
}
