/*
 * Draws a button as a rounded rectangle with a centred label and morphs it into a spinning loading
 * arc. onSizeChanged records the size and builds the animators from it, so start must follow the
 * first size change. start runs the shrink-and-fade animator and the corner-radius animator
 * together, then the endless rotation. Each update writes a field (offsetX, radius, angle) and
 * invalidates, and onDraw reads those fields. reset and resetState put the fields back to the
 * resting look; only reset also cancels the running set.
 */
package com.selterel.widget.submit_button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.selterel.widget.R;

public class SubmitButton extends View {
    private int width;
    private int height;

    /**
     * Inset applied to each side at the end of the shrink, half of width minus height, so the
     * final shape is as wide as it is tall.
     */
    private float maxOffset;
    private float offsetX;

    private Paint fillPaint;

    private int backgroundColor;
    private int textColor;
    private RectF rect;
    private String text = "登录";
    private long radiusDuration = 500L;
    private long alphaDuration = 500L;
    private float radius = 10;
    private ValueAnimator radiusAnimator;
    private ValueAnimator alphaAnimator;
    private ValueAnimator rotateAnimator;
    private int angle = 0;
    private Paint strokePaint;

    private float textSize = 60;
    private Paint textPaint;
    /**
     * Becomes true when the rotation starts; only then is the arc drawn.
     */
    private boolean loading = false;
    private AnimatorSet animatorSet;

    public SubmitButton(Context context) {
        this(context, null);
    }


    public SubmitButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs);

    }

    private void drawLoadingArc(Canvas canvas) {
        if (loading) {
            // The arc box spans the middle sixth of the width and leaves a seventh of the height
            // above and below; 600x120 gives 250..350 by 17..103.
            RectF rectF = new RectF(getWidth() * 5 / 12, getHeight() / 7, getWidth() * 7 / 12, getHeight() - getHeight() / 7);
            // Sweeps 270 degrees from the animated start angle, leaving a gap that makes the
            // rotation visible.
            canvas.drawArc(rectF, angle, 270, false, strokePaint);
        }
    }

    private void drawButtonBackground(Canvas canvas) {

        rect.left = offsetX;
        rect.top = 0;
        rect.right = width - offsetX;
        rect.bottom = height;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.submit_botton);
        if (attributes != null) {

            backgroundColor = attributes.getColor(R.styleable.submit_botton_button_background, Color.WHITE);
            textColor = attributes.getColor(R.styleable.submit_botton_button_textColor, Color.WHITE);
            String attrText = attributes.getString(R.styleable.submit_botton_button_text);
            // keep the default label when the attribute is not set
            if (attrText != null) {
                text = attrText;
            }
            // getInt reads the radius as a whole number; the default 0 replaces the field's
            // initial 10.
            radius = attributes.getInt(R.styleable.submit_botton_button_radius, 0);
            attributes.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.white));
        strokePaint.setStrokeWidth(4);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTextSize(2);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        rect = new RectF();
    }

    private void drawCenteredText(Canvas canvas, Paint textPaint, float x, float y, String text) {

        float textWidth = textPaint.measureText(text);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = Math.abs(metrics.descent - metrics.ascent);

        // The baseline is moved so the ascent-to-descent box is centred on y, and x is shifted
        // left by half the measured width.
        canvas.drawText(text, x - textWidth / 2, y + textHeight / 2 - metrics.descent, textPaint);
    }

    private void createAlphaAnimator() {
        // Like the radius animator, it is built only on the first call; later size changes keep
        // the range from the first size.
        if (alphaAnimator == null) {

            alphaAnimator = new ValueAnimator();

            // Animates offsetX from 0 to maxOffset, so maxOffset must already be set by
            // onSizeChanged.
            alphaAnimator = ValueAnimator.ofFloat(0, maxOffset);
            alphaAnimator.setDuration(alphaDuration);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offsetX = (Float) animation.getAnimatedValue();
                    // Fades the text in step with the shrink: halfway, at 120 of 240, gives alpha
                    // 127.
                    float alpha = (255 - (offsetX / maxOffset) * 255);
                    textPaint.setAlpha((int) alpha);

                    postInvalidate();

                }
            });

        }
    }

    private void createRadiusAnimator() {
        if (radiusAnimator == null) {
            // Starts from whatever radius holds now and ends at half the height, which rounds the
            // ends of the narrowed shape.
            radiusAnimator = ValueAnimator.ofFloat(radius, height / 2);
            radiusAnimator.setDuration(radiusDuration);
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (float) animation.getAnimatedValue();
                    postInvalidate();

                }
            });

        }
    }

    private void createRotateAnimator() {

        // Rebuilt on every size change; 0..1080 over 2000 ms, linear and repeated without end, is
        // three turns every two seconds.
        rotateAnimator = ValueAnimator.ofInt(0, 1080);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (int) animation.getAnimatedValue();
                postInvalidate();


            }
        });

        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // Arc drawing is switched on here, so the arc appears only once both earlier
                // animators have finished.
                loading = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }


    public void reset() {
        loading = false;
        offsetX = 0;
        radius = 10;
        textPaint.setAlpha(255);

        if (animatorSet != null) {
            // Cancelling stops the endless rotation; resetState does not, so after resetState
            // angle keeps updating while the arc stays hidden.
            animatorSet.cancel();
        }
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawButtonBackground(canvas);
        drawCenteredText(canvas, textPaint, width / 2, height / 2, text);
        drawLoadingArc(canvas);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        // Example: 600x120 gives 240, so the shrunk shape is 120 wide, a square that the radius
        // animation rounds into a circle.
        maxOffset = (w - h) / 2;

        createRadiusAnimator();
        createAlphaAnimator();
        createRotateAnimator();

    }


    public void start() {

        animatorSet = new AnimatorSet();
        // Each Builder call refers to the played animator: rotation waits for both the radius and
        // alpha animators, and those two run at the same time.
        animatorSet.play(rotateAnimator).after(radiusAnimator).after(alphaAnimator);
        animatorSet.start();

    }

    public void resetState() {
        loading = false;
        offsetX = 0;
        radius = 10;
        textPaint.setAlpha(255);

        postInvalidate();
    }


    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

}
