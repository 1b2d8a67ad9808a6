/*
 * Shows the two PK scores as labels and feeds a PkPropotionView the host's share as a percentage.
 * The constructors inflate lzpk_view_pk_porpotion_container and cache the bar and both labels.
 * setScores stores the scores, writes the labels and recomputes the percent, which the bar turns
 * into its split point.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.pkroom.R;

/**
 * 显示PK结果的容器
 */
public class PkPorpotionContainer extends RelativeLayout {
    private View rootView;
    private Context context;
    private PkPropotionView progressView;
    private long hostScore, otherScore;
    private TextView hostValueView, otherValueView;
    private int percent;

    public PkPorpotionContainer(Context context) {
        this(context, null);
    }

    public PkPorpotionContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkPorpotionContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.lzpk_view_pk_porpotion_container, PkPorpotionContainer.this, false);
        if (rootView != null) {
            progressView = (PkPropotionView) rootView.findViewById(R.id.container_pk_view);
            hostValueView = (TextView) rootView.findViewById(R.id.host_value);
            otherValueView = (TextView) rootView.findViewById(R.id.other_value);
            addView(rootView);
        }
    }

    public void setScores(long host, long other){
        // If inflation failed, the call returns before storing anything, so the scores and the bar
        // stay as they were.
        if (hostValueView == null || otherValueView == null) {
            return;
        }
        this.hostScore = host;
        this.otherScore = other;
        // Each label joins a side literal with the raw number, the host side before its score and
        // the other side after it.
        hostValueView.setText("我方" + hostScore);
        otherValueView.setText(otherScore + "敌方");
        updateProgress();
    }

    /**
     * 刷新PK进度条
     */
    private void updateProgress() {
        if (progressView != null) {
            // Equal zero scores would divide by zero, so the bar is shown at 50, an even split.
            if (hostScore == 0 && otherScore == 0) {
                percent = 50;
            } else {
                // The multiply is done before the divide in long arithmetic so small shares are
                // not truncated to 0. Scores of 30 and 70 give 3000 / 100 = 30, and 1 and 2 give
                // 100 / 3 = 33.
                percent = (int) (hostScore * 100 / (hostScore + otherScore));
            }
            progressView.setProgress(percent);
        }
    }
}
