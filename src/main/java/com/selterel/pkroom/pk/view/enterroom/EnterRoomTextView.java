/*
 * A TextView that can slide its text left when the text is wider than a fixed span. startScroll
 * measures the full text with the view's paint and animates translationX over the excess, while
 * setText resets translationX, so new text always starts unshifted. onMeasure lets the view grow
 * to the text's full width.
 */
package com.selterel.pkroom.pk.view.enterroom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class EnterRoomTextView extends TextView {


    public EnterRoomTextView(Context context) {
        this(context, null);
    }

    public EnterRoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterRoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setTranslationX(0);
    }

    public void startScroll() {
        int measureWidth = (int) this.getPaint().measureText(this.getText().toString());
        // For example, at density 3, 266 dp is 798 px, so text measuring 900 px slides 102 px left
        // over 1500 ms at constant speed; text of 798 px or less does not move.
        int moreMeasureWidth = measureWidth - dpToPx(250 + 16); //此段文字需要滚动移动的距离
        if (moreMeasureWidth > 0) {
            ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, -moreMeasureWidth);
            enterAnimator.setDuration(1500);
            enterAnimator.setInterpolator(new LinearInterpolator());
            enterAnimator.start();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A plain pixel count has no MeasureSpec mode bits set, so it reads as UNSPECIFIED and the
        // TextView sizes to its full text width instead of the parent's limit.
        super.onMeasure(getMeasuredWidth(), heightMeasureSpec);
    }

    private int dpToPx(float dp) {
        if (getContext() == null) return (int) dp;
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 266 dp at density 2.75 is 731.5, which becomes 732. Without
        // a context the dp value is returned unchanged.
        return (int) (dp * scale + 0.5f);
    }
}
