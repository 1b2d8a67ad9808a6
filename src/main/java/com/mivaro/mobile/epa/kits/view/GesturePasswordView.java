package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.BitmapUtils;
import com.mivaro.mobile.epa.kits.utils.HitUtils;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.utils.MathUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @title 手势密码.
 */
public class GesturePasswordView extends View {

    private boolean touching = false;	// 是否正在触摸屏幕

    private PatternPoint[][] cells = new PatternPoint[3][3];	// 按钮对象集

    private float viewHeight = 0;
    private float viewWidth;

    private boolean initialized = false;	// 是否已经初始化

    private boolean anyLengthAllowed = false;	// 是否允许自由连接

    private boolean inputEnabled = false;	// 是否允许手势输入

    private float cellRadius = 0;	// 按钮半径

    private int lineAlpha = 100;// 手势轨迹不透明度

    private Matrix matrix = new Matrix();// 矩阵

    private List<PatternPoint> selectedCells = new ArrayList<PatternPoint>(); //已选中的数组

    private PatternPoint currentPoint;			// 当前触摸点

    private float touchX;			// 触摸x

    private float touchY;			// 触摸y

    private boolean drawingLine = false;		// 是否正在画线

    private Bitmap normalBitmap;			// 通常未选中图片
    private Bitmap selectedBitmap;	 		// 已选中图片
    private Bitmap errorBitmap; 			// 输入错误提示图片
    private Bitmap lineBitmap;     
    private Bitmap errorLineBitmap;

    private TimerTask clearTask = null;

    private Timer timer = new Timer();

    /**
     * ﻿当前操作 行列
     */
    private int currentRow, currentCol;
    /**
     * ﻿前次 操作 行列
     */
    private int previousRow, previousCol;

    private OnCompleteListener completeListener;	// 监听完成事件

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

    private boolean vibrateEnabled=false;

    private boolean showTrack;
    
    /**
     * 构造器一
     *
     * @param context 上下文
     */
    public GesturePasswordView(Context context) {
        super(context);
    }

    /**
     * 构造器二
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public GesturePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造器三
     *
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 默认属性样式
     */
    public GesturePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清除密码
     */
    public void clearPassword() {
        clearPasswordDelayed(100);
    }

    /**
     * 延迟清除密码
     *
     * @param delayMillis 延迟时长
     */
    public void clearPasswordDelayed(long delayMillis) {
        if (delayMillis > 1) {
            if (clearTask != null) {
                clearTask.cancel();
                KitsLog.debug("task", "clearPassword cancel()");
            }

            lineAlpha = 130;

            postInvalidate();
            clearTask = new TimerTask() {

                @Override
                public void run() {
                    resetPattern();
                    postInvalidate();
                }
            };
            KitsLog.debug("task", "clearPassword schedule(" + delayMillis + ")");
            timer.schedule(clearTask, delayMillis);
        } else {
            resetPattern();
            postInvalidate();
        }
    }

    /**
     * 禁止输入
     */
    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * 开启输入
     */
    public void enableInput() {
        inputEnabled = true;
    }

    /**
     * 求连线所呈角度
     *
     * @param a 坐标点A
     * @param b 坐标点B
     * @return 返回角度值
     */
    public float angleBetween(PatternPoint a, PatternPoint b) {
        float deltaX = a.x;
        float deltaY = a.y;
        float deltaX2 = b.x;
        float deltaY2 = b.y;
        if (deltaX2 == deltaX) {
            if (deltaY2 > deltaY) {
                return 90.0f;
            }
            if (deltaY2 < deltaY) {
                return 270.0f;
            }
        } else if (deltaY2 == deltaY) {
            if (deltaX2 > deltaX) {
                return 0.0f;
            }
            if (deltaX2 < deltaX) {
                return 180.0f;
            }
        } else if (deltaX2 > deltaX) {
            if (deltaY2 > deltaY) {
                float angle = distance(Math.abs(deltaY2 - deltaY),
                        Math.abs(deltaX2 - deltaX));
                return 0.0f + angle;
            } else if (deltaY2 < deltaY) {
                float angle = distance(Math.abs(deltaY2 - deltaY),
                        Math.abs(deltaX2 - deltaX));
                return 360.0f - angle;
            }
        } else if (deltaX2 < deltaX) {
            if (deltaY2 > deltaY) {
                float angle = distance(Math.abs(deltaX2 - deltaX),
                        Math.abs(deltaY2 - deltaY));
                return 90.0f + angle;
            } else if (deltaY2 < deltaY) {
                float angle = distance(Math.abs(deltaX2 - deltaX),
                        Math.abs(deltaY2 - deltaY));
                return 270.0f - angle;
            }
        }

        return 0.0f;
    }

