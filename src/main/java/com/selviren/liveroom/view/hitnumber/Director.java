/*
 * Holds one number bitmap and its placement matrix, and moves it up while fading it out. Each
 * updateRadios call doubles a progress value, lowers alpha to match and shifts the matrix up by
 * range times that progress, so the bitmap speeds up as it goes. At progress 1 the bitmap is
 * recycled and isReleased turns true, which tells the owner to drop it.
 */
package com.selviren.liveroom.view.hitnumber;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.Log;

public class Director {
    public static final float SPEED = 0.0000001f;
    private static final String TAG = "Director";
    private Bitmap actor;
    private Paint paint;
    private boolean isReleased = false;
    private Matrix matrix;
    private int alpha = 255;
    /**
     * Progress from 0 to 1. The value -1 means not started, so the first update only seeds it with
     * SPEED and does not move anything.
     */
    private float radios = -1;
    private int range;

    public Director(Bitmap bitmap, Matrix matrix, Paint paint, int range) {
        this.actor = bitmap;
        this.matrix = matrix;
        this.paint = new Paint();
        this.range = range;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void draw(Canvas canvas) {
        paint.setAlpha(alpha);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(actor, matrix, paint);
    }

    public void updateRadios(float slower) {
        if (radios == -1) {
            radios = SPEED;
        } else {
            // SPEED * slower sets a floor before doubling, so a caller can speed up an entry that
            // is still slow. For example, 1e-7 with slower 4 becomes 4e-7 and then doubles to
            // 8e-7. Starting from SPEED alone, about 24 doublings reach 1.
            radios = radios > (SPEED * slower) ? radios : SPEED * slower;
            radios += radios;
            if (radios > 1) {
                radios = 1;
            }
            alpha = (int) (255 * (1 - radios));
            float move = range * radios;
            // postTranslate adds to the earlier shifts, so the offsets build up over successive
            // frames instead of being set from the start position.
            matrix.postTranslate(0, -move);
            if (radios >= 1) {
                release();
            }
        }
    }

    private void release() {
        if (actor != null && !actor.isRecycled()) {
            actor.recycle();
            actor = null;
            isReleased = true;
            Log.e(TAG, "release");
        }
    }

    public boolean isReleased() {
        return isReleased;
    }


}
