package com.selterel.tga.clean.contributelist.daytopthree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.lzutils.android.ImageLoadUtils;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.utils.android.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The rank strip's avatars (RankView), first place first; with jumps on, a tap opens the user's
 * card.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.Holder> {

    private final Context context;
    private List<RankItem> items = new java.util.ArrayList<>();
    private int key;
    private boolean jumpEnabled = true;

    public RankAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
    }

    /** The view the rows belong to. */
    public void setKey(int key) {
        this.key = key;
    }

    public void setJumpEnabled(boolean jumpEnabled) {
        this.jumpEnabled = jumpEnabled;
    }

    public void setItems(List<RankItem> items) {
        this.items = items;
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
    public void onBindViewHolder(Holder holder, int position) {
        final RankItem item = items.get(position);
        ImageLoadUtils.loadImage((SimpleDraweeView) holder.itemView, item.getAvatar());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jumpEnabled) {
                    EventBus.getDefault().post(new UserClickEvent(item.getUserId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
