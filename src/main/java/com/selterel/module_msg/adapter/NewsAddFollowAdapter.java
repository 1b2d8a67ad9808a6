/*
 * Binds rows inflated from rv_item_newaddfollow over a list shared with its caller, placed in a
 * linear vlayout run. Each row gets fixed title and description text, a day text view shown only
 * at position 0, and a follow text. A tap on the follow text passes the row's string to an
 * optional NewsClickListener. The outer row has no click handler of its own here.
 */
package com.selterel.module_msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.selterel.module_msg.R;

import java.util.List;

public class NewsAddFollowAdapter extends DelegateAdapter.Adapter<NewsAddFollowAdapter.NewsViewHolder> {
    private List<String> items;
    private NewsClickListener clickListener;
    private Context context;

    public NewsAddFollowAdapter(List<String> items) {
        // Holds the caller's list by reference, so getItemCount reads its current size.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // Final so the follow-text handler captures this position's string.
        final String item = items.get(position);
        holder.titleText.setText("嗓子卡住石头了先生");
        holder.desText.setText("错误的决定比没有决定要好");
        // only the first item shows the day header
        if (position == 0) {
            holder.dayText.setVisibility(View.VISIBLE);
        }else {
            holder.dayText.setVisibility(View.GONE);
        }

        // Only the follow text is clickable; this adapter does not handle taps elsewhere on the
        // row.
        holder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener){
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflating with attachToRoot false lets RecyclerView add the view itself while the
        // parent's layout params still apply.
        return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_newaddfollow, parent, false));
    }

    public void setClickListener(NewsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface NewsClickListener {
        void onItemClick(String bean);
    }


    public class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView titleText;
        TextView desText;
        TextView dayText;
        TextView followText;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.tv_day);
            headImage = (ImageView) itemView.findViewById(R.id.iv_headimg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            desText = (TextView) itemView.findViewById(R.id.tv_des);
            followText = (TextView) itemView.findViewById(R.id.tv_follow);
        }
    }
}
