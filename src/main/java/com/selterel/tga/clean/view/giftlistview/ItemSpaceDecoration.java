package com.selterel.tga.clean.view.giftlistview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of {@code space} pixels after each of the first {@code count} - 1 items of a
 * horizontal list, so the pages stand apart and the last one ends flush.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int count;

    public ItemSpaceDecoration(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.right = space;
        }
    }
}
