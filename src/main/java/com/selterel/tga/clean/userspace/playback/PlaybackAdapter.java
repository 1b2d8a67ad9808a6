package com.selterel.tga.clean.userspace.playback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.PlaybackEntity.PlaybackItemEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * Rows of recorded broadcasts: title, the recommended mark, share, and (for the owner) the edit
 * button.
 */
public class PlaybackAdapter extends ListAdapter2<PlaybackItemEntity> {

    private boolean owner;
    private ItemActionListener itemActionListener;

    public PlaybackAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<PlaybackItemEntity>(), layoutManager);
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final PlaybackItemEntity value) {
        holder.getTextView(R.id.tvPlaybackTitle).setText(value.getTitle());
        holder.getView(R.id.tvPlaybackRecommend).setVisibility(value.isRecommended() ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ivPlaybackEdit).setVisibility(owner ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ivPlaybackShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) itemActionListener.onShareClick(position, value);
            }
        });
        holder.getView(R.id.ivPlaybackEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) itemActionListener.onEditClick(position, value);
            }
        });
        if (itemActionListener != null) itemActionListener.onItemShown(position, value);
    }

    public interface ItemActionListener {
        void onShareClick(int position, PlaybackItemEntity entity);

        void onEditClick(int position, PlaybackItemEntity entity);

        void onItemShown(int position, PlaybackItemEntity entity);
    }
}
