package com.selterel.tga.clean.userspace;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.ViewHistoryInfo;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;

/**
 * The watched rooms, two a row: the room's cover, title and host.
 */
public class SpaceHomeAdapter extends ListAdapter2<ViewHistoryInfo.Data> {

    public SpaceHomeAdapter(Context context, RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView,
            ScreenUtil screenUtil) {
        super(context, R.layout.item_space_home, new ArrayList<ViewHistoryInfo.Data>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, ViewHistoryInfo.Data room) {
        holder.<SimpleDraweeView>getView(R.id.sdvCover).setImageURI(room.cover);
        holder.getTextView(R.id.tvTitle).setText(room.title);
        holder.getTextView(R.id.tvNickname).setText(room.nickname);
    }
}
