/*
 * Expandable corner menu: a toggle button and a stack of menu ImageButtons, all pinned to the
 * bottom-right corner, which the toggle fans upward or folds back. Items come from the inflated
 * XML children or from addMenu/addMenus and are kept in menuList in insertion order, which sets
 * each item's slot. openMenu and closeMenu flip the shared open flag and run per-item animator
 * sets cached in view tags. Item clicks are reported through OnMenuClickListener, and open, close
 * and toggle events through OnMenuChangeListener.
 */
package com.selviren.liveroom.view;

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

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间右下角
 */
public class StreamToggle extends RelativeLayout {

    /**
     * Default for radius when the attribute is absent; in that case mMenuDistance stays 0 and the
     * items step 45dp apart.
     */
    private static final int DEF_RADIUS_DP = 8;
    private ImageButton toggleBtn; // 开关
    private Drawable toggleBtnDrawable; // 开关图片
    /**
     * Menu items in the order they were added; when open, index i sits (i+1) steps above the
     * corner.
     */
    private List<ImageButton> menuList = new ArrayList<>();
    private boolean open; // 开启状态
    private int radius; // 半径
    private OnMenuClickListener onMenuClickListener;
    /**
     * Notified of toggle taps and of per-item open and close events.
     */
    private OnMenuChangeListener onMenuChangeListener;
    /**
     * Spacing between items in dp; 0 makes the animations use 45dp.
     */
    private int mMenuDistance;

    public StreamToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public StreamToggle(Context context) {
        this(context, null);
    }

