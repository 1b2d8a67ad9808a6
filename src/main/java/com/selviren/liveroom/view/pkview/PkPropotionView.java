/*
 * Draws a horizontal two-color bar with a logo marker riding on the boundary between the two
 * colors. Colors and the starting value come from PkPropotionView attributes, and the logo bitmap
 * is decoded once at construction. setProgress stores a new value and invalidates, so onDraw
 * recomputes the split point and the logo position from the current width on every pass.
 */
package com.selviren.liveroom.view.pkview;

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

import com.selviren.liveroom.R;

/**
 * 有进度指示又有总进度的进度条
 */
public class PkPropotionView extends View {


    // 画笔
    private Paint bgPaint;

    //整个进度条背景颜色
    private int bgColor;
    //进度条进度的颜色
    private int progressColor;
    //当前进度
    private int progress;

    // 进度条上logo的图片
    private Bitmap progressLogo;
    //总进度值
    private int totalProgress = 100;


    //当前进度的长度
    private int progressLength;
    //logo宽度
    private int bitmapWidth;
    //logo在进度条上的绘制位置
    private int bitmapLeft;
    private int bitmapRight;

    public PkPropotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init();
    }

    public PkPropotionView(Context context) {
        this(context, null);
    }

    public PkPropotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PkPropotionView, 0, 0);
        // The defaults apply when the attribute is absent from both the XML and the theme.
        bgColor = typedArray.getColor(R.styleable.PkPropotionView_pkbgColor,0xffff426e);
        progressColor = typedArray.getColor(R.styleable.PkPropotionView_pkprogressColor,0xff00b7ee);
        progress = typedArray.getInteger(R.styleable.PkPropotionView_pkprogress,0);
        typedArray.recycle();
    }

    /**
     * 设置当前进度数值
     */
    public void setProgress(int progress) {
        // The value is not clamped here; onDraw scales it against a totalProgress of 100.
        this.progress = progress;
        invalidate();
    }

    private void init() {

        bgPaint = new Paint();

        // Decoded once, and bitmapWidth is cached for centering the logo in onDraw.
        progressLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pk_logo);
        bitmapWidth = progressLogo.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Right edge of the background, which leaves 20px free on the right to match the left edge
        // at x=20.
        int width = getWidth()-20;
        int height = getHeight();

        // The track runs from x=20 to getWidth()-20, so progress is scaled over getWidth()-40 and
        // shifted by 20. With getWidth()=440 and progress 50, 400*50/100+20 = 220.
        progressLength = (getWidth()-40) * progress / totalProgress + 20;

        bitmapLeft = 0;
        bitmapRight = progressLogo.getWidth();

        // The logo is centered on the end of the progress fill; with bitmapWidth 40 and
        // progressLength 220 it spans 200 to 240.
        if(progressLength!=0) {
            bitmapLeft = progressLength - bitmapWidth / 2;
            bitmapRight = progressLength + bitmapWidth / 2;
        }

        //画背景
        bgPaint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(20, 0, width, height), 4, 4, bgPaint);

        //进度条
        bgPaint.setColor(progressColor);
        canvas.drawRoundRect(new RectF(20, 0, progressLength, height), 4, 4, bgPaint);

        //画logo
        Rect src = new Rect(0, 0, bitmapWidth, progressLogo.getHeight());
        // The logo keeps its source width but is stretched to the full view height.
        Rect dst = new Rect(bitmapLeft, 0, bitmapRight, getHeight());
        canvas.drawBitmap(progressLogo, src, dst, bgPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
