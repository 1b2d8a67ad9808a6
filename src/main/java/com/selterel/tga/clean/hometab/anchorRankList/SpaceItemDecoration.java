package com.selterel.tga.clean.hometab.anchorRankList;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.utils.android.ScreenUtil;

/**
 * A 10dp gap under each row of the earnings ranking.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(ScreenUtil screenUtil) {
        space = screenUtil.dp2px(10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
