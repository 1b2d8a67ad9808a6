/*
 * Binds rows inflated from rv_item_video_like over a list shared with its caller, placed in a
 * linear vlayout run. Each bind fills the count, name and title text with fixed values. It also
 * sets a row-wide click handler that hands the row's string to an optional VideoClickListener. The
 * constructor keeps the list reference, so the row count follows later changes to that list.
 */
package com.selterel.module_msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selterel.module_msg.R;

import java.util.List;

public class VideoLikeAdapter extends DelegateAdapter.Adapter<VideoLikeAdapter.VideoViewHolder> {
    private List<String> items;
    private VideoClickListener clickListener;
    /**
     * Starts as false and changes only through setShowPlayInfo.
     */
    private boolean showPlayInfo = false;

    public VideoLikeAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper on each call lays this adapter's rows out one after another
        // inside VirtualLayoutManager.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Final so the click handler can capture it; the displayed text does not come from it.
        final String item = items.get(position);
        holder.commentNumText.setText("播放：33    评论：321");
        holder.nameText.setText("今天星期三");
        holder.titleText.setText("好的界面设计并不始于图片，而是始于对人的理解，比如人们喜欢什么…");
        // Set on the whole row layout and replaced on each bind, so a recycled holder reports the
        // string for its current position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the row is tapped, so a listener registered after binding still
                // applies. With none set, taps are dropped.
                if (null != clickListener) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_video_like, parent, false));
    }

    public void setShowPlayInfo(boolean showPlayInfo) {
        this.showPlayInfo = showPlayInfo;
    }

    public void setClickListener(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface VideoClickListener {
        void onItemClick(String bean);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        ImageView videoImage;
        ConstraintLayout itemLayout;
        TextView titleText;
        TextView nameText;
        TextView commentNumText;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each view is looked up once here, so binds avoid repeated findViewById calls.
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_item);
            videoImage = (ImageView) itemView.findViewById(R.id.iv_video_img);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
        }
    }
}
