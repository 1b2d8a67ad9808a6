package com.selterel.livecore.live.chatinput.medal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livecore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The medal cells: name and level; the worn medal (status 2) is marked selected. A tap on a named
 * cell hands it to the listener.
 */
public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.Holder> {

    public interface OnMedalClickListener {
        void onMedalClick(MedalItem2 item, boolean selected, int position);
    }

    private final Context context;
    private List<MedalItem2> items = new ArrayList<>();
    private OnMedalClickListener listener;

    public MedalAdapter(Context context) {
        this.context = context;
    }

    public List<MedalItem2> getItems() {
        return items;
    }

    public void setItems(List<MedalItem2> items) {
        this.items = items;
    }

    public void setOnMedalClickListener(OnMedalClickListener listener) {
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView level;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_medal_name);
            level = view.findViewById(R.id.tv_medal_level);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live_core_medal, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final MedalItem2 item = items.get(position);
        boolean named = item != null && !TextUtils.isEmpty(item.getMedalName());
        holder.name.setText(named ? item.getName() : "");
        holder.level.setText(named ? String.valueOf(item.getLevel()) : "");
        final boolean selected = named && item.getStatus() == 2;
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(named ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMedalClick(item, selected, holder.getAdapterPosition());
                }
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
