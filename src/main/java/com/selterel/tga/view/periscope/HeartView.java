/*
 * ImageView for a heart icon that can show a plain drawable or a tinted heart. colorize draws the
 * heart1 bitmap as a backdrop, then draws heart0 centered on it with the color applied through
 * SRC_ATOP, so the color lands only on heart0's opaque pixels. The two source bitmaps, the Paint
 * and the Canvas are static and shared by every HeartView.
 */
package com.selterel.tga.view.periscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selterel.tga.R;

public class HeartView extends ImageView {
    /**
     * These are decoded on the first colorize and then reused by all instances, whatever res
     * fields later instances hold.
     */
    private static Bitmap firstHeart;
    private static Bitmap secondHeart;
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private static final Canvas canvas = new Canvas();
    private int firstHeartRes = R.drawable.heart0;
    private int secondHeartRes = R.drawable.heart1;

    public HeartView(Context context) {
        super(context);
    }

    public HeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawable(int res) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        this.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public void setColor(int color) {
        Bitmap bitmap = colorize(color);
        this.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public Bitmap colorize(int color) {
        Bitmap result = null;
        if (firstHeart == null) {
            firstHeart = BitmapFactory.decodeResource(getResources(), firstHeartRes);
        }
        if (secondHeart == null) {
            secondHeart = BitmapFactory.decodeResource(getResources(), secondHeartRes);
        }
        Bitmap first = firstHeart;
        Bitmap second = secondHeart;
        // The result takes heart1's size, and heart0 is offset by half the size difference, e.g.
        // widths of 100 and 80 give x 10.
        result = createBitmap(second.getWidth(), second.getHeight());
        if (result != null) {
            canvas.setBitmap(result);
            canvas.drawBitmap(second, 0, 0, paint);
            ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            paint.setColorFilter(filter);
            canvas.drawBitmap(first, (second.getWidth() - first.getWidth()) / 2.0F, (second.getHeight() - first.getHeight()) / 2.0F, paint);
            // Clears the filter and detaches the bitmap so the shared Paint and Canvas carry no
            // state into the next call.
            paint.setColorFilter(null);
            canvas.setBitmap(null);
        }
        return result;
    }

    private static Bitmap createBitmap(int width, int height) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
}
