/*
 * A TextView that, while showPoint is true, paints a filled orange dot near its top-left corner
 * after the text is drawn.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.selterel.tga.R;

public class PointTextView extends TextView {

    boolean showPoint = false;
    Paint paint = new Paint();

    /**
     * postInvalidate only schedules a redraw, so this setter may be called from a non-UI thread.
     */
    public void setmIsShowPoint(boolean pointNew) {
        this.showPoint = pointNew;
        postInvalidate();
    }

    public PointTextView(Context context) {
        super(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            paint.setColor(getResources().getColor(R.color.orange));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // The dot's center is x = r and y = 15dp, with radius r = gap_4dp, so it touches the
            // left edge; at density 3 the center sits 45 px down.
            float y = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            float r = getResources().getDimension(R.dimen.gap_4dp);

            canvas.drawCircle(r, y, r, paint);
        }

    }
}
