/*
 * Draws text with an outline using a second TextView that is never attached and is built from the
 * same attributes. Its paint is set to stroke in strokeColor. Each measure, layout and draw pass
 * is repeated on that view, and the outline is drawn first onto this view's canvas with the normal
 * text drawn over it. Text and compound drawables are copied across whenever they differ.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterel.tga.R;

public class StrokeTextView extends TextView {
    /**
     * Defaults to 2 pixels when attribute index 1 is absent; the color defaults to the border_text
     * resource.
     */
    private int strokeWidth;
    private int strokeColor;
    private TextView strokeView = null;

    public StrokeTextView(Context context) {
        super(context);
        readAttributes(context, null);
        strokeView = new TextView(context);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // Built from the same attributes so that text size and font match this view; applyStroke
        // then turns its paint into an outline.
        strokeView = new TextView(context, attrs);
        applyStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        strokeView = new TextView(context, attrs, defStyleAttr);
        applyStroke();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.coreviews_StrokeTextView);
        strokeWidth = attributes.getDimensionPixelSize(1, 2);
        strokeColor = attributes.getColor(0,
                getResources().getColor(R.color.border_text));
        attributes.recycle();
    }

    public void applyStroke() {
        TextPaint tp = strokeView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied only when applyStroke runs, so a later setGravity on this view does
        // not reach the outline.
        strokeView.setGravity(getGravity());
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final CharSequence strokeText = strokeView.getText();
        final CharSequence text = this.getText();
        // Resyncs when the text differs or any of the four compound drawables differs by
        // reference; postInvalidate schedules a redraw with the updated outline.
        if (strokeText == null || !(strokeText.equals(text)) ||
                getCompoundDrawables()[0] != strokeView.getCompoundDrawables()[0] ||
                getCompoundDrawables()[1] != strokeView.getCompoundDrawables()[1] ||
                getCompoundDrawables()[2] != strokeView.getCompoundDrawables()[2] ||
                getCompoundDrawables()[3] != strokeView.getCompoundDrawables()[3]) {
            strokeView.setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    getCompoundDrawables()[2], getCompoundDrawables()[3]);
            strokeView.setText(this.getText());
            strokeView.invalidate();
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs so the outline's size matches the text it surrounds.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the outline view the same bounds, and so the same width and height, as this view.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final CharSequence text = this.getText();
        if (text == null || !(text.equals(strokeView.getText()))) {
            strokeView.setText(this.getText());
            strokeView.invalidate();
        }
        // The outline is drawn before super.onDraw, so the filled text covers its inner half.
        strokeView.draw(canvas);
        // 再去绘制内容
        super.onDraw(canvas);
    }
}
