/*
 * Shows one barrage item as a text row: a background container holding a horizontal scroll view
 * around a TextView. bind() fills in text and background from the BarrageItem, sizes the container
 * to the drawable and adds the view to the item's container; a global-layout listener then starts
 * the animation chain. The chain slides the container in from the right, scrolls text that
 * overflows the inner width, slides the container out to the left and ends in finish(). Progress
 * goes to the item as states 5 (enter starts), 15 and 16 (scroll start and end) and 6 (finished),
 * and 6 is also reported when bind() gives up early.
 */
package com.selterel.livecore.barrage.show;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.selterel.livecore.barrage.BarrageContainer;
import com.selterel.livecore.barrage.BarrageItem;

/**
 * 弹幕item
 */
public class BarrageView extends FrameLayout implements BarrageContainer {

    private FrameLayout container;
    private TextView textView;
    private BarrageItem item;

    public BarrageView(Context context) {
        super(context);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.container = createContainer();
        TextView textView = createTextView();
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOnTouchListener(this);
        scrollView.addView(textView);
        container.addView(scrollView);
        container.setOnTouchListener(this);
        addView(container);
    }

    FrameLayout createContainer() {
        container = new FrameLayout(getContext());
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return container;
    }

    TextView createTextView() {
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Example: at density and scaledDensity 2, dipToPx(12) gives 24 px and pxToSp(24) gives
        // 12.5, so the text is set to 12.5 sp.
        textView.setTextSize(pxToSp(dipToPx(12)));
        textView.setTextColor(getDefaultTextColor());
        textView.setOnClickListener(this);
        FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(lp);
        return textView;
    }

    private float dipToPx(float dip) {
        // The int cast truncates, so 12 dip at density 1.33 gives 15 px rather than 16.
        return (float) ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics()));
    }

    private float pxToSp(float px) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 without rounding, so the result keeps the extra half unit.
        return px / scale + 0.5f;
    }

    private int getDefaultTextColor() {
        return Color.WHITE;
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    @Override
    public float getTextSize() {
        // Returns pixels; DefaultDispatchView's toRelativeDistance() uses this for scroll speed.
        return textView.getTextSize();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    @Override
    public void bind(BarrageItem item) {
        if (item == null) {
            return;
        }
        this.item = item;

        // A view that already has a parent, or an item with no content, is not shown: finish()
        // reports state 6 and removes the view from the item's container.
        if (getParent() != null || item.getContent() == null) {
            finish();
            return;
        }

        Object content = item.getContent();
        // Only CharSequence content can be shown; anything else ends the item the same way.
        if (content == null || !(content instanceof CharSequence)) {
            finish();
            return;
        }
        textView.setText((CharSequence) content);

        if ("SJFP_TYPE".equals(item.getType())) {
            textView.setPadding(0, 13, 0, 0);
        } else {
            textView.setPadding(0, 3, 0, 0);
        }
        container.setBackgroundDrawable(this.item.getDrawable());

        // A null background ends the item, because the container is sized from its intrinsic
        // dimensions.
        Drawable background = container.getBackground();
        if (background == null) {
            finish();
            return;
        }
        LayoutParams lp = (LayoutParams)container.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        lp.width = background.getIntrinsicWidth();
        lp.height = background.getIntrinsicHeight();
        lp.gravity = Gravity.CENTER;
        container.setLayoutParams(lp);
        // Starts off to the right by this view's last measured width, until the enter slide moves
        // it to 0.
        container.setTranslationX(getMeasuredWidth());

        // The listener removes itself on its first callback, so each bind starts the enter slide
        // once, after layout.
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        textView.setOnClickListener(this);

        ViewGroup vg = (ViewGroup) textView.getParent();
        // Side padding is a fifth of the container width on each side, leaving three fifths for
        // text: width 500 gives padding 100 and an inner width of 300.
        vg.setPadding(lp.width / 5, 0, lp.width / 5, 0);
        textView.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
        textView.setTranslationX(0);
        // Text narrower than the inner width is shifted to the center, so 200 px of text in a 300
        // px inner width moves by 50; wider text starts at 0 and is scrolled later.
        if (textView.getMeasuredWidth() <  lp.width - vg.getPaddingLeft() - vg.getPaddingRight()) {
            textView.setTranslationX((lp.width - vg.getPaddingRight() - vg.getPaddingLeft() - textView.getMeasuredWidth()) / 2);
        }
        // createLayoutParams() is called here, so the item picks its row as the view is added,
        // before the enter slide starts.
        if (this.item.getContainer() != null) {
            ViewGroup.LayoutParams lp2 = this.item.createLayoutParams();
            if (lp2 == null) {
                lp2 = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            this.item.getContainer().addView(this, lp2);
        }
        // Animated backgrounds start when the view is added.
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    /**
     * Hide, show, resume and pause do nothing here; running animators keep going.
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            item.onClick(v);
        }
    }

    /**
     * Consumes every touch sent to the container and scroll view, so the user cannot scroll the
     * text by hand.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onGlobalLayout() {
            // Removed first so later layouts of the container do not start another enter slide.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Slides from this view's width to 0 over the item's duration with its enter
            // interpolator.
            Animator enterAnim = ObjectAnimator.ofFloat(container, "translationX", getWidth(), 0);
            enterAnim.setInterpolator(item.getEnterInterpolator());
            enterAnim.setDuration(item.getDuration());
            enterAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    item.onState(5);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewGroup vg = (ViewGroup) textView.getParent();
                    // Compares the text with the scroll view's inner width. Example: 450 px of
                    // text in a 500 px view with 100 px padding per side gives a distance of 450 -
                    // 500 + 100 + 100 = 150.
                    if (textView.getWidth() > (vg.getWidth() - vg.getPaddingLeft() - vg.getPaddingRight())) {
                        int distance = textView.getWidth() - vg.getWidth() + vg.getPaddingLeft();
                        distance += vg.getPaddingRight();
                        startScroll(distance);
                    } else {
                        slideBack();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            enterAnim.start();
        }
    };

    private void startScroll(float distance) {
        Animator scrollAnim = ObjectAnimator.ofFloat(textView, "translationX", 0, -distance);
        // Waits one second, then moves the text left by the full distance at a constant speed.
        scrollAnim.setStartDelay(1000);
        scrollAnim.setInterpolator(new LinearInterpolator());
        // For 150 px this is toRelativeDistance(150) * 1000 ms, taken as an absolute value and
        // truncated to int.
        float duration = item.toRelativeDistance(distance) * 1000;
        scrollAnim.setDuration((int) Math.abs(duration));
        scrollAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                item.onState(15);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                item.onState(16);
                slideBack();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled scroll still leads to the exit slide, so finish() and state 6
                // follow.
                slideBack();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scrollAnim.start();
    }

    private void slideBack() {
        // Holds for one second, then moves the container left by its own width; only the end
        // callback calls finish().
        Animator exitAnim = ObjectAnimator.ofFloat(container, "translationX", 0, -container.getWidth());
        exitAnim.setStartDelay(1000);
        exitAnim.setInterpolator(item.getExitInterpolator());
        exitAnim.setDuration(item.getDuration());
        exitAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        exitAnim.start();
    }


    /**
     * Reached only after bind() has stored a non-null item; state 6 is reported before the view
     * leaves its container.
     */
    void finish() {
        item.onState(6);
        if (item.getContainer() != null) {
            item.getContainer().removeView(this);
        }
    }

}
