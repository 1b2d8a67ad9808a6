package com.selterel.tga.clean.sportclassify;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.SportClassificationBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;

/**
 * The sport classification's rooms: each row the room's logo, title and status, and a switch that sets
 * whether the room keeps its drama set (a closed room's is off and cannot be changed).
 */
public class SportClassifyAdapter extends ListAdapter2<SportClassificationBean> {

    /** Told that a row's switch asks for the room's drama set on or off. */
    public interface OnRoomStatusListener {
        void onRoomStatusChanged(int position, SportClassificationBean item, boolean hasDramaSet);
    }

    private static final int CLOSED = 3;
    private static final int DRAMA_SET = 2;
    private final OnRoomStatusListener listener;

    public SportClassifyAdapter(Context context, RecyclerView.LayoutManager layoutManager, OnRoomStatusListener listener) {
        super(context, R.layout.item_sport_classify, null, layoutManager);
        this.listener = listener;
    }

    /** Replaces the room at the position with its row as it now is. */
    public void updateItem(int position, SportClassificationBean item) {
        if (position < getDataCount()) {
            datas.set(position, item);
            notifyItemChanged(position + getHeaderCount());
        }
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final SportClassificationBean item) {
        ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.sdvClassifyLogo), item.logo);
        holder.getTextView(R.id.tvClassifyTitle).setText(item.title);
        holder.getTextView(R.id.tvClassifyStatus).setText(item.status == CLOSED ? R.string.classify_closed : R.string.classify_open);
        CompoundButton dramaSet = holder.getView(R.id.swDramaSet);
        dramaSet.setOnCheckedChangeListener(null);
        dramaSet.setChecked(item.status == DRAMA_SET);
        dramaSet.setEnabled(item.status != CLOSED);
        dramaSet.setOnCheckedChangeListener((button, checked) -> listener.onRoomStatusChanged(position, item, checked));
    }
}
