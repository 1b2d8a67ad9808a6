package com.selterel.tga.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.tga.component.ComponentInitializer;
import com.selterel.basedomain.entity.LiveChatMessage;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The push rooms' chat list: a line a message (who, and what was said or given) at the chosen text size (sp); a
 * tapped line is handed to the ChatItemClickListener by its position.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.Holder> {

    /** How many lines the room's panel shows at once. */
    private static final int VISIBLE_LINES = 14;

    public interface ChatItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<LiveChatMessage> messages = new ArrayList<>();
    private List<Gifts> gifts = new ArrayList<>();
    private ChatItemClickListener listener;
    private int grade;
    private int textSize = 14;

    /** type: the room kind whose lines these are (3: the host's own push room). */
    public ChatAdapter(Context context, int type) {
        this.context = context;
    }

    public int getTextSize() {
        return textSize;
    }

    /** The host's grade, shown on the host's own lines. */
    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGiftList(List<Gifts> gifts) {
        this.gifts = gifts == null ? new ArrayList<Gifts>() : gifts;
    }

    public void setOnChatItemClickListener(ChatItemClickListener listener) {
        this.listener = listener;
    }

    public int getVisibleCount() {
        return Math.min(messages.size(), VISIBLE_LINES);
    }

    public Object getItem(int position) {
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    public void addMessage(LiveChatMessage message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    public void clear() {
        messages.clear();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addMessages(List pending) {
        messages.addAll(pending);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        line.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.list_row_height));
        line.setTextColor(0xFFFFFFFF);
        line.setTextSize(textSize);
        return new Holder(line);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        LiveChatMessage message = messages.get(position);
        // a gift line names its gift, or else its item type (the gift's name in the room's list)
        String gift = message.getGiftName() != null ? message.getGiftName() : "gift".equals(message.getType()) ? message.getItemType() : null;
        String what = gift != null && message.getNumber() > 0
                ? context.getString(R.string.living_gift_line, ComponentInitializer.titleOf(gifts, gift), message.getNumber())
                : String.valueOf(message.getContent());
        String who = message.isSendSelf() ? context.getString(R.string.living_grade, grade) + message.getUsername() : message.getUsername();
        holder.line.setText(who == null ? what : who + ": " + what);
        holder.line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView line;

        Holder(TextView itemView) {
            super(itemView);
            line = itemView;
        }
    }
}
