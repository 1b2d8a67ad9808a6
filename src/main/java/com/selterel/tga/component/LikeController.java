package com.selterel.tga.component;

import android.content.Context;
import android.widget.TextView;

/**
 * The likes a room's live has had, shown on its like label.
 */
public class LikeController {

    public int likeCount;
    private final int roomId;
    private TextView likeView;

    public LikeController(Context context, int roomId, TextView likeView) {
        this.roomId = roomId;
        this.likeView = likeView;
    }

    public void setLikeCount(int count, boolean animate) {
        likeCount = count;
        if (likeView != null) {
            likeView.setText(String.valueOf(count));
        }
    }

    public void destroy() {
        likeView = null;
    }
}
