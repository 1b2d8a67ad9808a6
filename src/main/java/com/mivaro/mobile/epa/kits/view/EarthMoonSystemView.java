/*
 * Draws a circular progress gauge: an inner ring of maxSplitNumber arc segments with small gaps,
 * an outer orbit arc, and a moon dot at the point the progress has reached. Sizes and colours come
 * from EpaKitEarthMoonSystem attributes. Radii left at zero or too large are computed from the
 * view size on the first measure pass that yields a non-zero size. Progress runs on a 0 to 100
 * scale and is capped at maxProgress, so setMaxProgress must run before the animation runnable.
 * That runnable steps currentProgress from 0 up to maxProgress, and setCurrentProgress ignores
 * calls while it runs.
 */
package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.R;

/**
 * 银豆进度view自定义控件
 **/
public class EarthMoonSystemView extends View {
    /*****地球属性信息*********/
    //地球半径，地球表面半径==可根据地球半径大小动态计算
    private float earthRadius;
    //地球椭圆
    private RectF earthRect;
    //地球表面厚度
    private float earthSurfaceThickness;
    //地球表面背景色
    private int earthBgColor;
    //银豆进度地球半径颜色
    private int earthProgressColor;
    /*****月亮属性信息********/
    //月亮半径
    private float moonRadius;
    //月亮背景色
    private int moonColor;
    /*****轨道属性信息********/
    //轨道半径
    private float orbitRadius;
    //轨道厚度
    private float orbitThickness;
    //轨道椭圆
    private RectF orbitRect;
    //银豆进度轨道背景色
    private int orbitBgColor;
    //银豆进度轨道颜色
    private int orbitProgressColor;

    //银豆进度最大角度
    private int maxAngle;
    //银豆进度分段数
    private int maxSplitNumber;
    //分段分割线角度（相邻两个地球扇形区域之间的角度）
    private float splitLineAngle;

    //顶点为起始扫描点
    private float startAngle;
    private float endAngle;
    //每段地球扇形区域的角度
    private float splitAngle;

    private Paint surfacePaint;
    private Paint orbitPaint;
    private Paint moonPaint;

    private int viewWidth;
    private int viewHeight;
    private float centerX;
    private float centerY;

    /**
     * Upper bound for currentProgress, on the same 0 to 100 scale that onDraw uses.
     */
    private float maxProgress;
    private float currentProgress = 0F;

    /**
     * True while animationRunnable runs; setCurrentProgress returns early then.
     */
    private boolean animating;
    private int partAnimTime;
    /**
     * Number of segments that maxProgress covers, set by setMaxProgress.
     */
    private int progressSplitCount;
    private int animDuration;

