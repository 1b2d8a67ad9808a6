package com.selterel.tga.clean.suipairoom.main.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RoomOnlineUser;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.views.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The room header's strip of viewers' avatars; a tap hands the viewer to the listener.
 */
public class OnlineUserAdapter extends RecyclerView.Adapter<OnlineUserAdapter.Holder> {

    private final Context context;
    private final List<RoomOnlineUser> users = new ArrayList<>();
    private OnItemClickListener<RoomOnlineUser> listener;

    public OnlineUserAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener<RoomOnlineUser> listener) {
        this.listener = listener;
    }

    public void setDataList(List<RoomOnlineUser> list) {
        users.clear();
        if (list != null) users.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView avatar = new SimpleDraweeView(context);
        int size = ScreenUtil.dp2px(context, 30);
        avatar.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(avatar);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final RoomOnlineUser user = users.get(position);
        ImageLoadUtils.loadImage((SimpleDraweeView) holder.itemView, user.getAvatar());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(holder.getAdapterPosition(), user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
