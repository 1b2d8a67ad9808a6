/*
 * Shows one barrage item as a single-line text pill with a round icon overlapping its left end,
 * and slides it once from the right edge to beyond the left edge. bind checks the item's
 * container, content and background, then fills the views and parks the container at the right. It
 * then registers a one-shot layout listener and adds itself to the item's container, and that
 * listener starts the slide. Item state becomes 5 when the slide starts and 6 in dismiss, which
 * also detaches the view. A failed check in bind goes straight to dismiss.
 */
package com.selterel.livecore.barrage.show;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.n;
import com.facebook.drawee.generic.RoundingParams;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livecore.barrage.BarrageItem;
import com.selterel.livecore.barrage.BarrageContainer;

public class DragonView extends FrameLayout implements BarrageContainer {

    /**
     * Set by bind and read by the slide listener, onClick and dismiss; dismiss assumes it is
     * non-null.
     */
    private BarrageItem barrageItem;

    private ViewGroup container;
    private ImageView iconView;
    private TextView textView;
    /**
     * Registered by bind. The slide needs the container already measured, which is why it starts
     * from a layout callback instead of from bind.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void onGlobalLayout() {
            // Unregisters first so that later layout passes don't start another slide.
            container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Runs from this view's width to minus the container's measured width, so the pill
            // enters fully from the right and leaves fully on the left.
            ObjectAnimator containerAnim = ObjectAnimator.ofFloat(container, "translationX", getWidth(), -container.getMeasuredWidth());
            // The item's duration for the container width is scaled by 1000, truncated, then
            // halved by integer division: a value of 3.5 gives 3500 / 2 = 1750 ms.
            containerAnim.setDuration((int) (barrageItem.getDuration((float) (container.getWidth() )) * 1000) / 2);
            containerAnim.setInterpolator(new LinearInterpolator());
            containerAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // State 5 is set when the slide starts; dismiss moves it to 6 when the slide
                    // ends.
                    DragonView.this.barrageItem.setState(5);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            containerAnim.start();
        }
    };

    public DragonView(Context context) {
        super(context);
        init();
    }

    public DragonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Text is added before the icon so the icon draws over it. Both sit at the container's left,
     * and the text's left margin of half the icon width makes the icon overlap the start of the
     * text background.
     */
    void init() {
        container = createContainer();

        iconView = createIcon();
        textView = createTextView();
        container.addView(textView);
        container.addView(iconView);

        // A HorizontalScrollView measures its child without a width limit, so a long text keeps
        // its full one-line width instead of being squeezed to this view's width.
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        // Touches that the scroll view handles itself go to onTouch, which consumes them, so it
        // cannot be dragged.
        scrollView.setOnTouchListener(this);
        scrollView.addView(container);

        addView(scrollView);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every event it receives; here it is only the scroll view's touch listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks before any bind are ignored.
        if (barrageItem != null) {
            barrageItem.onClick(v);
        }
    }

    private FrameLayout createContainer() {
        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, (int) dpToPx(36)));
        return container;
    }

    private ImageView createIcon() {
        SimpleImageView imageView = new SimpleImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = (int) dpToPx(36);
        layoutParams.height = (int) dpToPx(36);
        imageView.setLayoutParams(layoutParams);
        imageView.getHierarchy().a(n.b.c_3);
        imageView.getHierarchy().a(R.drawable.ic_user_moren_touiang, n.b.c_3);
        imageView.getHierarchy().a(RoundingParams.e());
        return imageView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        // 12dp is converted to pixels and then to the sp value setTextSize expects. With density
        // and scaledDensity both 2, 24 px becomes 24 / 2 + 0.5 = 12.5 sp.
        textView.setTextSize(pxToSp(dpToPx(12)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Left padding is 11.5dp plus half the icon, so the text starts clear of the icon that
        // covers the left margin. The 50dp right padding extends the background past the text.
        textView.setPadding((int) dpToPx(11.5f) + ((int) dpToPx(36)) / 2, 0, (int) dpToPx(50), 0);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) dpToPx(36));
        params.leftMargin = (int) dpToPx(36) / 2;
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Returns pixels, while setTextSize takes sp, so passing this value back changes the size
     * whenever scaledDensity is not 1.
     */
    @Override
    public float getTextSize() {
        return textView.getTextSize();
    }

    public int getTextColor() {
        return textView.getCurrentTextColor();
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onRecycle() {

    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    @Override
    public void bind(BarrageItem item) {
        // A null item is ignored and leaves any earlier item bound.
        if (item == null) {
            return;
        }
        // Stored before the checks because dismiss reads it.
        this.barrageItem = item;
        if (item.getContainer() == null || item.getContent() == null) {
            dismiss();
            return;
        }

        Object object = item.getContent();
        if (object == null) {
            dismiss();
            return;
        }

        // Only CharSequence content is shown; anything else is dismissed.
        if (object instanceof CharSequence) {
            textView.setText((CharSequence) item.getContent());
        } else {
            dismiss();
            return;
        }
        // The background comes only from the item; without one the item is dismissed instead of
        // shown.
        textView.setBackgroundDrawable(item.getBackground());
        Drawable nameBackground = textView.getBackground();

        if (nameBackground == null) {
            dismiss();
        } else {
            String imageUrl = item.getExtra("icon");
            // Without an icon extra, the placeholder set in createIcon stays.
            if (imageUrl != null) {
                iconView.setImageURI(Uri.parse(imageUrl));
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            // Reset on each bind to free width and a 36dp height.
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = (int) dpToPx(36);
            container.setLayoutParams(lp);
            // Parks the pill at this view's measured width, near the slide's start value, until
            // the listener runs.
            container.setTranslationX(getMeasuredWidth());
            // Registered before this view is added to the item's container, so the layout that the
            // attachment triggers fires it.
            container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            textView.setOnClickListener(this);
            if (item.getContainer() != null) {
                ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // The item's own layout params are used when present; wrap-content on both axes is
                // the fallback.
                item.getContainer().addView(this, layoutParams);
            }

            // Animated backgrounds are started here; other drawables need no start.
            if (nameBackground instanceof AnimationDrawable) {
                ((AnimationDrawable) nameBackground).start();
            }
        }

    }

    /**
     * Truncates to whole pixels: 11.5dp at density 1.5 gives 17.25, returned as 17.0.
     */
    private float dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float pxToSp(float px) {
        // Get the screen's density scale
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Convert the pixels to sp
        return (px / scale + 0.5f);
    }

    /**
     * Sets state 6 and detaches this view from the item's container if there is one. It is called
     * from bind's failed checks and at the end of the slide.
     */
    void dismiss() {
        barrageItem.setState(6);
        if (barrageItem.getContainer() != null) {
            barrageItem.getContainer().removeView(DragonView.this);
        }
    }

}
