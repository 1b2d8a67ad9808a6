package com.selterel.tga.baseplayer.cover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Bullet comments over the video: each one added shows as a line, the newest last, while the cover keeps
 * at most MAX_LINES of them.
 */
public class DanMuCover extends BaseCover {
    static final int MAX_LINES = 20;

    private LinearLayout lines;

    public DanMuCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        return lines;
    }

    /** [isLive]: sent live rather than replayed; [time]: when it was sent, in ms. Empty text is skipped. */
    public void addDanMu(boolean isLive, long time, String text) {
        if (text == null || text.isEmpty()) return;
        getView();
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTag(time);
        lines.addView(line);
        if (lines.getChildCount() > MAX_LINES) lines.removeViewAt(0);
    }
}
