/*
 * A floating menu anchored to the bottom-right corner. After inflation, every child ImageButton
 * except the one with id menu_toggle becomes a hidden menu item stacked in that corner, and the
 * toggle button (found among the children or built from the styled icon) switches between expand
 * and collapse. expand shows each item and slides it up by the padding step times its 1-based
 * index; collapse slides it back and hides it. Both keep one AnimatorSet per item in the item's
 * view tags (menu_open, menu_close) and reuse it. The opened flag is shared by the toggle click
 * handler and the collapse end listener.
 */
package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selterel.tga.R;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ToggleMenu extends RelativeLayout {
    /**
     * Non-toggle children in child order; an item at index i ends i+1 padding steps above the
     * corner.
     */
    private List<ImageButton> menuItems = new ArrayList<>();
    /**
     * True from the start of expand until the start of collapse; the toggle click handler reads it
     * to pick the direction.
     */
    public boolean opened;
    /**
     * Padding step in dp for item offsets; 0 means the animated paths use 45 dp.
     */
    private int menuPadding;

    private ImageButton toggleButton;
    private int itemSpacing;
    /**
     * Read from styled attributes and used only when no menu_toggle child exists and the toggle
     * button is created in code.
     */
    private Drawable toggleIcon;
    private OnMenuClickListener menuClickListener;
    private OnMenuChangeListener menuChangeListener;

    public interface OnMenuClickListener {
        void onMenuItemClick(int id);
    }

    /**
     * onToggle fires once per toggle click, right after the expand or collapse call, even when
     * that call returned early; onExpand and onCollapse fire once per item, so a three-item menu
     * gets three calls.
     */
    public interface OnMenuChangeListener{

        void onToggle(boolean open);
        void onExpand();
        void onCollapse();
    }


    public ToggleMenu(Context context) {
        this(context, null);
    }

    public ToggleMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Attributes are read by styleable index: index 0 is the toggle icon (null when unset),
        // and index 1 is the spacing, which defaults to 8 dp in pixels, e.g. 16 px at density 2.
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.ToggleMenu);

        toggleIcon = attr.getDrawable(0);
        itemSpacing = attr.getDimensionPixelSize(1,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));

        // The TypedArray must be recycled once its values are read.
        attr.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to ImageButton, so a child of any other type throws
            // ClassCastException here.
            ImageButton child = (ImageButton) getChildAt(i);

            if (child.getId() == R.id.menu_toggle) {
                toggleButton = child;
            } else {
                // Items start out GONE; only expand makes them visible.
                child.setVisibility(View.GONE);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuClickListener != null) {
                            // The listener gets the clicked view's id, so items need distinct ids
                            // for the caller to tell them apart.
                            menuClickListener.onMenuItemClick(v.getId());
                        }
                    }
                });
                menuItems.add(child);
            }

            // The cast to RelativeLayout params holds for children inflated into this layout.
            // Every child is pinned to the bottom-right, so all of them overlap at the toggle's
            // spot until translated.
            RelativeLayout.LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(ALIGN_PARENT_RIGHT);
            child.setBackgroundColor(Color.TRANSPARENT);
            child.setLayoutParams(params);
        }

        // With no menu_toggle child, one is created with the styled icon and added after the loop,
        // making it the last child and so drawn on top.
        if (toggleButton == null) {
            toggleButton = new ImageButton(getContext());
            toggleButton.setId(R.id.menu_toggle);
            toggleButton.setImageDrawable(toggleIcon);
            toggleButton.setBackgroundColor(Color.TRANSPARENT);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
            addView(toggleButton, layoutParams);
        } else {
            // Brings the toggle above the items stacked in the same corner so it stays visible and
            // clickable.
            toggleButton.bringToFront();
        }

        toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (opened) {
                    collapse(true);
                    if (menuChangeListener!=null)
                        menuChangeListener.onToggle(false);
                } else {
                    expand(true);
                    if (menuChangeListener!=null)
                        menuChangeListener.onToggle(true);
                }


            }
        });


    }

    /**
     * Returns without effect while Utils.isFastClick() reports true or when the menu is already
     * open; otherwise it marks the menu opened before any animation starts.
     */
    public void expand(boolean animate) {
        if (Utils.isFastClick())
            return;
        if (opened)
            return;
        opened = true;

        // The size and each index are captured by the listeners of a newly built set and stay
        // fixed for as long as that set is reused.
        final int size = menuItems.size();
        for (int i = 0; i < size; i++) {
            final ImageButton button = menuItems.get(i);
            // A collapse still running is stopped, or it would shrink and hide the item again.
            Animator collapsing = (Animator) button.getTag(R.id.menu_close);
            if (collapsing != null)
                collapsing.cancel();


            final int finalI = i;

            if (animate) {
                // The set is built on the first animated expand of each item and then reused from
                // the tag on later expands.
                AnimatorSet animatorSet = (AnimatorSet) button.getTag(R.id.menu_open);
                if (animatorSet == null) {
                    // Scaling from 0 to 1 takes 100 ms, then the 200 ms translation follows; both
                    // run under one accelerate interpolator, 300 ms in all.
                    ValueAnimator animatorDefaultScale = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
                    animatorDefaultScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            button.setScaleX(value);
                            button.setScaleY(value);
                        }
                    });


                    ValueAnimator animatorTranslate = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                    animatorTranslate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            double degree = Math.PI / ((size - 1) * 2);
                            // Padding is read on every frame, so setMenuPadding affects the next
                            // animation. Example: 45 dp at density 2 is 90 px, so the item at i=2
                            // ends at -270 px.
                            float padding = ScreenUtil.getInstance().dp2px(menuPadding == 0 ? 45 : menuPadding);
                            button.setTranslationY(-1 * padding * (finalI + 1) * value);
                        }
                    });
                    animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.playSequentially(animatorDefaultScale, animatorTranslate);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Visibility is set at the start, not the end, so the item is seen
                            // while it grows.
                            button.setVisibility(View.VISIBLE);
                            if (menuChangeListener != null)
                                menuChangeListener.onExpand();
                        }
                    });

                    button.setTag(R.id.menu_open, animatorSet);
                }

                animatorSet.start();
            } else {
                double degree = Math.PI / ((size - 1) * 2);
                // The non-animated path always uses 45 dp, whatever menuPadding holds.
                float padding = ScreenUtil.getInstance().dp2px(45);
                button.setTranslationY(-1 * padding * (i + 1));
                button.setVisibility(View.VISIBLE);
                // Scale goes back to 1 because a non-animated collapse leaves it at 0.
                button.setScaleY(1);
                button.setScaleX(1);
                if (menuChangeListener != null)
                    menuChangeListener.onExpand();
            }


        }


    }

    /**
     * Unlike expand, this has no fast-click check; it only requires the menu to be open.
     */
    public void collapse(boolean animate) {
        if (!opened)
            return;

        // The flag is cleared before the animations start, so each end listener sees the menu as
        // closed unless expand runs in between.
        opened = false;

        final int size = menuItems.size();

        for (int i = 0; i < size; i++) {
            final ImageButton button = menuItems.get(i);
            final int finalI = i;
            if (animate) {
                AnimatorSet animatorSet = (AnimatorSet) button.getTag(R.id.menu_close);
                if (animatorSet == null) {
                    // The reverse order of expand: the item slides back in 100 ms, then shrinks in
                    // 200 ms.
                    ValueAnimator animatorTranslate = ValueAnimator.ofFloat(1f, 0f).setDuration(100);
                    animatorTranslate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            double degree = Math.PI / ((size - 1) * 2);
                            float padding = ScreenUtil.getInstance().dp2px(menuPadding == 0 ? 45 : menuPadding);
                            // The value goes from 1 to 0 and scales the same offset that expand
                            // reaches, so the item starts where expand left it and ends at 0.
                            button.setTranslationY(value * (-1 * padding * (finalI + 1)));
                        }
                    });


                    ValueAnimator animatorHidden = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
                    animatorHidden.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            button.setScaleX(value);
                            button.setScaleY(value);
                        }
                    });
                    animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.playSequentially(animatorTranslate, animatorHidden);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The item is hidden only at the end so it stays visible while
                            // animating, and not when the menu was opened again meanwhile.
                            // onCollapse fires once per item.
                            if (opened)
                                return;
                            button.setVisibility(View.GONE);
                            if (menuChangeListener != null)
                                menuChangeListener.onCollapse();
                        }
                    });
                    button.setTag(R.id.menu_close, animatorSet);
                }
                animatorSet.start();
            } else {
                // Translation is reset and scale set to 0; the next expand sets scale back to 1.
                button.setTranslationY(0);
                button.setTranslationX(0);
                button.setScaleY(0);
                button.setScaleX(0);
                button.setVisibility(View.GONE);
                if (menuChangeListener != null)
                    menuChangeListener.onCollapse();
            }

        }


    }


    public void setMenuPadding(int padding) {
        // Zero or negative values are ignored, so once a padding is set it cannot go back to the
        // 45 dp default.
        if (padding > 0)
            menuPadding = padding;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public void setOnMenuChangeListener(OnMenuChangeListener menuChangeListener) {
        this.menuChangeListener = menuChangeListener;
    }
}
