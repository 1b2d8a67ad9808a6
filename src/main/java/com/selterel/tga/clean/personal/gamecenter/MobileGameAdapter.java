package com.selterel.tga.clean.personal.gamecenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.game.MobileGameEntity;
import com.selterel.coreviews.recycler.adapter.CommonRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The game centre's mobile games: each row a game's icon and name.
 */
public class MobileGameAdapter extends CommonRecyclerAdapter<MobileGameEntity> {

    public MobileGameAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<MobileGameEntity>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, MobileGameEntity value) {
        ImageLoader2.load((SimpleDraweeView) holder.getView(R.id.iv_game_icon), value.icon);
        holder.getTextView(R.id.tv_game_name).setText(value.name);
    }
}
