/*
 * Draws a bitmap-backed image clipped to a circle and falls back to normal ImageView drawing for
 * any other drawable. onDraw asks getRoundDrawable for a freshly masked bitmap on every draw and
 * paints it over the whole view.
 */
package com.selterel.livecore.barrage.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    Canvas canvas = new Canvas();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a BitmapDrawable has a bitmap to mask; getRoundDrawable casts to it.
        if (getDrawable() instanceof BitmapDrawable) {
            Drawable roundDrawable = getRoundDrawable();
            roundDrawable.setBounds(0, 0, getWidth(), getHeight());
            roundDrawable.draw(canvas);
        } else {
            super.onDraw(canvas);
        }
    }

    Drawable getRoundDrawable() {
        Drawable drawable = getDrawable();
        // Builds a circle mask at view size, then draws the source bitmap with SRC_IN so only
        // pixels inside the circle keep their colour. The mask's green never shows; only its alpha
        // counts.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.FILL);
        // Clears the SRC_IN mode that the previous call left on the shared paint, so the circle
        // draws normally.
        paint.setXfermode(null);
        paint.setColor(0xff00ff00);
        // The radius is half the width, so a 100 x 60 view gets a circle centred at (50, 30) with
        // radius 50, cut off at top and bottom.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
        paint.setXfermode(xfermode);
        // The whole source bitmap is stretched to the view size before masking.
        canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        Drawable roundDrawable = new BitmapDrawable(bitmap);
        return roundDrawable;
    }
}
