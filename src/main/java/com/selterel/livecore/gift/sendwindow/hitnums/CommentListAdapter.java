package com.selterel.livecore.gift.sendwindow.hitnums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One combo number ("x12") bursting in the BombNumberView: drawn once into a bitmap, then each
 * update moves it up a step, scaled as the view asks and fading out; at progress 1 it is done.
 */
public class CommentListAdapter {

    private static final float STEP = 0.02f;

    Bitmap bitmap;
    int width;
    int height;
    float scale = 1f;
    float alpha = 1f;
    float progress;
    private final int viewHeight;
    private final Matrix matrix = new Matrix();

    private CommentListAdapter(Bitmap bitmap, int viewHeight) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.viewHeight = viewHeight;
    }

    public static CommentListAdapter create(Context context, int viewWidth, int viewHeight, int num) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setFakeBoldText(true);
        paint.setTextSize(28 * context.getResources().getDisplayMetrics().density);
        String text = "x" + num;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int w = Math.max(1, Math.min(viewWidth > 0 ? viewWidth : Integer.MAX_VALUE, (int) Math.ceil(paint.measureText(text))));
        int h = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
        return new CommentListAdapter(bitmap, viewHeight);
    }

    public void update(float scale) {
        this.scale = scale;
        progress = Math.min(1f, progress + STEP);
        alpha = 1f - progress;
    }

    /** Placed at the bottom left, risen by its progress. */
    public Matrix getMatrix() {
        matrix.reset();
        matrix.postTranslate(0, (viewHeight - height) * (1f - progress));
        return matrix;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
