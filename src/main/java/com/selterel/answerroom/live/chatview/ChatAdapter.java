/*
 * Shows chat messages as a RecyclerView list of plain styled TextViews, one per IMsgBean, keeping
 * at most the newest 100. New batches arrive through addMessages, which appends them, trims the
 * oldest rows and sends matching range notifications. RecyclerView then calls the create and bind
 * overrides, which delegate to createHolder and bindHolder, and each row's text comes from the
 * bean's createMsgSpan.
 */
package com.selterel.answerroom.live.chatview;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterel.answerroom.live.chatview.msgbean.IMsgBean;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Backing list, oldest first; addMessages may replace it with a trimmed copy, so no other code
     * should hold on to this reference.
     */
    private List<IMsgBean> messages;


    public ChatAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    /**
     * Builds each row in code, with no layout inflation. parent and viewType are ignored, so every
     * row is the same white 14sp shadowed text, with line spacing and vertical padding converted
     * from dp.
     */
    public MessageHolder createHolder(ViewGroup parent, int viewType){
        TextView view = new TextView(context);
        view.setTextSize(14);
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(1,2,3,Color.parseColor("#59000000"));
        view.setLineSpacing(ScreenUtil.dp2px(context,6),1f);
        view.setPadding(0,ScreenUtil.dp2px(context,4),0,ScreenUtil.dp2px(context,4));
        return new MessageHolder(view);
    }

    public void bindHolder(MessageHolder holder, int position){
        holder.bindMessage(messages.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Example: 90 held plus 20 new gives 110, so the first 10 are dropped, 10 removals are
     * notified at 0 and 20 insertions at 80. A batch of more than 100 needs a full refresh because
     * no old row survives. Null or empty input changes nothing.
     */
    public void addMessages(List<IMsgBean> newMessages){
        if(newMessages == null || newMessages.size() == 0) return;
        int oldCount = messages.size();
        int newCount = newMessages.size();
        int count = oldCount +  newCount;
        messages.addAll(newMessages);
        if(count > 100){
            // Copying the sublist keeps a standalone list rather than a view onto the untrimmed
            // one.
            messages = new ArrayList<IMsgBean>(messages.subList(count - 100, count));
            if(newCount > 100){
                notifyDataSetChanged();
            }else {
                notifyItemRangeRemoved(0, count - 100);
                notifyItemRangeInserted(100 - newCount, newCount);
            }
        }else {
            notifyItemRangeInserted(oldCount, newCount);
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public MessageHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        public void bindMessage(IMsgBean msgBean){
            textView.setText(msgBean.createMsgSpan(context));
        }
    }

}