    /**
     * Each step adds progressSplitCount/maxSplitNumber to currentProgress and sleeps partAnimTime
     * ms, so the steps together take about animDuration. Example: maxProgress 50 with 100 segments
     * gives progressSplitCount 50 and a step of 0.5; with animDuration 1000 the sleep is
     * round(1000 * 0.5 / 50) = 10 ms over 100 steps. Thread.sleep blocks the running thread, and
     * postInvalidate requests the redraw from any thread.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            animating = true;
            try {
                currentProgress = 0F;
                float partProgress = (float) progressSplitCount / maxSplitNumber;
                partAnimTime = Math.round(animDuration * partProgress / maxProgress);
                // A step of 0 (progressSplitCount 0) would never advance, so the loop is then
                // skipped.
                while (partProgress > 0 && currentProgress < maxProgress) {
                    postInvalidate();
                    Thread.sleep(partAnimTime);
                    currentProgress += partProgress;
                }
            } catch (Exception ex) {

            }
            // Reached after the loop or after any caught exception, such as an interrupt during
            // sleep. animating is cleared first because setCurrentProgress ignores calls while it
            // is true, and the view then settles exactly on maxProgress.
            animating = false;
            setCurrentProgress(maxProgress);
        }
    };

    public EarthMoonSystemView(Context context) {
        this(context, null);
    }

    public EarthMoonSystemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarthMoonSystemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 读取和初始化属性配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EpaKitEarthMoonSystem);
        // Diameters are halved to radii; 0 leaves the radius for updateGeometry to compute.
        earthRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_earthDiameter, 0)/2.0F;
        orbitRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_orbitDiameter, 0)/2.0F;
        // The moon default is 6dp across, which is a 3dp radius.
        moonRadius = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_moonDiameter, dpToPx(6))/2.0F;

        earthSurfaceThickness = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceThickness,dpToPx(20));
        // The fallback 2 is in raw pixels, not dp.
        orbitThickness = typedArray.getDimensionPixelOffset(R.styleable.EpaKitEarthMoonSystem_epakit_orbitThickness, 2);
        earthBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceBgColor, 0xFF5DCBF0);
        earthProgressColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_earthSurfaceProgressBgColor, 0xFFFED066);
        orbitBgColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_orbitBgColor, 0xFF5DCBF0);
        orbitProgressColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_orbitProgressBgColor, 0xFFFED066);
        moonColor = typedArray.getColor(R.styleable.EpaKitEarthMoonSystem_epakit_moonBgColor, 0xFFFED066);

        maxAngle = typedArray.getInteger(R.styleable.EpaKitEarthMoonSystem_epakit_maxAngle, 360);
        maxSplitNumber = typedArray.getInteger(R.styleable.EpaKitEarthMoonSystem_epakit_maxSplitNumber, 100);
        // Gap in degrees between neighbouring segments.
        splitLineAngle = typedArray.getFloat(R.styleable.EpaKitEarthMoonSystem_epakit_splitLineAngle, 0.3F);

        // 初始化Paint
        initPaints();
        typedArray.recycle();
    }

    /**
     * DP转成 PX
     */
    private int dpToPx(int dipValue) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // applyDimension scales by screen density, e.g. 20dp at density 2 gives 40px; the int cast
        // truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * 重新计算地球银豆扫描区域和开始角度
     */
    public void setMaxAngle(int angle) {
        if (angle >= 0 && angle <= 360) {
            maxAngle = angle;
        } else {
            maxAngle = 360;
        }
        // Canvas angles run clockwise from 3 o'clock, so -90 is the top and the sweep is centred
        // on it. Example: maxAngle 240 gives startAngle -210 and endAngle 30, while 360 gives
        // -270, which is the bottom.
        startAngle = -90.0F - (maxAngle / 2.0F);
        endAngle = -90.0F + (maxAngle / 2.0F);
    }

    /**
     * 重新计算地球银豆扫描区域每段银豆区域角度
     */
    public void setMaxSplitNumber(int number) {
        maxSplitNumber = number;
        // Segment width is the sweep minus the number-1 gaps, shared evenly, so number must be
        // positive. Example: 360 degrees, 100 segments and 0.3 gaps give (360 - 29.7) / 100 =
        // 3.303.
        splitAngle = (maxAngle - ((number - 1) * splitLineAngle)) / number;
    }

    /**
     * 设置银豆最大进度值
     */
    public void setMaxProgress(float progress) {
        maxProgress = progress;
        // Segments covered by the maximum, e.g. 45 with 12 segments gives round(5.4) = 5.
        progressSplitCount = Math.round((progress / 100) * maxSplitNumber);
    }

    /**
     * 初始化三个Paint，绘画专用
     */
    public void initPaints() {
        surfacePaint = new Paint();
        surfacePaint.setColor(earthBgColor);
        surfacePaint.setStyle(Paint.Style.STROKE);
        surfacePaint.setStrokeWidth(earthSurfaceThickness);
        surfacePaint.setAntiAlias(true);

        orbitPaint = new Paint();
        orbitPaint.setColor(orbitBgColor);
        orbitPaint.setStyle(Paint.Style.STROKE);
        orbitPaint.setStrokeWidth(orbitThickness);
        orbitPaint.setAntiAlias(true);

        moonPaint = new Paint();
        moonPaint.setColor(moonColor);
        moonPaint.setStyle(Paint.Style.FILL);
        moonPaint.setStrokeWidth(1F);
        moonPaint.setAntiAlias(true);

        // The sweep is set before the segment count because splitAngle is derived from maxAngle;
        // any call to initPaints repeats both.
        setMaxAngle(maxAngle);
        setMaxSplitNumber(maxSplitNumber);
        // Reset on each call; the animation runnable recomputes it from animDuration.
        this.partAnimTime = 200;
    }

