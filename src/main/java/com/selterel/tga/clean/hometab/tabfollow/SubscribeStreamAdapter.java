package com.selterel.tga.clean.hometab.tabfollow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.Stream;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The "more" list's rows: a stream's title and host with its viewers, and a follow for the host.
 * A tap on the row opens the stream; one on the follow follows or unfollows its host.
 */
public class SubscribeStreamAdapter extends ListAdapter2<Stream> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        /** tag is the host's uid, relationId the row. */
        void onFollowClick(int followStatus, String tag, int relationId);

        void onStatusChanged(int status, String name);
    }

    private ItemClickListener itemClickListener;

    /** pageType is the list's page id (the room opened from a row carries it, not the row). */
    public SubscribeStreamAdapter(Context context, LinearLayoutManager layoutManager, int pageType) {
        super(context, R.layout.item_subscribe_stream, new ArrayList<Stream>(), layoutManager);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final Stream stream) {
        final String uid = stream.getUser() == null ? "" : String.valueOf(stream.getUser().getUid());
        String host = stream.getUser() == null ? "" : stream.getUser().getUsername();
        holder.getTextView(R.id.tvName).setText(stream.getName() + "\n" + host);
        holder.getTextView(R.id.tvViewers).setText(stream.getViewers());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(v, position);
            }
        });
        TextView follow = holder.getTextView(R.id.tvFollow);
        boolean followed = stream.getFollowStatus() == 1 || stream.getFollowStatus() == 2;
        follow.setText(followed ? R.string.has_sub : R.string.subscribe);
        follow.setSelected(followed);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onFollowClick(stream.getFollowStatus(), uid, position);
            }
        });
    }
}
