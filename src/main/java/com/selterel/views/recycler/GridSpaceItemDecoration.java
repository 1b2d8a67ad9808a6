package com.selterel.views.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the cells of a grid: horizontalDp between columns (half on each side of a cell),
 * verticalDp between rows, and edgeDp at the left and right edges. The colour is that of the gaps'
 * background (the list's own), so it is not drawn.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;
    private final int edge;

    public GridSpaceItemDecoration(Context context, int horizontalDp, int verticalDp, float edgeDp, int color) {
        float d = context.getResources().getDisplayMetrics().density;
        this.horizontal = (int) (horizontalDp * d + 0.5f);
        this.vertical = (int) (verticalDp * d + 0.5f);
        this.edge = (int) (edgeDp * d + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        if (position < 0) {
            return;
        }
        int column = position % spans;
        outRect.left = column == 0 ? edge : horizontal / 2;
        outRect.right = column == spans - 1 ? edge : horizontal / 2;
        outRect.bottom = vertical;
    }
}