    /**
     * 获取按钮集
     *
     * @return 按钮集
     */
    public PatternPoint[][] getmPoints() {
        return cells;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initCells();
            enableInput();
        }
        drawCells(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled) {
            return false;
        }

        drawingLine = false;

        boolean isRuindown = false;

        final float x = event.getX();
        final float y = event.getY();

        PatternPoint cell = null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                    KitsLog.debug("task", "touch cancel()");
                }
                resetPattern();
                cell = cellAt(x, y);
                if (cell != null) {
                    touching = true;
                    currentPoint = cell;
                }
                break;

            case MotionEvent.ACTION_UP:
                isRuindown = true;
                cell = cellAt(x, y);
                touching = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    break;
                }
                cell = cellAt(x, y);
                if (cell == null) {
                    drawingLine = true;
                    touchX = x;
                    touchY = y;
                    break;
                } else {
                    boolean direct = connectIntermediate(cell);
                    if (!direct) {
                        currentPoint = cell;
                    }
                    drawingLine = false;
                }
                break;
        }

        if (!isRuindown && touching && (cell != null)) {
            int status = getCellStatus(cell);
            if (status == 2) {
                drawingLine = true;
                touchX = x;
                touchY = y;
            } else if (status == 0) {
                cell.state = 1;
                if(vibrateEnabled){
                	vibrator.vibrate(25);
                }
                addSelected(cell);
            }
        }

        if (isRuindown) {
            for (PatternPoint _cell : selectedCells) {
            	KitsLog.debug("point", "" + _cell.index + _cell.state);
            }
            if (anyLengthAllowed) {
                if ((selectedCells.size() > 0) && (completeListener != null)) {
                    disableInput();
                    completeListener.onComplete(getPassword());
                }
            } else {
                if ((selectedCells.size() < 4) && (selectedCells.size() > 0)) {
                    markErrorCells();
                    clearPassword();
                    ToastUtils.show(getContext(), "至少连接四个点,请重新输入!");
                } else if ((completeListener != null) && (selectedCells.size() >= 4)) {
                    disableInput();
                    completeListener.onComplete(getPassword());
                }
            }
        }

        postInvalidate();

        return true;
    }

    /**
     * 设置完成监听
     *
     * @param onCompleteListener 完成回调监听器
     */
    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

    private void addSelected(PatternPoint cell) {
        selectedCells.add(cell);
    }

    private PatternPoint cellAt(float x, float y) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                PatternPoint cell = cells[i][j];
                if (HitUtils.isInside(cell.x, cell.y, cellRadius, (int)x, (int)y)) {
                    return cell;
                }
            }
        }
        return null;
    }

    private int getCellStatus(PatternPoint cell) {
        if (selectedCells.contains(cell)) {
            if (selectedCells.size() > 2) {
                if (!(selectedCells.get(selectedCells.size() - 1).index == cell.index)) {
                    return 2;
                }
            }
            return 1;
        } else {
            return 0;
        }
    }

    private void drawLine(Canvas canvas, PatternPoint cellA, PatternPoint cellB) {
        float distance = (float)MathUtils.distance(cellA.x, cellA.y, cellB.x,
                cellB.y);
        float degree = angleBetween(cellA, cellB);

        canvas.rotate(degree, cellA.x, cellA.y);

        if (cellA.state == 2) {

            if (showTrack) {
                return;
            }

            matrix.setScale(distance / errorLineBitmap.getWidth(), 1);
            matrix.postTranslate(cellA.x, cellA.y - errorLineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(errorLineBitmap, matrix, paint);
        } else {

            if (!showTrack) {
                return;
            }

            matrix.setScale(distance / lineBitmap.getWidth(), 1);
            matrix.postTranslate(cellA.x, cellA.y - lineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(lineBitmap, matrix, paint);
        }
        canvas.rotate(-degree, cellA.x, cellA.y);
    }

    private void drawCells(Canvas canvas) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                PatternPoint cell = cells[i][j];
                if (showTrack) {

                    if (cell.state == 1) {

                        canvas.drawBitmap(selectedBitmap, cell.x - cellRadius,
                                cell.y - cellRadius, paint);
                    } else if (cell.state == 2) {
                        canvas.drawBitmap(normalBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);

                    } else {
                        canvas.drawBitmap(normalBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);
                    }
                } else {
                    if (cell.state == 1) {
                        canvas.drawBitmap(normalBitmap, cell.x - cellRadius,
                                cell.y - cellRadius, paint);
                    } else if (cell.state == 2) {
                        canvas.drawBitmap(errorBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);

                    } else {
                        canvas.drawBitmap(normalBitmap, cell.x - cellRadius, cell.y
                                - cellRadius, paint);
                    }
                }
            }
        }

        if (selectedCells.size() > 0) {
            int alpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);

            PatternPoint cellA = selectedCells.get(0);
            for (int i = 1; i < selectedCells.size(); i++) {
                PatternPoint cell = selectedCells.get(i);
                drawLine(canvas, cellA, cell);
                cellA = cell;
            }

            if (drawingLine) {
                PatternPoint cell = new PatternPoint((int)touchX, (int)touchY);
                drawLine(canvas, cellA, cell);
            }

            paint.setAlpha(alpha);

            lineAlpha = paint.getAlpha();
        }
    }

    private void markErrorCells() {
        for (PatternPoint cell : selectedCells) {
            cell.state = 2;
        }
    }

    /**
     * 初始化
     */
    private void initCells() {

        float offsetX;
        float offsetY;

        viewWidth = getWidth();
        viewHeight = getHeight();

        if (viewWidth > viewHeight) {
            offsetX = (viewWidth - viewHeight) / 2;
            viewWidth = viewHeight;
            offsetY = 0;
        } else {
            offsetY = (viewHeight - viewWidth) / 2;
            viewHeight = viewWidth;
            offsetX = 0;
        }

        Resources res = getResources();
        if (AppContext.getInstance() != null) {
            res = AppContext.getInstance().getResources();
        }

        // 创建按钮及轨迹图片
        normalBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_locus_round_original);
        selectedBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_locus_round_click);
        errorBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_locus_round_click);
        lineBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_locus_line);
        errorLineBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_locus_line);

        // ﻿按钮区域大小
        float ratio = viewWidth > viewHeight ? viewHeight / 8 * 2 : viewWidth / 8 * 2;

        float height = ratio / 2;

        float bitmapWidth = Float.valueOf(normalBitmap.getWidth());

     	/* 图片大于按钮区域时按比例缩小 */
        if (bitmapWidth > ratio) {
            float scale = 1.0f * ratio / bitmapWidth;
            normalBitmap = BitmapUtils.scale(normalBitmap, scale);
            selectedBitmap = BitmapUtils.scale(selectedBitmap, scale);
            errorBitmap = BitmapUtils.scale(errorBitmap, scale);
            lineBitmap = BitmapUtils.scale(lineBitmap, scale);
            errorLineBitmap = BitmapUtils.scale(errorLineBitmap, scale);
            height = bitmapWidth * scale / 2;
        }

        cells[0][0] = new PatternPoint(offsetX + 0 + height + 0,
                offsetY + 0 + height + 0);
        cells[0][1] = new PatternPoint(viewWidth / 2 + offsetX - 0,
                offsetY + 0 + height + 0);
        cells[0][2] = new PatternPoint(viewWidth + offsetX - height - 0,
                offsetY + 0 + height + 0);

        cells[1][0] = new PatternPoint(offsetX + 0 + height + 0,
                viewHeight / 2 + offsetY - 0);
        cells[1][1] = new PatternPoint(viewWidth / 2 + offsetX - 0,
                viewHeight / 2 + offsetY - 0);
        cells[1][2] = new PatternPoint(viewWidth + offsetX - height - 0,
                viewHeight / 2 + offsetY - 0);

        cells[2][0] = new PatternPoint(0 + offsetX + height + 0,
                viewHeight + offsetY - height - 0);
        cells[2][1] = new PatternPoint(viewWidth / 2 + offsetX - 0,
                viewHeight + offsetY - height - 0);
        cells[2][2] = new PatternPoint(offsetX + viewWidth - height - 0,
                offsetY + viewHeight - height - 0);

        int index = 0;
        for (PatternPoint[] cellArray : cells) {
            for (PatternPoint cell : cellArray) {
                cell.index = (index++);
            }
        }

        cellRadius = Float.valueOf(normalBitmap.getHeight()) / 2;

        initialized = true;
    }

    private float distance(float a, float b) {
        return (float)MathUtils.distance(a, b);
    }

    /**
     * 两点间隔一个按钮时，自动选中中间的按钮
     */
    private boolean connectIntermediate(PatternPoint cell) {
        if (currentPoint == null)
            return false;
        boolean r = false;
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                PatternPoint d = cells[i][j];
                if (HitUtils.isInside(d.x, d.y, cellRadius, currentPoint.x,
                        currentPoint.y)) {
                    previousRow = i;
                    previousCol = j;
                }
            }
        }
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                PatternPoint d = cells[i][j];
                if (HitUtils.isInside(d.x, d.y, cellRadius, cell.x,
                        cell.y)) {
                    currentRow = i;
                    currentCol = j;
                }
            }
        }

        if ((Math.abs(previousRow - currentRow) == 0 && Math.abs(previousCol
                - currentCol) == 2)
                || (Math.abs(previousRow - currentRow) == 2 && Math
                .abs(previousCol - currentCol) == 0)
                || (Math.abs(previousRow - currentRow) == 2 && Math
                .abs(previousCol - currentCol) == 2)) {
            // / a---b---c 1---2---3
            PatternPoint mid = cells[(previousRow >> 1) + (currentRow >> 1)][(previousCol >> 1)
                    + (currentCol >> 1)];
            mid.state = 1;
            currentPoint = cells[currentRow][currentCol];
            if (!selectedCells.contains(mid)) {
                addSelected(mid);
            }
            r = true;
        }
        return r;
    }

    private void resetPattern() {
        for (PatternPoint cell : selectedCells) {
            cell.state = 0;
        }
        selectedCells.clear();
        enableInput();
    }

    private String getPassword() {
        String pass = "";
        if (selectedCells.size() >= 4) {
            StringBuffer sb = new StringBuffer();
            for (PatternPoint cell : selectedCells) {
                sb.append(cell.index);
            }
            pass = sb.toString();
        }
        return pass;
    }

    public void setVibratorFlag(boolean vibrateEnabled) {
    	this.vibrateEnabled = vibrateEnabled;
    }

    public void setShowGestureTrack(boolean showTrack){
        this.showTrack = showTrack;
    }

    /**
     * 手势输入完成监听
     */
    public interface OnCompleteListener {

        void onComplete(String mPattern);

    }

}
