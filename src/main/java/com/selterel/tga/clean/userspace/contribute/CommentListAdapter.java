package com.selterel.tga.clean.userspace.contribute;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RelationBean;
import com.selterel.coreviews.level.LevelView;
import com.selterel.coreviews.recycler.adapter.RecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The rows of a room's loyal fans: place, avatar, name and level.
 */
public class CommentListAdapter extends RecyclerAdapter<RelationBean> {

    private final boolean hasMore;
    private final boolean fullScreen;
    private final int rankType;

    public CommentListAdapter(Context context, RecyclerView.LayoutManager layoutManager, boolean hasMore,
                              boolean fullScreen, int rankType) {
        super(context, R.layout.item_contribute_rank, null, layoutManager);
        this.hasMore = hasMore;
        this.fullScreen = fullScreen;
        this.rankType = rankType;
    }

    @Override
    protected void convert(ViewHolder holder, int position, RelationBean item) {
        holder.getTextView(R.id.tvContributeRank).setText(String.valueOf(position + 1));
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdvContributeAvatar), item.avatar);
        holder.getTextView(R.id.tvContributeName).setText(item.nickname);
        ((LevelView) holder.getView(R.id.levContribute)).setLevel("user", item.newGrade);
        holder.getTextView(R.id.tvContributeCount).setText("");
    }
}
