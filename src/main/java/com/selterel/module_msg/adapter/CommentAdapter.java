/*
 * Binds comment rows for a vlayout DelegateAdapter, placed in one linear run by a
 * LinearLayoutHelper. The row count comes straight from the list passed to the constructor. Each
 * row is inflated from rv_item_comment and filled with fixed title and description text. A tap on
 * the row's outer layout passes that row's string to the registered CommentClickListener.
 */
package com.selterel.module_msg.adapter;

import android.content.Context;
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

public class CommentAdapter extends DelegateAdapter.Adapter<CommentAdapter.CommentViewHolder> {
    private List<String> items;
    private CommentClickListener clickListener;
    private Context context;

    public CommentAdapter(List<String> items) {
        // Keeps the caller's list itself rather than a copy, so later additions change
        // getItemCount. Once the adapter is attached, those changes need a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Creates a new helper on each call; vlayout uses it to place this adapter's rows one
        // after another.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Final so the click handler can report the string for this position, even though the
        // shown text does not use it.
        final String item = items.get(position);
        holder.titleText.setText("嗓子卡住石头了先生");
        holder.desText.setText("错误的决定比没有决定要好");

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks. With none set, taps are ignored.
                if (null != clickListener) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_comment, parent, false));
    }

    public void setClickListener(CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CommentClickListener {
        void onItemClick(String bean);
    }


    public class CommentViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        ImageView headImage;
        TextView titleText;
        TextView desText;
        ImageView msgIcon;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_item);
            headImage = (ImageView) itemView.findViewById(R.id.iv_headimg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            desText = (TextView) itemView.findViewById(R.id.tv_des);
            msgIcon = (ImageView) itemView.findViewById(R.id.iv_msg);

        }
    }
}