    public StreamToggle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StreamSelection);
        toggleBtnDrawable = ta.getDrawable(R.styleable.StreamSelection_stream_toggle_menu_btn_drawable);
        // 8dp converted to pixels for the current display, for example 24px at density 3.
        int defDists = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEF_RADIUS_DP, context.getResources().getDisplayMetrics());
        radius = ta.getDimensionPixelSize(R.styleable.StreamSelection_stream_toggle_menu_distance, defDists);
        // Converts the attribute's pixel size back to dp, because the animations pass
        // mMenuDistance through dp2px; for example, 150px at density 3 gives 50dp.
        if (ta.hasValue(R.styleable.StreamSelection_stream_toggle_menu_distance))
            mMenuDistance = Math.round(radius / context.getResources().getDisplayMetrics().density);

        // A TypedArray must be recycled once it has been read.
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every child is cast to ImageButton, so the XML may contain only ImageButtons.
        for (int i = 0; i < getChildCount(); i++) {
            ImageButton menuView = (ImageButton) getChildAt(i);
            if (menuView.getId() == R.id.menu_toggle) {
                toggleBtn = menuView;
            } else {
                // Children other than the toggle start hidden and join menuList in XML order.
                menuView.setVisibility(GONE);
                menuView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuClickListener != null) {
                            onMenuClickListener.onMenuClick(v.getId());
                        }

                    }
                });
                menuList.add(menuView);
            }

            // All views share the bottom-right corner; open positions come only from translationY,
            // so this anchoring is required.
            LayoutParams layoutParams = (LayoutParams) menuView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
            menuView.setBackgroundColor(Color.TRANSPARENT);
            menuView.setLayoutParams(layoutParams);
        }

        // With no toggle in the XML, one is built from the styled drawable; an XML toggle is
        // brought to the front instead, so it draws above the items stacked under it.
        if (toggleBtn == null) {
            toggleBtn = new ImageButton(getContext());
            toggleBtn.setId(R.id.menu_toggle);
            toggleBtn.setImageDrawable(toggleBtnDrawable);
            toggleBtn.setBackgroundColor(Color.TRANSPARENT); // 透明底色
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
            addView(toggleBtn, layoutParams);
        } else {
            toggleBtn.bringToFront();
        }

        toggleBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener learns the new state after the open or close call has started.
                if (open) {
                    closeMenu(true);
                    if (onMenuChangeListener != null) {
                        onMenuChangeListener.onToggleClick(false);
                    }
                } else {
                    openMenu(true);
                    if (onMenuChangeListener != null) {
                        onMenuChangeListener.onToggleClick(true);
                    }
                }


            }
        });
    }

    /**
     * 开菜单，显示子image
     */
    public void openMenu(boolean needAnimation) {
        // Repeated opens are ignored; open is set before any close is cancelled, which the close
        // set's end listener relies on.
        if (open) return;
        open = true;

        final int menuCount = menuList.size();
        for (int i = 0; i < menuCount; i++) {
            final ImageButton menuItem = menuList.get(i);
            // A close still running is stopped, or it would shrink and hide the item again.
            Animator closing = (Animator) menuItem.getTag(R.id.menu_close);
            if (closing != null) closing.cancel();

            if (needAnimation) {// 动画开启或关闭

                // Each item builds its open set once and caches it in the R.id.menu_open tag, and
                // later opens restart that same set. The listeners capture the item and its index,
                // and read mMenuDistance on every frame, so setMenuPadding affects later runs.
                AnimatorSet animatorSet = (AnimatorSet) menuItem.getTag(R.id.menu_open);
                if (animatorSet == null) {
                    ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0, 1.f).setDuration(100);
                    scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            menuItem.setScaleX(value);
                            menuItem.setScaleY(value);

                        }
                    });

                    final ValueAnimator translationAnimation
                            = ValueAnimator.ofFloat(0, 1.f).setDuration(200);
                    final int pos = i;
                    translationAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            // The offset is -(pos+1) steps: with mMenuDistance 0, item 2 ends 3 ×
                            // 45dp = 135dp above the corner.
                            menuItem.setTranslationY(Util.dp2px(getContext(), mMenuDistance == 0 ? 45 : mMenuDistance) * -1 * (pos + 1) * value);
                        }
                    });

                    animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    // The item grows in place over 100ms, then slides up over 200ms.
                    animatorSet.playSequentially(scaleAnimation, translationAnimation);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // Made visible when the set starts, since the item is GONE while the
                            // menu is closed.
                            menuItem.setVisibility(VISIBLE);
                            if (onMenuChangeListener != null) {
                                // Fires once per item, so n items give n onOpen calls, and an
                                // empty menu gives none.
                                onMenuChangeListener.onOpen();
                            }
                        }
                    });

                    menuItem.setTag(R.id.menu_open, animatorSet);
                }
                animatorSet.start();
            } else {
                // Jumps straight to the end state with a fixed 45dp step per slot, for example
                // item 0 at -45dp.
                menuItem.setTranslationY(Util.dp2px(getContext(), 45) * -1 * (i + 1));
                menuItem.setVisibility(VISIBLE);
                menuItem.setScaleY(1.f);
                menuItem.setScaleX(1.f);
                if (onMenuChangeListener != null) {
                    onMenuChangeListener.onOpen();
                }
            }
        }
    }

    /**
     * 关菜单，隐藏子image
     *
     * @param needAnimation
     */
    public void closeMenu(boolean needAnimation) {

        // open is cleared before any set starts, so the end listener below treats this close as
        // still wanted.
        if (!open) return;
        open = false;

        final int menuCount = menuList.size();

        for (int i = 0; i < menuCount; i++) {
            final ImageButton menuItem = menuList.get(i);


            if (needAnimation) {//动画
                // Cached once per item in the R.id.menu_close tag, which openMenu reads to cancel
                // a running close.
                AnimatorSet animatorSet = (AnimatorSet) menuItem.getTag(R.id.menu_close);
                if (animatorSet == null) {

                    // Closing is the reverse: slide back down over 100ms, then shrink over 200ms.
                    // The item is set GONE and onClose fires when each item's set ends while the
                    // menu is still closed.
                    ValueAnimator translationAnimation = ValueAnimator.ofFloat(1.f, 0).setDuration(100);
                    final int pos = i;
                    translationAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            // The close path starts from the open path's steps, mMenuDistance dp
                            // or 45dp if none was set.
                            menuItem.setTranslationY(value * (Util.dp2px(getContext(), mMenuDistance == 0 ? 45 : mMenuDistance) * -1 * (pos + 1)));
                        }
                    });
                    ValueAnimator scaleAnimation = ValueAnimator.ofFloat(1.f, 0).setDuration(200);
                    scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            menuItem.setScaleX(value);
                            menuItem.setScaleY(value);
                        }
                    });

                    animatorSet = new AnimatorSet();
                    animatorSet.setInterpolator(new AccelerateInterpolator());
                    animatorSet.playSequentially(translationAnimation, scaleAnimation);
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Cancelling also runs onAnimationEnd; openMenu sets open before
                            // cancelling, so a close interrupted by a reopen neither hides the
                            // item nor reports onClose.
                            if (open) return;
                            menuItem.setVisibility(GONE);
                            if (onMenuChangeListener != null) {
                                onMenuChangeListener.onClose();
                            }
                        }
                    });

                    menuItem.setTag(R.id.menu_close, animatorSet);
                }

                animatorSet.start();
            } else {

                // Resets the item to the collapsed state, back at the corner with zero scale,
                // which is where an animated open starts.
                menuItem.setTranslationY(0.f);
                menuItem.setTranslationX(0.f);
                menuItem.setScaleY(0.f);
                menuItem.setScaleX(0.f);
                menuItem.setVisibility(GONE);
                if (onMenuChangeListener != null) {
                    onMenuChangeListener.onClose();
                }
            }
        }

    }

    /**
     * Items added here go after the XML children; the id comes from Menu, so onMenuClick reports
     * menu.mMenuId.
     */
    public void addMenu(Menu menu) {
        if (menu != null) {
            ImageButton menuView = new ImageButton(getContext());
            menuView.setImageResource(menu.mIconResId);
            menuView.setBackgroundColor(Color.TRANSPARENT);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);

            addView(menuView, layoutParams);
            menuView.setId(menu.mMenuId);
            menuView.setVisibility(GONE);
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener != null) {
                        onMenuClickListener.onMenuClick(v.getId());
                    }

                }
            });
            menuList.add(menuView);

            // Keeps the toggle drawn above the new item, which was added later and would otherwise
            // cover it.
            if (toggleBtn != null) {
                toggleBtn.bringToFront();
            }
        }
    }

    /**
     * menu距离
     *
     * @param padding
     */
    public void setMenuPadding(int padding) {
        // Zero or negative values are ignored, so the spacing cannot be set back to the 45dp
        // default.
        if (padding > 0)
            mMenuDistance = padding;
    }


    /**
     * A null list adds nothing; items are added in the list's order.
     */
    public void addMenus(List<Menu> menuList) {
        if (menuList != null) {
            for (Menu menu : menuList) {
                addMenu(menu);
            }
        }
    }

    /**
     * Read at click time, so it may be set after inflation.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public void setOnMenuChangeListener(OnMenuChangeListener onMenuChangeListener) {
        this.onMenuChangeListener = onMenuChangeListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int menuId);
    }

    /**
     * Pair of a view id and a drawable resource, consumed by addMenu.
     */
    public static class Menu {
        public int mMenuId;
        public int mIconResId;

        public Menu(int menuId, int iconResId) {
            mMenuId = menuId;
            mIconResId = iconResId;
        }
    }

    public interface OnMenuChangeListener {
        void onOpen();

        void onClose();

        /**
         * isOpen is the state the toggle has just switched to.
         */
        void onToggleClick(boolean isOpen);
    }
}
