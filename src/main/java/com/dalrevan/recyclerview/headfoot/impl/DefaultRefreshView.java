/*
 * Shows a pull-to-refresh header: a single text label, centered in a horizontal row that is at
 * least 48dp tall. setState overrides the RefreshView hook and picks the label string for codes 0,
 * 1 and 2, ignoring any other code. The label is created with visibility GONE, and nothing in this
 * class changes that visibility.
 */
package com.dalrevan.recyclerview.headfoot.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalrevan.recyclerview.R;
import com.dalrevan.recyclerview.headfoot.RefreshView;

public class DefaultRefreshView extends RefreshView {
    private TextView stateText;

    public DefaultRefreshView(Context context){
        super(context);
        initViews();
    }
    public DefaultRefreshView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }
    public DefaultRefreshView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int minHeightDp = 48;
        // Converts 48dp to pixels with the screen density; for example, a density of 1.5 gives
        // 72px.
        int minHeightPx = (int) ((float)minHeightDp * getContext().getResources().getDisplayMetrics().density);
        setMinimumHeight(minHeightPx);

        stateText = new TextView(getContext());
        addView(stateText);

        stateText.setVisibility(View.GONE);
        stateText.setText(R.string.refresh_state_normal);
    }

    @Override
    protected void setState(int state, int extraStatus) {
        // Only the text changes here. Visibility is left as it is, so the label remains GONE.
        switch (state) {
            case 0:
                stateText.setText(R.string.refresh_state_normal);
                break;
            case 2:
                stateText.setText(R.string.refresh_state_ready);
                break;
            case 1:
                stateText.setText(R.string.refresh_state_loading);
                break;
        }
    }
}
