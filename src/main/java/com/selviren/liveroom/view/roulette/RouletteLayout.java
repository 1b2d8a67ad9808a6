/*
 * Arranges up to eight children clockwise around the border cells of a square 3×3 grid, leaving
 * the center cell empty, and sweeps a selection highlight around them. An int animator runs from 0
 * to three full laps plus the target index over 3000 ms with acceleration and deceleration. Each
 * value modulo 8 selects the child at that ring index and clears the previous one, so the sweep
 * ends on the target. Measure sizes the cells from width, padding and gap, and layout places them
 * by index. The listener hears start and end.
 */
package com.selviren.liveroom.view.roulette;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.selviren.liveroom.R;

/**
 * 转盘自定义控件
 */

public class RouletteLayout extends ViewGroup {

    private static final String TAG = "RouletteNineLayout";
    /**
     * Ring length: children past this index are measured but never laid out or highlighted.
     */
    public static final int MAX_ITEMS = 8;
    private static final int COLUMNS = 3;

    private static final int TURNS_BEFORE_RESULT = 3;
    private IRouletteListener listener;
    private int mItemSize;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mGapWidth;
    private ValueAnimator animator;

    /**
     * Starts at an index with no child, so the first clearSelection takes its clear-all branch.
     */
    private int lastSelected = Integer.MAX_VALUE;
    private int estimatePosition = 0;


