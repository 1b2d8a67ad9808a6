/*
 * A two-state toggle view that draws either the open or the close bitmap at its top-left corner
 * and sizes itself to the open bitmap. A touch-down flips the state, passes the new state to the
 * registered listener, then asks for a redraw; setOPEN sets the state directly and does not notify
 * the listener. The view starts in the open state.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selterel.tga.R;

public class IphonSwitch extends View {

    private Bitmap openBitmap;
    private Bitmap closeBitmap;
    /**
     * Starts true, so the open image shows until a touch or setOPEN changes it.
     */
    private boolean isOpen = true;
    private Paint paint;
    private OnSwitchChangedListener listener = null;

    public IphonSwitch(Context context) {
        super(context);
        initView(context);
    }

    public IphonSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setmOnSwitchChangedListener(OnSwitchChangedListener listener){
        this.listener = listener;
    }

    private void initView(Context context) {
        openBitmap = loadBitmap(R.drawable.icon_switch_open);
        closeBitmap = loadBitmap(R.drawable.icon_switch_close);
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Whatever size super computed is replaced by the open bitmap's size, whatever the measure
        // specs ask for; the close bitmap is drawn into this same area.
        setMeasuredDimension(openBitmap.getWidth(), openBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 根据isOpen，绘制当前的状态
        if (isOpen) {
            canvas.drawBitmap(openBitmap, 0, 0, paint);
        } else {
            canvas.drawBitmap(closeBitmap, 0, 0, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flip happens on ACTION_DOWN, so each press toggles once no matter how the finger
        // moves; MOVE does nothing and UP only redraws.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 图片状态改变，当前状态取反。
                isOpen = !isOpen;
                if (listener != null) {
                    // The listener gets the value after the flip, so it sees the new state, not
                    // the old one.
                    listener.onSwitchChanged(isOpen);
                }
                invalidate(); // 刷新视图
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
                invalidate();

                break;
        }
        // Returning true for every event claims the gesture, which is what keeps MOVE and UP
        // coming to this view after DOWN.
        return true;
    }

    //设置开关状态
    public void setOPEN(boolean open) {
        // Unlike a touch, this path never calls the listener, so code can set the state without
        // hearing back about it.
        this.isOpen = open;
        invalidate();
    }

    private Bitmap loadBitmap(int resId) {
        Bitmap bitmap = null;
        // A resId of -1 means no resource and yields a null bitmap instead of a decode.
        if (resId != -1) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
        }

        return bitmap;
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(boolean isOpen);
    }
}
