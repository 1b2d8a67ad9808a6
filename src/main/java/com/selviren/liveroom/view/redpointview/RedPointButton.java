/*
 * Draws a filled, anti-aliased circle on top of the normal button drawing while the visibility
 * flag is set. The circle's center is an anchor plus the x/y offsets. The anchor is fixed at each
 * size change to (width − 2·radius, radius). The dp setters scale by the density read at
 * construction and pass the result to the pixel setters.
 */
package com.selviren.liveroom.view.redpointview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import com.selviren.liveroom.R;

/**
 *
 * AppCompatButton附带红点
 */

public class RedPointButton extends AppCompatButton implements IRedPointView {

    boolean redPointVisible = false;
    private int colorRes = R.color.red_point_default_color;
    float x = 0f;
    float y = 0f;
    float radius = 10f; // original pixel, default is 10px
    private Paint redPointPaint;

    /**
     * Anchor set in onSizeChanged: width 100 with radius 10 gives left 80 and top 10, so with zero
     * offsets the dot's center is at (80, 10).
     */
    private float left;
    private float top;
    private float density;

    public RedPointButton(Context context) {
        super(context);
        init();
    }

    public RedPointButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedPointButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        redPointPaint = new Paint();
        redPointPaint.setAntiAlias(true);
        redPointPaint.setStyle(Paint.Style.FILL);
        redPointPaint.setColor(getResources().getColor(colorRes));
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPointVisible) {
            canvas.drawCircle(left + x, top + y, radius, redPointPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the radius in effect at this moment, so a later setRadius changes the circle's size
        // but moves the anchor only at the next size change.
        left = w - radius * 2;
        top = radius;
    }

    public void setRedPointVisible(boolean visibility) {
        this.redPointVisible = visibility;
        invalidate();
    }

    public boolean isRedPointVisible() {
        return this.redPointVisible;
    }

    /**
     * Scales by the captured density: with density 2, (5, 3) dp becomes offsets (10, 6) px.
     */
    public void setPositionInDp(int x, int y) {
        setPosition(x * density, y * density);
    }

    public void setRadiusInDp(int radiusInDp) {
        setRadius(radiusInDp * density);
    }

    /**
     * Takes effect on the next redraw; unlike setColor, this does not request one.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setColor(int colorRes) {
        this.colorRes = colorRes;
        redPointPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }
}
