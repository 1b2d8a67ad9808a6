/*
 * Draws a horizontal PK bar. A full-width background rectangle is drawn first, then a progress
 * rectangle from the left edge up to the split point, and then a logo bitmap centered on that
 * point. The colors and the starting progress come from XML attributes, and setProgress changes
 * the split and redraws. The logo is decoded once in the constructor and scaled to the view height
 * at each draw.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.pkroom.R;

/**
 * pk比例条
 */

public class PkPropotionView extends View {
    private int bgColor;
    private int progressColor;
    /**
     * This is read as a share of max, which is 100. Values outside 0 to 100 are not clamped, so
     * the split point can land outside the bar.
     */
    private int progress;
    private int max = 100;
    private int progressX; // 指针
    private int logoLeft, logoRight, logoWidth; // 图片x轴起点和终点坐标
    private Paint paint;
    private Bitmap logo;

    public PkPropotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    public PkPropotionView(Context context) {
        this(context, null);
    }

    public PkPropotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // These are attributes from the view's XML. When an attribute is absent, the default in
        // the same call is used, and the TypedArray is recycled once the values are read.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PkPropotionView, 0, 0);
        bgColor = array.getColor(R.styleable.PkPropotionView_pkbgColor, 0xffff426e);
        progressColor = array.getColor(R.styleable.PkPropotionView_pkprogressColor, 0xff00b7ee);
        progress = array.getInteger(R.styleable.PkPropotionView_pkprogress, 0);
        array.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        // The logo is decoded once per view. Its width is cached because onDraw uses it to center
        // the logo on the split point.
        logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pk_logo);
        logoWidth = logo.getWidth();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is inset by 20 px on each side, which also leaves room for half of the logo at
        // either end.
        final int right = getWidth() - 20;
        final int left = 20;
        final int bottom = getHeight();
        int r = right - left;
        // The split point is the progress share of the inner width, moved right by the inset. With
        // a width of 240 and a progress of 30, that gives 200 × 30 / 100 + 20 = 80.
        progressX = r * progress / max + 0 + left;
        logoLeft = 0;
        logoRight = logo.getWidth();
        // With progress at or above 0, the split point is at least 20, so this branch normally
        // runs. Only a progressX of exactly 0 keeps the logo at the view's left edge.
        if (progressX != 0) {
            logoLeft = progressX - logoWidth / 2;
            logoRight = progressX + logoWidth / 2;
        }
        //left背景颜色
        paint.setColor(bgColor);
        //直接画一个矩形，并填充画笔设置的颜色
        canvas.drawRoundRect(new RectF(left, 0, right, bottom), 4, 4, paint);
        //right进度颜色
        paint.setColor(progressColor);
        //直接画一个矩形，并填充画笔设置的颜色
        canvas.drawRoundRect(new RectF(left, 0, progressX, bottom), 4, 4, paint);

        Rect src=new Rect(0,0,logoWidth,logo.getHeight());//整个logo
        // The logo keeps its own width but is stretched to the full view height.
        Rect dst = new Rect(logoLeft, 0, logoRight, getHeight());
        canvas.drawBitmap(logo, src, dst, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