    /**
     * 设置进度分，每一段进度的绘画时间
     */
    public void setPartAnimTime(int partAnimTime) {
        this.partAnimTime = partAnimTime;
    }

    /**
     * wrap_content支持逻辑
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        // Geometry is computed once, when both sizes are first non-zero; later measure passes keep
        // it even if the size changes.
        if (viewWidth == 0 || viewHeight == 0) {
            // Exact layout sizes are used as given, in pixels; MATCH_PARENT and WRAP_CONTENT fall
            // back to the measured size.
            viewWidth = getLayoutParams().width;
            viewHeight = getLayoutParams().height;
            if (viewWidth == ViewGroup.LayoutParams.MATCH_PARENT || viewWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewWidth = getMeasuredWidth();
            }
            if (viewHeight == ViewGroup.LayoutParams.MATCH_PARENT || viewHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                viewHeight = getMeasuredHeight();
            }
            updateGeometry();
        }
    }

    /**
     * Determines the width of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        //AT_MOST：The child can be as large as it wants up to the specified size.
        //EXACTLY：The parent has determined an exact size for the child. The child is going to be given those bounds regardless of how big it wants to be.
        //UNSPECIFIED：The parent has not imposed any constraint on the child. It can be whatever size it wants.
        if (specMode != MeasureSpec.EXACTLY) {
            // The wrap size fits the orbit plus the moon, and the cast truncates before doubling.
            // Example: orbit 100.5 and moon 3 give (int)103.5 * 2 + 1 = 207, which AT_MOST then
            // caps at the spec size.
            result = (int)(orbitRadius + moonRadius)*2+1;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * Determines the height of this view
     *
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        //AT_MOST：The child can be as large as it wants up to the specified size.
        //EXACTLY：The parent has determined an exact size for the child. The child is going to be given those bounds regardless of how big it wants to be.
        //UNSPECIFIED：The parent has not imposed any constraint on the child. It can be whatever size it wants.
        if (specMode != MeasureSpec.EXACTLY) {
            // Same rule as measureWidth, so an unconstrained view comes out square.
            result = (int)(orbitRadius +moonRadius)*2+1;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * 重新计算地球/轨道/月亮尺寸信息
     */
    private void updateGeometry() {
        centerX = viewWidth / 2f;
        centerY = viewHeight / 2f;

        float basicRadius;
        // The smaller half-dimension is used so the circle fits both ways.
        if (centerX > centerY) {
            basicRadius = centerY;
        } else {
            basicRadius = centerX;
        }

        //轨道半径未设置或过大时重新计算
        if (orbitRadius <= 0 || orbitRadius > (basicRadius - moonRadius)) {
            orbitRadius = basicRadius - moonRadius;
        }
        orbitRect = new RectF(
                centerX - orbitRadius,
                centerY - orbitRadius,
                centerX + orbitRadius,
                centerY + orbitRadius);

        //地球表面半径未设置或过大时重新计算
        if (earthRadius <= 0 || earthRadius > (orbitRadius - moonRadius - earthSurfaceThickness)) {
            earthRadius = orbitRadius - moonRadius - earthSurfaceThickness;
        }
        earthRect = new RectF(
                centerX - earthRadius,
                centerY - earthRadius,
                centerX + earthRadius,
                centerY + earthRadius);
    }

