package com.selterel.tga.clean.personal.mymission;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the mission rows: [left] px before each row's content, [top] px above each row but the first.
 */
public class MissionItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;

    public MissionItemDecoration(int left, int top) {
        this.left = left;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, parent.getChildAdapterPosition(view) == 0 ? 0 : top, 0, 0);
    }
}
