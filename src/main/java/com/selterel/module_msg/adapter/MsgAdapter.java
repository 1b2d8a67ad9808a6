/*
 * Binds message rows for a vlayout DelegateAdapter over a list it shares with its caller. Each row
 * is inflated from rv_item_msg and filled with fixed text. Taps on a row's outer layout go to an
 * optional MsgClickListener with that row's string. Long presses get a handler that consumes
 * nothing.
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

public class MsgAdapter extends DelegateAdapter.Adapter<MsgAdapter.MsgViewHolder> {
    private List<String> items;
    private MsgClickListener clickListener;
    private Context context;

    public MsgAdapter(List<String> items) {
        // Stores the given list without copying, so each getItemCount call returns the list's
        // current size.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // LinearLayoutHelper places these rows in one linear run within the VirtualLayoutManager.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        // Final so the anonymous click handler can capture the string at this position.
        final String item = items.get(position);
        holder.titleText.setText("嗓子卡住石头了先生");
        holder.desText.setText("错误的决定比没有决定要好");
        // Reassigned on every bind, so a recycled holder always reports the string of its current
        // position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at click time; without a listener the tap does nothing.
                if (null != clickListener) {
                    clickListener.onItemClick(item);
                }
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false reports the long press as not consumed, so the view does not
                // treat it as handled.
                return false;
            }
        });
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_msg, parent, false));
    }

    public void setClickListener(MsgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MsgClickListener {
        void onItemClick(String bean);
    }


    public class MsgViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemLayout;
        ImageView headImage;
        TextView titleText;
        TextView desText;

        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_item);
            headImage = (ImageView) itemView.findViewById(R.id.iv_headimg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            desText = (TextView) itemView.findViewById(R.id.tv_des);

        }
    }
}