    public RouletteLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RouletteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RouletteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RouletteLayout, 0, 0);
        mGapWidth = ta.getDimensionPixelSize(R.styleable.RouletteLayout_gapWidth, 0);
        // Padding is copied once here; measure and layout use these copies, not the live padding.
        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        mPaddingTop = getPaddingTop();
        mPaddingBottom = getPaddingBottom();
        setupAnimator();
        ta.recycle();
    }

    private void setupAnimator() {
        // Initial range 0..24 for a target of 0; startAnimator replaces the range before each run.
        animator = ValueAnimator.ofInt(0, TURNS_BEFORE_RESULT * MAX_ITEMS + estimatePosition);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(3000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int currentPosition = (int) animation.getAnimatedValue();
                updateEffect(currentPosition);
            }
        });
    }

    /**
     * 高亮所给position item
     */
    private void updateEffect(int position) {
        // Maps the running count onto the ring, e.g. value 29 gives 29 % 8 = 5. Repeats of the
        // same index are skipped, so children change only when the index moves.
        int selected = position % MAX_ITEMS;
        if (selected >= MAX_ITEMS) {
            return;
        }
        if (selected != lastSelected) {
            clearSelection();
            lastSelected = selected;
            setSelection(selected);
        }
    }

    private void clearSelection() {
        // getChildAt yields null for an index with no child, which sends control to the branch
        // that clears the first eight children.
        final View current = getChildAt(lastSelected);
        if (current != null) {
            current.setSelected(false);
        } else {// lastSelected无对应item时清除全部选中
            for (int i = 0; i < getValidItemCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * 设置item被选中
     */
    private void setSelection(int position) {
        final View newSelection = getChildAt(position);
        // With fewer than eight children, an index past the last child selects nothing, and the
        // previous child has already been cleared, so that step shows no highlight.
        if (newSelection != null) {
            newSelection.setSelected(true);
        }
    }


    /**
     * 开始转盘, 停在estimatePosition
     */
    public void startAnimator(int estimatePosition) {
        // Example: target 5 gives range 0..29, three laps of 8 plus five steps, and 29 % 8 = 5 is
        // highlighted last.
        this.estimatePosition = estimatePosition;
        animator.setIntValues(0, TURNS_BEFORE_RESULT * MAX_ITEMS + this.estimatePosition);
        animator.start();
    }

    /**
     * 设置监听
     */
    public void setRouletteListener(IRouletteListener listener) {
        this.listener = listener;
    }

    /**
     * 转盘状态监听
     */
    public interface IRouletteListener {
        //开始转盘
        void onStart();

        //结束转盘
        void onEnd();
    }


    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class passes, so other params are converted through generateLayoutParams(p)
        // into margin params.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制把控件设置成正方形
        int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Only the width spec decides the size; the height spec is not consulted.
        setMeasuredDimension(size, size);
        // 1.计算每一个item的边长
        final int extraSpace = mPaddingLeft + mPaddingRight + 2 * mGapWidth;
        // Three cells and two gaps fill the width inside the padding; size 300 with no padding and
        // gap 15 gives (300 − 30) / 3 = 90, with integer division dropping any remainder.
        mItemSize = (size - extraSpace) / COLUMNS; // 取决于mGapWidth

        // 2. 测量每个ItemView的宽高
        for (int i = 0; i < getChildCount(); i++) {
            final View itemView = getChildAt(i);
            final LayoutParams lp = (LayoutParams) itemView.getLayoutParams();
            // Margins are added to the cell size, not taken from it; Math.max clamps to zero when
            // padding and gaps exceed the width and the cell size goes negative.
            final int widthSpec =
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.leftMargin + lp.rightMargin + mItemSize),
                            MeasureSpec.EXACTLY);
            final int heightSpec =
                    MeasureSpec.makeMeasureSpec(Math.max(0, lp.topMargin + lp.bottomMargin + mItemSize),
                            MeasureSpec.EXACTLY);
            itemView.measure(widthSpec, heightSpec);
        }
    }

    /**
     * 暂停转盘动画
     */
    public void pause() {
        // Below KitKat there is no pause, so the run is cancelled, and the cancel also delivers
        // onAnimationEnd, which reports onEnd.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        } else {
            animator.cancel();
        }
    }

    /**
     * 恢复转盘动画
     */
    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.resume();
        } else {
            animator.cancel();
        }
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        // The given bounds are not used; children are placed relative to this view's own origin by
        // their index.
        layoutChild(l, t, r, b1);
    }

    private void layoutChild(int l, int t, int r, int b) {
        for (int i = 0; i < getValidItemCount(); i++) {
            final View itemView = getChildAt(i);
            final int itemViewLeft = getLeftAt(i);
            final int itemViewTop = getTopAt(i);
            itemView.layout(itemViewLeft, itemViewTop, itemViewLeft + itemView.getMeasuredWidth(),
                    itemViewTop + itemView.getMeasuredHeight());

        }
    }

    /**
     * 按顺时针排列获取当前位置的left
     */
    private int getLeftAt(int position) {
        // Ring order runs clockwise from the top-left: 0–2 form the top row left to right, 3 is
        // right middle, 4–6 form the bottom row right to left, and 7 is left middle. With cell 90
        // and gap 15, index 4 gets left 210.
        switch (position) {
            case 1:
            case 5:
                return mPaddingLeft + mItemSize + mGapWidth;
            case 2:
            case 3:
            case 4:
                return mPaddingLeft + (mItemSize + mGapWidth) * 2;
            case 6:
            case 7:
            case 0:
                return mPaddingLeft;
            default:
                return 0;
        }
    }

    /**
     * 按顺时针排列获取当前位置的top
     */
    private int getTopAt(int position) {
        // Rows: 0–2 top, 3 and 7 middle, 4–6 bottom; with cell 90 and gap 15, index 7 gets top
        // 105.
        switch (position) {
            case 3:
            case 7:
                return mPaddingTop + mItemSize + mGapWidth;
            case 4:
            case 5:
            case 6:
                return mPaddingTop + (mItemSize + mGapWidth) * 2;
            case 0:
            case 1:
            case 2:
                return mPaddingTop;
            default:
                return 0;
        }
    }

    /**
     * Caps the ring at MAX_ITEMS, so layout and the clear-all branch touch at most eight children.
     */
    private int getValidItemCount() {
        final int childCount = getChildCount();
        return childCount <= MAX_ITEMS ? childCount : MAX_ITEMS;
    }


    /**
     * Margin-aware params let children declare margins, which onMeasure adds to the cell size.
     */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
