/*
 * Circular progress widget: inflates a layout holding a CircleProgressBar and a text label, and
 * setProgress moves both together.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.view.comboview.CircleProgressBar;

public class PolymerView extends RelativeLayout {
    private View rootView;
    private Context mContext;
    private CircleProgressBar circleProgressBar;
    private TextView textProgress;

    public PolymerView(Context context) {
        this(context, null);
    }

    public PolymerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolymerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        mContext = getContext();
        // Inflated with attachToRoot false and then added explicitly, so rootView is the layout's
        // own root rather than this RelativeLayout.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_polymer_view, this, false);
        if (rootView != null) {
            circleProgressBar = (CircleProgressBar) rootView.findViewById(R.id.polymer_circle);
            textProgress = (TextView) rootView.findViewById(R.id.polymer_progress);
            // A maximum of 100 makes progress a percentage; setProgress(42) fills 42/100 of the
            // circle and the label shows "42%".
            circleProgressBar.setMaxProgress(100);
            addView(rootView);
        }
    }

    public void setProgress(int progress) {
        // Skipped when init found no layout, since the bar is then still unset.
        if (circleProgressBar != null) {
            circleProgressBar.setProgress(progress);
            textProgress.setText(progress + "%");
        }
    }

}
