package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.SuipaiRecommendInfo;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommend pop-up's rooms, one cover each; a tap hands the room to the listener.
 */
public class RecommendRoomAdapter extends RecyclerView.Adapter<RecommendRoomAdapter.Holder> {

    private final Context context;
    private final List<SuipaiRecommendInfo> rooms = new ArrayList<>();
    private OnItemClickListener<SuipaiRecommendInfo> listener;
    private int popupId;

    public RecommendRoomAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
    }

    /** The pop-up the rows belong to. */
    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public void setOnItemClickListener(OnItemClickListener<SuipaiRecommendInfo> listener) {
        this.listener = listener;
    }

    public void setDataList(List<SuipaiRecommendInfo> list) {
        rooms.clear();
        if (list != null) rooms.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView cover = new SimpleDraweeView(context);
        int size = ScreenUtil.dp2px(context, 80);
        cover.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(cover);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final SuipaiRecommendInfo room = rooms.get(position);
        ImageLoadUtils.loadImage((SimpleDraweeView) holder.itemView, room.getAvatar());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(holder.getAdapterPosition(), room);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
