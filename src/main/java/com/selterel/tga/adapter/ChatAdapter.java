package com.selterel.tga.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.LiveChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's chat lines, each the sender's name and what was said, at the chosen text size (sp).
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.LineHolder> {

    private final Context context;
    private final List<LiveChatMessage> messages = new ArrayList<>();
    private int textSize = 14;

    /** type: the room kind the list is in (1 a camera room, 3 a host's own push). */
    public ChatAdapter(Context context, int type) {
        this.context = context;
    }

    public int getTextSize() {
        return textSize;
    }

    public void addMessages(List<LiveChatMessage> newMessages) {
        int start = messages.size();
        messages.addAll(newMessages);
        notifyItemRangeInserted(start, newMessages.size());
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView line = new TextView(context);
        line.setTextColor(Color.WHITE);
        return new LineHolder(line);
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        LiveChatMessage message = messages.get(position);
        TextView line = (TextView) holder.itemView;
        line.setTextSize(textSize);
        String name = message.getUsername();
        line.setText(TextUtils.isEmpty(name) ? message.getContent() : name + ": " + message.getContent());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        LineHolder(TextView itemView) {
            super(itemView);
        }
    }
}
