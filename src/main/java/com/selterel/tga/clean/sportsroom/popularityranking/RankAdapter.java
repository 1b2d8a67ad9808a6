package com.selterel.tga.clean.sportsroom.popularityranking;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The popularity rank's rows: place, supporter's avatar and name, and the points given.
 */
public class RankAdapter extends ListAdapter2<RankItem> {

    public RankAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<RankItem>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, RankItem value) {
        holder.getTextView(R.id.tv_rank_num).setText(String.valueOf(position + 1));
        holder.getTextView(R.id.tv_rank_name).setText(value.getUserName());
        holder.getTextView(R.id.tv_rank_count).setText(String.valueOf(value.getCount()));
        ImageLoader2.load((com.facebook.drawee.view.SimpleDraweeView) holder.getView(R.id.img_rank_avatar), value.getAvatar());
    }
}
