/*
 * Draws a progress bar as a rounded fill inside a rounded clip of the whole view. setProgress
 * stores a percentage and setProgressColor swaps the fill colour, and both call invalidate so
 * onDraw repaints from the stored values.
 */
package com.selterel.answerroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private int progress;
    private Paint paint;
    /**
     * Eight radii in the pairs Path.addRoundRect expects: x then y for top-left, top-right,
     * bottom-right and bottom-left.
     */
    private float[] corners = {0, 0, 0, 0, 0, 0, 0, 0};
    float radius;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setCorners(float tr, float tw, float br, float bw) {
        corners[0] = tr;
        corners[1] = tr;
        corners[2] = tw;
        corners[3] = tw;
        corners[4] = br;
        corners[5] = br;
        corners[6] = bw;
        corners[7] = bw;
    }

    private void initView() {
        radius = dpToPx(getContext(), 35.f); // 设置进度条圆角弧度
        setCorners(radius, radius, radius, radius);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFDC57"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 设置背景色为透明
        setBackgroundColor(Color.parseColor("#00ECEDF0"));

        // 进度长度
        int drawWidth = (int) (progress * (getWidth() / 100.f));
        // 裁切圆角
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), corners, Path.Direction.CW);
        canvas.clipPath(path);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starting at -200 pushes the fill's left rounded end outside the clip, so the left edge
        // follows the clip outline and only the right end shows the fill's own rounding.
        RectF mRect = new RectF(-200, 0, drawWidth, getHeight());// 设置个新的长方形
        canvas.drawRoundRect(mRect, radius, radius, paint);//第二个参数是x半径，第三个参数是y半径
        super.onDraw(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(boolean isLight) {
        if(isLight){
            paint.setColor(Color.parseColor("#FFDC57"));
        }else{
            paint.setColor(Color.parseColor("#E9E9ED"));
        }
        invalidate();
    }

    // 把dp转换为px
    public static float dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 biases the value for rounding when cast to int: 35 dp at density 2 gives
        // 70.5.
        return dpValue * density + 0.5f;
    }
}
