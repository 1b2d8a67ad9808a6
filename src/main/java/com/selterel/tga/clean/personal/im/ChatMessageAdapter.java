package com.selterel.tga.clean.personal.im;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines with one partner, oldest first: own lines to the right, a failed one marked and sent
 * again on a tap; the top row asks for older lines.
 */
public class ChatMessageAdapter extends ListAdapter2<ImMessageBean> {

    private OnMessageActionListener listener;

    public ChatMessageAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_im_chat, new ArrayList<ImMessageBean>(), layoutManager);
    }

    public void setOnMessageActionListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final ImMessageBean value) {
        TextView line = holder.getTextView(R.id.tvImLine);
        line.setText(value.getContent());
        line.setGravity(value.isSendSelf() ? Gravity.END : Gravity.START);
        holder.getView(R.id.ivImWrong).setVisibility(value.isWrong() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onMessageClick(value, position);
            }
        });
        if (position == 0 && listener != null) {
            listener.onLoadMoreMessages();
        }
    }

    /** Lines are kept in time order; one already shown (same id) is not added twice. */
    public void addMessages(List<ImMessageBean> messages) {
        for (ImMessageBean m : messages) insert(m);
        notifyDataSetChanged();
    }

    public void addMessage(ImMessageBean bean) {
        insert(bean);
        notifyDataSetChanged();
    }

    private void insert(ImMessageBean bean) {
        List<ImMessageBean> data = getData();
        String id = bean.getMsg() == null ? null : bean.getMsg().getMsgId();
        if (id != null) {
            for (ImMessageBean m : data) {
                if (m.getMsg() != null && id.equals(m.getMsg().getMsgId()) && !m.isWrong()) return;
            }
        }
        int at = data.size();
        while (at > 0 && data.get(at - 1).getTimestamp() > bean.getTimestamp()) at--;
        data.add(at, bean);
    }

    public interface OnMessageActionListener {
        void onMessageClick(ImMessageBean bean, int position);

        void onLoadMoreMessages();
    }
}
