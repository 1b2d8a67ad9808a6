package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Games;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.activity.StreamListActivity;

import java.util.List;

/**
 * The older game tab's grid on a ListView: numColumns games a row, each its logo and name; a tapped game opens its
 * lives (StreamListActivity).
 */
public class GameListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Games.Items> games;
    private final int itemLayoutId;
    private int numColumns = 1;

    public GameListAdapter(Context context, List<Games.Items> games, int itemLayoutId) {
        this.context = context;
        this.games = games;
        this.itemLayoutId = itemLayoutId;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    @Override
    public int getCount() {
        return (games.size() + numColumns - 1) / numColumns;
    }

    @Override
    public Object getItem(int position) {
        return games.get(position * numColumns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        for (int i = position * numColumns; i < Math.min(games.size(), (position + 1) * numColumns); i++) {
            final Games.Game game = games.get(i).getGame();
            View cell = LayoutInflater.from(context).inflate(itemLayoutId, row, false);
            ImageLoader2.loadImage((SimpleDraweeView) cell.findViewById(R.id.ivGameLogo), game.getLogo());
            ((TextView) cell.findViewById(R.id.tvGameName)).setText(game.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StreamListActivity.start(context, String.valueOf(game.getId()), null, game.getName());
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = row.getChildCount(); i < numColumns; i++) {
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
        return row;
    }
}
