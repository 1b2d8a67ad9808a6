/*
 * An icon and a label in a frame; while selected, the icon plays a short pulse. The pulse grows to
 * 1.4 and back, then to 1.2 and back, in 80 ms steps. The four animations are built once, and
 * startCycle starts the first with a shared listener. Each time a step ends, the listener starts
 * the next, and it stops after the fourth. Deselecting cancels and resets all four and clears the
 * icon's animation.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.tga.R;

public class ShakeButton extends FrameLayout {

    /**
     * Each row gives the from and to scale of one step, used for both x and y.
     */
    private static final float[][] scaleRanges = {
            {1f, 1.4f},
            {1.4f, 1f},
            {1f, 1.2f},
            {1.2f, 1f}
    };
    private AnimationCycleListener cycleListener;
    private ImageView icon;
    private TextView descView;
    private CharSequence desc;
    private Drawable iconDrawable;
    private boolean defaultSelected = false;
    private View rootView;
    private Animation[] animations;

    public ShakeButton(Context context) {
        this(context, null);
    }

    public ShakeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener and animations must exist before applyAttributes runs. rootView is this
        // view, because inflate with an attached root returns that root, so rootView.setSelected
        // reaches the overridden setSelected, which uses them.
        cycleListener = new AnimationCycleListener();
        animations = new Animation[]{
                createScaleAnimation(scaleRanges[0][0],
                        scaleRanges[0][1], scaleRanges[0][0], scaleRanges[0][1]),
                createScaleAnimation(scaleRanges[1][0], scaleRanges[1][1],
                        scaleRanges[1][0], scaleRanges[1][1]),
                createScaleAnimation(scaleRanges[2][0], scaleRanges[2][1],
                        scaleRanges[2][0], scaleRanges[2][1]),
                createScaleAnimation(scaleRanges[3][0], scaleRanges[3][1],
                        scaleRanges[3][0], scaleRanges[3][1])
        };

        initView();
        readAttributes(context, attrs);
        if (!isInEditMode()) {
            applyAttributes();
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_shake, this);
        icon = (ImageView) rootView.findViewById(R.id.iv_shake);
        descView = (TextView) rootView.findViewById(R.id.tv_desc);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShakeButton);
        // Only attributes present in the XML are visited: index 0 sets the text, 1 the icon and 3
        // the default selection, and any other index is ignored.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (index == 0) {
                desc = a.getText(index);
            } else if (index == 1) {
                iconDrawable = a.getDrawable(index);
            } else if (index == 3) {
                defaultSelected = a.getBoolean(index, false);
            }
        }
        a.recycle();
    }

    private void applyAttributes() {
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);

        }
        if (desc != null) {
            descView.setText(desc);
        }
        // Both branches go through the overridden setSelected, so true starts the pulse and false
        // runs the cancel path.
        if (defaultSelected) {
            rootView.setSelected(true);
        } else {
            rootView.setSelected(false);
        }

    }

    private ScaleAnimation createScaleAnimation(float fromX, float toX, float fromY, float toY) {
        // RELATIVE_TO_SELF makes the icon scale around its own center.
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(80);
        return animation;
    }

    /**
     * Always restarts from the first step, even in mid-cycle, reusing the one listener and
     * resetting its index.
     */
    public void startCycle() {
        Animation anim = animations[0];
        cycleListener.animationIndex = 0;
        anim.setAnimationListener(cycleListener);
        icon.startAnimation(anim);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            startCycle();
        } else {
            // The null check covers calls made before the constructor has built the array.
            if (animations != null) {
                for (Animation animation : animations) {
                    animation.cancel();
                    animation.reset();
                }
                icon.clearAnimation();
            }


        }
    }

    private class AnimationCycleListener implements Animation.AnimationListener {

        private int animationIndex = 0;

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After the fourth step (index 3) ends, the index becomes 4, so it resets and stops;
            // one start plays four steps, 320 ms in all.
            animationIndex++;
            if (animationIndex > 3) {
                animationIndex = 0;
                icon.clearAnimation();
            } else {
                animations[animationIndex].setAnimationListener(this);
                icon.startAnimation(animations[animationIndex]);

            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
