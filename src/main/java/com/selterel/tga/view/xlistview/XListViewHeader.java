/*
 * A pull-to-refresh header whose inflated inner layout starts at zero height and is grown by
 * setVisiableHeight as the user drags. setState moves it between three states: normal,
 * release-to-refresh and refreshing. Each state sets the hint text and shows either the arrow or
 * the spinner, and flips the arrow with a rotation when it moves between normal and
 * release-to-refresh. The current state is remembered so that repeated calls with the same value
 * change nothing.
 */
package com.selterel.tga.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selterel.tga.R;

public class XListViewHeader extends LinearLayout {
    private LinearLayout headerLayout;
    private ImageView arrowImage;
    private TextView hintText;
    private ProgressBar progressBar;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /**
     * Duration in milliseconds, shared by both flip animations.
     */
    private final int flipDuration = 180;
    /**
     * Starts at 0 (normal), so an initial setState(0) returns early and leaves the layout's
     * default visibility untouched.
     */
    private int state = 0;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 顶部刷新view 初始高度为0
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        // Inflated with a null parent, so the zero-height params passed to addView are what size
        // it.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(headerLayout, lp);
        // Keeps the inner layout aligned to the bottom edge of this container.
        setGravity(Gravity.BOTTOM);

        // findViewById searches this view's children, so these lookups only work after addView has
        // attached headerLayout.
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // RELATIVE_TO_SELF with 0.5 pivots rotates about the arrow's own centre; fillAfter keeps it
        // flipped once the animation ends.
        rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateUpAnimation.setDuration(flipDuration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateDownAnimation.setDuration(flipDuration);
        rotateDownAnimation.setFillAfter(true);
    }

    // 状态: 0 正常, 1 松开刷新, 2 刷新中
    public void setState(int newState) {
        // Returning early keeps a drag that reports the same state many times from restarting the
        // flip animation.
        if (newState == this.state) {
            return;
        }

        // Refreshing hides the arrow and shows the spinner; clearAnimation first drops the
        // fillAfter rotation so it won't linger. The other two states show the arrow instead.
        if (newState == 2) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (newState) {
            case 0:
                // From release-to-refresh the arrow animates back down; from refreshing its
                // animation was already cleared, so clearing again just leaves it upright.
                if (this.state == 1) {
                    arrowImage.startAnimation(rotateDownAnimation);
                }
                if (this.state == 2) {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1:
                if (this.state != 1) {
                    // Clearing any earlier animation makes the upward flip always start from the
                    // upright position.
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case 2:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
        }

        // The state is saved last because the cases above compare against the previous value.
        this.state = newState;
    }

    /**
     * Negative heights are clamped, e.g. a drag giving -15 sets the height to 0.
     */
    public void setVisiableHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        LayoutParams lp = (LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the laid-out height, which can lag a value just passed to setVisiableHeight
        // until the next layout pass.
        return headerLayout.getHeight();
    }

}
