package com.selterel.tga.clean.personal.mymission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.game.GameMissionEntity;
import com.selterel.coreviews.recycler.adapter.ClickableAdapter;
import com.selterel.tga.R;

import java.util.Arrays;

/**
 * The mission rows: a mission's title and its games. A basic mission (one of basic_mission_array) answers a tap on
 * the row with index -1; a game mission answers a tap on one of its games with that game's index.
 */
public class MissionAdapter extends ClickableAdapter<GameMissionEntity> {

    private final Context context;

    public MissionAdapter(Context context, MissionData data, LinearLayoutManager layoutManager) {
        super(data);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_mission, parent, false)) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, final GameMissionEntity item) {
        ((TextView) holder.itemView.findViewById(R.id.tvMissionTitle)).setText(item.title);
        LinearLayout games = holder.itemView.findViewById(R.id.llMissionGames);
        games.removeAllViews();
        boolean basic = Arrays.asList(context.getResources().getStringArray(R.array.basic_mission_array)).contains(item.title);
        holder.itemView.setOnClickListener(basic ? v -> click(position, -1, item) : null);
        if (basic || item.gameTaskList == null) {
            return;
        }
        for (int i = 0; i < item.gameTaskList.size(); i++) {
            final int index = i;
            TextView game = new TextView(context);
            game.setText(item.gameTaskList.get(i).title);
            game.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
            game.setGravity(android.view.Gravity.CENTER_VERTICAL);
            game.setOnClickListener(v -> click(position, index, item));
            games.addView(game);
        }
    }

    private void click(int position, int index, GameMissionEntity item) {
        if (listener != null) {
            listener.onItemClick(position, index, item);
        }
    }
}
