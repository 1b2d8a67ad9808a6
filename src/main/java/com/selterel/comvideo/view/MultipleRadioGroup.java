/*
 * Makes radio buttons nested one level inside LinearLayout children act as a single-choice group.
 * When such a LinearLayout is added, each of its RadioButton children gets a touch handler that,
 * on release, checks that button, unchecks the others via uncheckOthers and reports the id to the
 * stored listener. The listener is kept here rather than given to RadioGroup, so only these
 * touches notify it, not check or clearCheck.
 */
package com.selterel.comvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * @desc: 举报弹框，选择理由radiogroup，支持嵌套在LinearLayout中的RadioButton单选
 */

public class MultipleRadioGroup extends RadioGroup {

    private OnCheckedChangeListener checkedListener;

    public MultipleRadioGroup(Context context) {
        super(context);
    }

    public MultipleRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only buttons already inside the LinearLayout at this point are hooked; layout inflation
        // fills a LinearLayout before adding it here. Direct RadioButton children are not hooked.
        if (child instanceof LinearLayout) {
            int childCount = ((LinearLayout) child).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = ((LinearLayout) child).getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton radio = (RadioButton) view;
                    radio.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Acts only when the press is released over the button.
                            if (event.getActionMasked() == MotionEvent.ACTION_UP
                                    && event.getX() >= 0 && event.getX() < v.getWidth()
                                    && event.getY() >= 0 && event.getY() < v.getHeight()) {
                                // Runs even when the button is already checked, so releasing on
                                // the current choice notifies the listener again.
                                radio.setChecked(true);
                                uncheckOthers(radio);
                                if (checkedListener != null) {
                                    checkedListener.onCheckedChanged(MultipleRadioGroup.this, radio.getId());
                                }
                            }
                            // Consuming every event stops the button's own click handling, so it
                            // never toggles itself.
                            return true;
                        }
                    });//覆盖掉checked动作
                }
            }
        }
        super.addView(child, index, params);
    }

    private void uncheckOthers(RadioButton t) {
        // Scans two levels: direct RadioButtons and RadioButtons directly inside LinearLayout
        // children; with two rows of three, releasing on one unchecks the other five.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof RadioButton) {
                if (view != t) {
                    ((RadioButton) view).setChecked(false);
                }
            } else if (view instanceof LinearLayout) {
                int nextCount = ((LinearLayout) view).getChildCount();
                for (int j = 0; j < nextCount; j++) {
                    View nextView = ((LinearLayout) view).getChildAt(j);
                    if (nextView instanceof RadioButton) {
                        if (nextView != t) {
                            ((RadioButton) nextView).setChecked(false);
                        }
                    }
                }
            }
        }
    }

}
