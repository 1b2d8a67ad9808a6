/*
 * Shows a load-more footer: a spinner followed by a text label, laid out in a centered horizontal
 * row that is at least 48dp tall. The spinner starts hidden and the label starts with the normal
 * text. setState overrides the LoadMoreView hook and maps each known integer code to a label
 * string. Only code 1 also shows the spinner. setTextShow writes any text into the same label, and
 * that text stays until the next recognised setState call.
 */
package com.dalrevan.recyclerview.headfoot.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrevan.recyclerview.R;
import com.dalrevan.recyclerview.headfoot.LoadMoreView;

public class DefaultLoadMoreView extends LoadMoreView {
    private TextView stateText;
    private ProgressBar progressBar;

    public DefaultLoadMoreView(Context context){
        super(context);
        initViews();
    }
    public DefaultLoadMoreView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }
    public DefaultLoadMoreView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int minHeightDp = 48;
        // Converts 48dp to pixels with the screen density. At a density of 2.75 this gives 132px,
        // and the int cast drops any fraction.
        int minHeightPx = (int) ((float)minHeightDp * getContext().getResources().getDisplayMetrics().density);
        setMinimumHeight(minHeightPx);

        stateText = new TextView(getContext());
        progressBar = new ProgressBar(getContext());
        // The spinner is added first so it sits to the left of the label.
        addView(progressBar);
        addView(stateText);


        stateText.setText(R.string.loadmore_state_normal);
        stateText.setGravity(Gravity.CENTER);
        progressBar.setVisibility(GONE);
    }

    @Override
    protected void setState(int state, int extraStatus) {
        // Codes 2 and 5 share the ready text. Any other code changes neither the text nor the
        // spinner.
        switch (state) {
            case 0:
                stateText.setText(R.string.loadmore_state_normal);
                progressBar.setVisibility(GONE);
                break;
            case 3:
                stateText.setText(R.string.loadmore_state_fail);
                progressBar.setVisibility(GONE);
                break;
            case 1:
                stateText.setText(R.string.loadmore_state_loading);
                progressBar.setVisibility(VISIBLE);
                break;
            case 4:
                stateText.setText(R.string.loadmore_state_no_more);
                progressBar.setVisibility(GONE);
                break;
            case 2:
            case 5:
                stateText.setText(R.string.loadmore_state_ready);
                progressBar.setVisibility(GONE);
                break;
        }
    }

    public void setTextShow(String s){
        stateText.setText(s );
    }
}
