package com.selterel.tga.clean.liveroom.guard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.GuardEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.common.CacheUtils;

/**
 * The guards of a room, each with its avatar and name in the item layout the list gives; a tap on
 * a guard is handed to the guard click listener.
 */
public class GuardAdapter extends ListAdapter2<GuardEntity> {

    private OnGuardClickListener onGuardClickListener;

    public GuardAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, null, layoutManager);
    }

    public void setOnGuardClickListener(OnGuardClickListener listener) {
        this.onGuardClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, int position, final GuardEntity item) {
        CacheUtils.displayImage((SimpleDraweeView) holder.getView(R.id.sdv_guard_avatar), item.getAvatar());
        holder.getTextView(R.id.tv_guard_name).setText(item.getUserName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGuardClickListener != null) {
                    onGuardClickListener.onGuardClick(item);
                }
            }
        });
    }

    public interface OnGuardClickListener {
        void onGuardClick(GuardEntity guardEntity);
    }
}
