/*
 * An EditText that paints a nine-patch progress bar behind its text, a height-scaled mask image at
 * its left edge, and an optional clear icon at its right. startAnimation runs a ValueAnimator
 * whose animated fraction is stored in progress, and onDraw uses progress to slide the bar out to
 * the left, so the bar empties over the combo duration. When the animator ends or is cancelled,
 * the OnComboListener is notified. Both bitmaps are recycled when the view leaves its window and
 * decoded again when it is attached. Long-press and the text-selection menu are disabled.
 */
package com.selterel.livecore.gift.cutom;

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

import com.selterel.livecore.R;

public class ComboEditText extends AppCompatEditText implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fraction of the bar that has slid off to the left, from 0 to 1. Starting at 1 keeps the bar
     * fully hidden until the first animation runs.
     */
    private float progress = 1;

    private int duration;
    private int clipLeft, clipRight, clipTop, clipBottom;
    private Rect clipRect, drawRect;
    private Bitmap progressBitmap;
    private int progressResId;
    private Paint paint;
    private ValueAnimator animator;
    private OnComboListener listener;
    /**
     * Set when a run starts and cleared once its finish has been reported, so a cancel followed by
     * an end reports only once.
     */
    private boolean animating;

    private Bitmap maskBitmap;
    private Rect maskRect;

    private Rect clearIconBounds;
    private Drawable clearIcon;
    private boolean clearIconVisible = false;


    public ComboEditText(Context context) {
        super(context);
        initAttributes(null);
    }

    public ComboEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ComboEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private NinePatch ninePatch;

    private void initAttributes(AttributeSet attrs) {
        // The single-argument constructor passes null attrs, and then every attribute below takes
        // its default value.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ComboEditText, 0, 0);
        progressResId = a.getResourceId(R.styleable.ComboEditText_comboProgressBg, R.drawable.img_giftlj_progressbar);
        progressBitmap = BitmapFactory.decodeResource(getResources(), progressResId);
        // The decoded bitmap's nine-patch chunk lets the bar stretch to any view width without
        // distorting its edges.
        ninePatch = new NinePatch(progressBitmap, progressBitmap.getNinePatchChunk(), null);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_mask);

        duration = a.getInteger(R.styleable.ComboEditText_comboDuring, 1000);
        // A per-side value read below replaces this shared value for its side only.
        clipRight = clipLeft = clipBottom = clipTop = clipLeft = a.getInteger(R.styleable.ComboEditText_clipping, 0);
        clipLeft = a.getInteger(R.styleable.ComboEditText_clippingLeft, clipLeft);
        clipRight = a.getInteger(R.styleable.ComboEditText_clippingRight, clipRight);
        clipTop = a.getInteger(R.styleable.ComboEditText_clippingTop, clipTop);
        clipBottom = a.getInteger(R.styleable.ComboEditText_clippingBottom, clipBottom);
        a.recycle();


        drawRect = new Rect();
        clipRect = new Rect(clipLeft, clipTop, progressBitmap.getWidth() - clipRight, progressBitmap.getHeight() - clipBottom);
        maskRect = new Rect();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Animates from 0 to 100, but only the fraction is used, in onAnimationUpdate.
        animator = ValueAnimator.ofInt(100);
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel calls onAnimationCancel and then onAnimationEnd. The cancel
                // handler has already cleared animating, so this handler skips the second
                // notification.
                if (listener != null && animating) {
                    listener.onComboFinished();
                    animating = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onComboFinished();
                }
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        clearIconBounds = new Rect();
        // Its bounds are set in onSizeChanged, so it is not drawn correctly before the first
        // layout.
        clearIcon = getResources().getDrawable(R.drawable.delete_selector);



        animator.addUpdateListener(this);

        //禁止长按显示对话框
        setLongClickable(false);

        //禁止选择文字的菜单弹出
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger-up with the icon showing is checked, and only horizontally. With width 300
        // and a 40 px icon, left is 240 and right is 280, so a release at x=250 clears the text at
        // any height. The event still reaches super so that normal focus and cursor handling run.
        if (event.getAction() == MotionEvent.ACTION_UP && clearIconVisible) {
            boolean hit = false;
            int x = (int) event.getX();
            int buffer = 20;
            int left = clearIconBounds.left;
            int right = getWidth() - buffer;
            if (x > left && x < right) {
                hit = true;
            }
            if (hit) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }



    public void setClearIconVisible(boolean show){
        clearIconVisible = show;
        invalidate();
    }

    public void startAnimation() {
        // Restarting cancels the current run first, which notifies the listener before the new run
        // starts from a full bar.
        if (animator.isRunning())
            animator.cancel();
        animator.start();
    }

    public void stopAnimation() {
        // end() jumps to the final fraction 1, which hides the bar, and fires onAnimationEnd, so
        // the listener hears of an early stop as well.
        if (animator.isRunning())
            animator.end();
    }

    public void setDurationWithSecond(int second) {
        // Takes seconds, so 3 becomes 3000 ms. It affects the next start, not a run already in
        // progress.
        animator.setDuration(second * 1000);
    }

    public void setComboListener(OnComboListener comboListener) {
        listener = comboListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Offset grows with progress. With width 400 and progress 0.5, the bar spans -200 to 200,
        // so only the left half of the view is covered. At progress 1 it spans -400 to 0 and is
        // invisible.
        int offsets = (int) ((getWidth()) * progress);

        drawRect.set( 0 -offsets, 0, getWidth() - offsets, getHeight());

        ninePatch.setPaint(paint);

        ninePatch.draw(canvas, drawRect);

        canvas.drawBitmap(maskBitmap, null, maskRect, paint);

        if (clearIconVisible) {
            clearIcon.draw(canvas);
        }

        // super draws last, so the text and cursor sit on top of the bar, the mask and the icon.
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawRect.set(0, 0, w, h);
        clipRect.set(clipRect.right - w, 0, clipRect.right, clipRect.bottom);

        // The mask keeps its aspect ratio at the view's height. For example, a 20x40 mask in an 80
        // px tall view scales by 2 and is drawn at 40x80 from the left edge.
        float maskHeightScale = h * 1.0f / maskBitmap.getHeight();
        int maskDrawWidth = (int) (maskBitmap.getWidth() * maskHeightScale);
        int maskDrawHeight = (int) (maskBitmap.getHeight() * maskHeightScale);
        maskRect.set(0, 0, maskDrawWidth, maskDrawHeight);
        int buffer = 20;

        // The icon sits 20 px in from the right edge and is centered vertically. onTouchEvent uses
        // these same bounds for hit testing.
        int left = w - clearIcon.getIntrinsicWidth() - buffer;
        int top = (h- clearIcon.getIntrinsicHeight()) / 2 ;
        int right = left + clearIcon.getIntrinsicWidth();
        int bottom = top + clearIcon.getIntrinsicHeight();

        clearIconBounds.set(left, top, right, bottom);

        clearIcon.setBounds(clearIconBounds);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles both bitmaps, so a view that is detached and then shown
        // again must decode them anew before onDraw uses them.
        if (progressBitmap.isRecycled()) {
            progressBitmap = BitmapFactory.decodeResource(getResources(), progressResId);
            ninePatch = new NinePatch(progressBitmap, progressBitmap.getNinePatchChunk(), null);
        }
        if (maskBitmap.isRecycled()) {
            maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_mask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressBitmap.recycle();
        maskBitmap.recycle();

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction, not the animated int, drives the bar, which makes the drawing independent
        // of the value range.
        progress = animation.getAnimatedFraction();
        invalidate();
    }

    public interface OnComboListener {
        /**
         * Called once per run, whether the run completes, is stopped early or is restarted.
         */
        void onComboFinished();
    }
}
