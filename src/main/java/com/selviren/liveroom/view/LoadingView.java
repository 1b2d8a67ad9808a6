/*
 * An ImageView that plays a four-frame loading animation: each onDraw sets the next frame bitmap
 * and schedules another draw 100 ms later. The frames live in a static array shared by all
 * instances and are loaded from resources when a slot is missing or recycled. While hidden or
 * released the view keeps scheduling redraws but shows no frames, so it starts again once visible.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;

/**
 * 播放器loading动画
 *
 */
public class LoadingView extends ImageView {
    private Paint mPaint;
    private String key = "loading";
    private boolean toRelease = false;
    //动画帧图
    private int[] resouce = new int[]{R.drawable.loading_01, R.drawable.loading_02, R.drawable.loading_03, R.drawable.loading_04};
    /**
     * 动画帧缓存
     */
    private static Bitmap[] animArr = new Bitmap[4];
    /**
     * 当前帧索引
     */
    private int currentAnimIndex;
    /**
     * 上一帧索引
     */
    private int lastAnimIndex;
    /**
     * 上一帧绘制时间
     */
    private long lastTime;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        mPaint = new Paint();
        int height = Util.dp2px(getContext(), 135);
        int width = Util.dp2px(getContext(), 90);
        for (int i = 0; i < animArr.length; i++) {
            if (animArr[i] == null || animArr[i].isRecycled()) {
                // Requests frame i, passing its resource, its index, a 90 by 135 dp target size
                // and the shared array.
                YoyoExt.getInstance().getYoyoAgent().getLoadBitmapFromResl(resouce[i], i, width, height, animArr);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps polling every 100 ms while inactive so that frames resume without any call once
        // the view is visible again.
        if (toRelease || getVisibility() == INVISIBLE || getVisibility() == GONE) {
            postInvalidateDelayed(100);
            return;
        }
        if (animArr == null || animArr[0] == null) {
            postInvalidateDelayed(100);
            return;
        }
        long currentTime = System.currentTimeMillis();
        //两帧间隔不足90毫秒时保持当前帧
        if (currentTime - lastTime < 90) {
            currentAnimIndex = lastAnimIndex;
        } else {
            lastTime = currentTime;
        }
        Bitmap bitmap = animArr[currentAnimIndex];
        if (bitmap == null || bitmap.isRecycled()) {
            postInvalidateDelayed(100);
            return;
        }
        setImageBitmap(bitmap);
        lastAnimIndex = currentAnimIndex;
        // Wraps from the last frame back to the first: index 3 becomes 0.
        currentAnimIndex = (currentAnimIndex + 1) % animArr.length;
        postInvalidateDelayed(100);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE pauses the frames, and becoming VISIBLE also undoes
        // release().
        toRelease = (visibility == View.VISIBLE) ? false : true;
    }

    public void release() {
        toRelease = true;
    }
}