    /**
     * 重新绘画场景
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘画进度分数地球
        int currentCount = Math.round((currentProgress / 100F) * (float) maxSplitNumber);
        float startAngleTmp = startAngle;
        for (int i = 0; i < maxSplitNumber; i++) {
            surfacePaint.setColor(earthBgColor);
            if (i < currentCount) {
                surfacePaint.setColor(earthProgressColor);
            }
            canvas.drawArc(earthRect, startAngleTmp, splitAngle, false, surfacePaint);
            // Each step moves past a segment and the gap after it.
            startAngleTmp += (splitAngle + splitLineAngle);
        }

        //为进度段，轨道绘画进度颜色，否则为底色
        float progressAngle = 0F;
        if (currentCount <= 0) {
            orbitPaint.setColor(orbitBgColor);
            canvas.drawArc(orbitRect, startAngle, maxAngle, false, orbitPaint);
        } else if (currentCount >= maxSplitNumber) {
            progressAngle = (float) maxAngle;
            orbitPaint.setColor(orbitProgressColor);
            canvas.drawArc(orbitRect, startAngle, maxAngle, false, orbitPaint);
        } else {
            // Ends at the last coloured segment, without its trailing gap. Example: 45 segments of
            // 3.303 with 0.3 gaps give 45 * 3.603 - 0.3 = 161.835 degrees.
            progressAngle = ((float) currentCount * (splitAngle + splitLineAngle)) - splitLineAngle;

            //绘画轨道颜色
            orbitPaint.setColor(orbitProgressColor);
            canvas.drawArc(orbitRect, startAngle, progressAngle, false, orbitPaint);

            //绘画轨道底色
            orbitPaint.setColor(orbitBgColor);
            canvas.drawArc(orbitRect, startAngle + progressAngle, (float) maxAngle - progressAngle, false, orbitPaint);
        }

        //计算月亮中心点的X，Y坐标
        float moonCenterX = 0, moonCenterY = 0;
        // Each branch reduces moveAngle into one quadrant, and all of them give centerX +
        // r*cos(moveAngle) and centerY + r*sin(moveAngle) with y pointing down. Example:
        // startAngle -270 with no progress falls in the last branch as -270 + 360 = 90 degrees,
        // putting the moon straight below the centre.
        float moveAngle = startAngle + progressAngle;
        double moveAngleArc = Math.PI;
        if (moveAngle <= 0 && moveAngle > -90) {
            moveAngleArc = Math.PI * ((0 - moveAngle) / 180F);
            moonCenterX = centerX + (float) (orbitRadius * Math.cos(moveAngleArc));
            moonCenterY = centerY - (float) (orbitRadius * Math.sin(moveAngleArc));
        } else if (moveAngle <= -90 && moveAngle > -180) {
            moveAngleArc = Math.PI * ((180 + moveAngle) / 180F);
            moonCenterX = centerX - (float) (orbitRadius * Math.cos(moveAngleArc));
            moonCenterY = centerY - (float) (orbitRadius * Math.sin(moveAngleArc));
        } else if (moveAngle <= -180 && moveAngle > -270) {
            moveAngleArc = Math.PI * ((-180 - moveAngle) / 180F);
            moonCenterX = centerX - (float) (orbitRadius * Math.cos(moveAngleArc));
            moonCenterY = centerY + (float) (orbitRadius * Math.sin(moveAngleArc));
        } else {
            if (moveAngle > 0) {
                moveAngleArc = ((moveAngle / 180F) * Math.PI);
            } else {
                moveAngleArc = (((moveAngle + 360) / 180F) * Math.PI);
            }
            moonCenterX = centerX + (float) (orbitRadius * Math.cos(moveAngleArc));
            moonCenterY = centerY + (float) (orbitRadius * Math.sin(moveAngleArc));
        }
        canvas.drawCircle(moonCenterX, moonCenterY, moonRadius, moonPaint);
    }

    /**
     * 设置当前银豆进度
     */
    public synchronized void setCurrentProgress(float currentProgress) {
        // Calls during the animation are dropped. Values above maxProgress are capped, while
        // values below 0 pass through.
        if (animating) {
            return;
        }
        if (currentProgress > maxProgress) {
            this.currentProgress = maxProgress;
        } else {
            this.currentProgress = currentProgress;
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

}
