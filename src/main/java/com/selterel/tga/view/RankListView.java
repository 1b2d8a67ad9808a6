package com.selterel.tga.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selterel.basedomain.entity.RankInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.contributelist.ContributeListDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A camera room's top givers in a row, highest first (an equal sum: who gave first); tapped, it opens the
 * room's rank list. It reads the list it is made with, refreshed by the room as gifts come in.
 */
public class RankListView extends LinearLayout {

    private static final int SHOWN = 3;

    private final List<RankInfo> ranks;
    private FragmentManager fragmentManager;
    private int roomId;

    public RankListView(Context context, List<RankInfo> ranks) {
        super(context);
        this.ranks = ranks;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.list_row_height));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentManager != null) {
                    ContributeListDialog.newInstance(roomId, null).show(fragmentManager, "camera_rank");
                }
            }
        });
    }

    public void bindRoom(FragmentManager fragmentManager, int roomId) {
        this.fragmentManager = fragmentManager;
        this.roomId = roomId;
        reset();
    }

    public void refresh() {
        List<RankInfo> sorted = new ArrayList<>(ranks);
        Collections.sort(sorted, new Comparator<RankInfo>() {
            @Override
            public int compare(RankInfo a, RankInfo b) {
                return a.getCount() != b.getCount() ? Integer.compare(b.getCount(), a.getCount()) : Long.compare(a.getTime(), b.getTime());
            }
        });
        removeAllViews();
        for (int i = 0; i < Math.min(SHOWN, sorted.size()); i++) {
            TextView entry = new TextView(getContext());
            entry.setTextColor(getResources().getColor(R.color.white));
            entry.setPadding(0, 0, 16, 0);
            entry.setText(getContext().getString(R.string.camera_rank_entry, i + 1, sorted.get(i).getUserId(), sorted.get(i).getCount()));
            addView(entry);
        }
    }

    public void reset() {
        removeAllViews();
    }
}
