/*
 * Custom EditText that shows a combo countdown bar behind its text and an optional clear icon at
 * its right edge. init decodes a nine-patch bar and a rounded left mask, reads clipping and
 * duration attributes, and wires a ValueAnimator whose animated fraction drives onDraw.
 * comboStart, comboEnd and comboCancel control that animator, and its listener reports the end of
 * a combo through ComboListener. onSizeChanged sizes the mask and clear icon, and the bitmaps are
 * recycled on detach and decoded again on the next attach.
 */
package com.selviren.liveroom.view.comboedittext;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.selviren.liveroom.R;

/**
 * des:EditText
 */
public class ComboEditText extends AppCompatEditText implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "ComboEditText";
    private static final int CLEAR_DRAWABLE_MARGIN_RIGHT = 20;

    private static final int DEFAULT_DURATION = 1000;//连送总时长。

    //进度条背景属性
    private static final int DEFAULT_CLIPPING = 0;//统一裁剪。
    /**
     * Decoded bar bitmap; progressRes is kept so it can be decoded again after recycling.
     */
    private Bitmap progress;
    private int progressRes;
    private Rect bgDstRect;
    /**
     * Source region of the bar with the clipping insets removed; onSizeChanged later narrows it to
     * the view width.
     */
    private Rect bgSrcRect;
    private NinePatch progressNp;
    private Paint bgPaint;
    private int clippingLeft;
    private int clippingRight;
    private int clippingTop;
    private int clippingBottom;

    //左侧圆角mask
    private Bitmap leftRoundMask;
    private Rect maskDstRect;

    //动画相关
    private float fraction = 1;//mask 百分比。

    private ValueAnimator animator;
    private int during;
    /**
     * True from the animator's start until it ends or is cancelled; the listener uses it to report
     * onComboEnd once.
     */
    private boolean isInCombo;

    // 可清空图标
    private boolean clearViewVisible = false;//是否允许显示可清空图标
    private Drawable clearDrawable;
    private Rect clearViewDstRect;

    //连按回调
    private ComboListener comboListener;

    public ComboEditText(Context context) {
        super(context);
        init(null);
    }

    public ComboEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ComboEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ComboEditText, 0, 0);
        progressRes = typedArray.getResourceId(R.styleable.ComboEditText_comboProgressBg, R.mipmap.img_giftlj_progressbar);
        progress = BitmapFactory.decodeResource(getResources(), progressRes);
        progressNp = new NinePatch(progress, progress.getNinePatchChunk(), null);
        leftRoundMask = BitmapFactory.decodeResource(getResources(), R.mipmap.img_mask);

        //动画
        during = typedArray.getInteger(R.styleable.ComboEditText_comboDuring, DEFAULT_DURATION);

        // A shared clipping value fills all four sides, then each side attribute overrides it,
        // e.g. clipping=4 with clippingLeft=10 gives left 10 and 4 elsewhere.
        clippingLeft = clippingRight = clippingTop = clippingBottom = typedArray.getInteger(R.styleable.ComboEditText_clipping, DEFAULT_CLIPPING);
        clippingLeft = typedArray.getInteger(R.styleable.ComboEditText_clippingLeft, clippingLeft);
        clippingRight = typedArray.getInteger(R.styleable.ComboEditText_clippingRight, clippingRight);
        clippingTop = typedArray.getInteger(R.styleable.ComboEditText_clippingTop, clippingTop);
        clippingBottom = typedArray.getInteger(R.styleable.ComboEditText_clippingBottom, clippingBottom);
        typedArray.recycle();


        bgDstRect = new Rect();
        bgSrcRect = new Rect(clippingLeft, clippingTop, progress.getWidth() - clippingRight, progress.getHeight() - clippingBottom);

        maskDstRect = new Rect();

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        // Only the animated fraction (0 to 1 over during ms) is used, not the int value.
        animator = ValueAnimator.ofInt(100);
        animator.setDuration(during);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isInCombo = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a cancel, ValueAnimator calls onAnimationCancel and then onAnimationEnd;
                // since cancel already cleared the flag, the listener is told only once.
                if (isInCombo) {
                    comboListener.onComboEnd();
                }

                isInCombo = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                comboListener.onComboEnd();
                isInCombo = false;

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //clear x
        clearViewDstRect = new Rect();
        clearDrawable = getResources().getDrawable(R.drawable.delete_selector);


        animator.addUpdateListener(this);

        setLongClickable(false);

        // Returning false from onCreateActionMode stops the copy/paste selection menu; together
        // with setLongClickable(false) this keeps text selection actions out.
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * 清空文字
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearViewVisible) {
            //得到用户手指抬起时的坐标
            int x = (int) event.getX();
            // Only the x position is checked, so a lift anywhere in the icon's column counts, e.g.
            // with width 600 and a 48px icon, x from 533 to 579.
            boolean isInnerWidth = x > this.clearViewDstRect.left && x < getWidth() - CLEAR_DRAWABLE_MARGIN_RIGHT ? true : false;
            //判断用户是否想清空内容
            if (isInnerWidth) {
                setText("");
            }
        }

        // Called even after clearing so the normal EditText handling of the event still runs.
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        clearViewVisible = visible;
        invalidate();
    }

    public void comboStart() {
        // Restarting a running combo cancels it first, which reports onComboEnd before the new
        // start sets isInCombo again.
        if (animator.isRunning()) {
            animator.cancel();
        }

        animator.start();
    }

    public void comboEnd() {
        // end() jumps to the final fraction and fires onAnimationEnd, so the listener hears
        // onComboEnd and the bar is drawn fully slid away.
        if (animator.isRunning()) {
            animator.end();
        }
    }

    public void comboCancel() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    public boolean isInCombo() {
        return isInCombo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar slides left by width*fraction, e.g. width 400 and fraction 0.25 give the rect
        // (-100,0,300,h); since fraction starts at 1, no bar shows before the first combo.
        int spareRoom = (int) (getWidth() * fraction);
        bgDstRect.set(0 - spareRoom, 0, getWidth() - spareRoom, getHeight());

        progressNp.setPaint(bgPaint);
        progressNp.draw(canvas, bgDstRect);
        // The mask is drawn after the bar so it covers the bar's left end.
        canvas.drawBitmap(leftRoundMask, null, maskDstRect, bgPaint);

        //draw icon
        if (clearViewVisible) {
            clearDrawable.draw(canvas);
        }

        // Text is drawn last, on top of the bar, mask and icon.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bgDstRect.set(0, 0, w, h);

        // Keeps the source's right edge and makes it w wide, e.g. right 300 and w 200 give left
        // 100.
        bgSrcRect.set(bgSrcRect.right - w, 0, bgSrcRect.right, bgSrcRect.bottom);

        // The mask is scaled to the view height with its aspect ratio kept, e.g. a 40x80 mask at
        // h=120 becomes 60x120.
        float scaleRate = h * 1.0f / leftRoundMask.getHeight();
        int maskDstW = (int) (leftRoundMask.getWidth() * scaleRate);
        int maskDstH = (int) (leftRoundMask.getHeight() * scaleRate);
        maskDstRect.set(0, 0, maskDstW, maskDstH);

        // set the bounds of the cancel btn-bg
        int left = w - (clearDrawable.getIntrinsicWidth() + CLEAR_DRAWABLE_MARGIN_RIGHT);
        // The icon sits CLEAR_DRAWABLE_MARGIN_RIGHT from the right and is centered vertically,
        // e.g. w=600, h=120 and a 48x48 icon give (532,36,580,84).
        int top = (h - clearDrawable.getIntrinsicHeight()) / 2;
        int right = left + clearDrawable.getIntrinsicWidth();
        int bottom = top + clearDrawable.getIntrinsicHeight();
        clearViewDstRect.set(left, top, right, bottom);
        clearDrawable.setBounds(clearViewDstRect);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps recycled on detach are decoded again; the NinePatch is rebuilt because it wraps
        // the old bitmap.
        if (progress.isRecycled()) {
            progress = BitmapFactory.decodeResource(getResources(), progressRes);
            progressNp = new NinePatch(progress, progress.getNinePatchChunk(), null);
        }
        if (leftRoundMask.isRecycled()) {
            leftRoundMask = BitmapFactory.decodeResource(getResources(), R.mipmap.img_mask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the view must be attached again before drawing, since onAttachedToWindow
        // restores these bitmaps.
        progress.recycle();
        leftRoundMask.recycle();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame stores the fraction and invalidates, so onDraw moves the bar.
        fraction = animation.getAnimatedFraction();
        invalidate();
    }

    public void setComboListener(ComboListener listener) {
        comboListener = listener;
    }

    public void setDurationWithSecond(int second) {
        // Converts seconds to milliseconds; a negative value makes setDuration throw
        // IllegalArgumentException.
        animator.setDuration(second * 1000);
    }

    /**
     * Receives the end of a combo, whether it ran out, was ended or was cancelled.
     */
    public interface ComboListener {
        void onComboEnd();
    }
}
