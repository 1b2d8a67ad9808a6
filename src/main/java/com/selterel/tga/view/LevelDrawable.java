/*
 * A Drawable that paints a level badge. It picks a background bitmap by level band and type, fills
 * its bounds with it through a clamped BitmapShader, and draws up to three digit bitmaps on top,
 * centred and shifted by an offset. setLevel reloads the background and the digits together and
 * then invalidates. All of this setup runs only when resources is non-null; otherwise no bitmap is
 * loaded and draw paints nothing. The intrinsic size follows the background bitmap.
 */
package com.selterel.tga.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

public class LevelDrawable extends Drawable {
    private static final String TAG = LevelDrawable.class.getSimpleName();
    private Paint paint;
    private Resources resources;
    private Bitmap currentBitmap;
    private List<Bitmap> digitBitmaps;

    /**
     * Horizontal shift in pixels added to every digit's x position; the constructor sets it from
     * 20 dp through setOffsetDp.
     */
    private float offsetX;
    /**
     * Fixed downward shift of 2 pixels for the digits, used as is with no density conversion.
     */
    private float offsetY = 2;

    public LevelDrawable(Resources resources, int level, LevelType type) {
        paint = new Paint();
        setFilterBitmap(true);
        this.resources = resources;
        if (resources != null) {
            setOffsetDp(20);
            digitBitmaps = new ArrayList<>();
            paint.setAntiAlias(true);
            setLevel(level, type);

        }
    }

    public void setLevel(int level, LevelType type) {
        if (resources != null) {
            // The background comes from the clamped level, but the digits at updateDigits use the
            // raw level. For USER level 200 this gives the bg_5 background with the digits 2, 0,
            // 0.
            currentBitmap = loadBackground(type, level);
            // CLAMP on both axes anchors the bitmap at the canvas origin and stretches its edge
            // pixels over any part of the bounds larger than the bitmap.
            BitmapShader shader = new BitmapShader(currentBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            updateDigits(level);
            invalidateSelf();
        }

    }

    /**
     * 以dip为单位,自动换算
     *
     * @param offsetDp 偏移量
     */
    public void setOffsetDp(int offsetDp) {
        if (resources != null) {
            // Converts dp to pixels with the display density; for example, 20 dp at density 2.0
            // gives 40 px.
            this.offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, resources.getDisplayMetrics());
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentBitmap != null) {
            // The rectangle is filled by the shader set in setLevel, so the background is drawn
            // without a bitmap draw call; the digits are then drawn over it with the same paint.
            canvas.drawRect(getBounds(), paint);//setshader里面决定如何填充这个矩形，这里填充模式是背景图片，范围是矩形。
            drawDigits(canvas);
            Log.i(TAG, "bounds" + getBounds());
        }

    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicHeight() {
        // With no background loaded, this falls back to Drawable's default intrinsic size.
        return currentBitmap == null ? super.getIntrinsicHeight() : currentBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return currentBitmap == null ? super.getIntrinsicWidth() : currentBitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent in every case, whatever the bitmaps hold.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Every digit is placed as if it had the first digit's width and height. For bounds 100 px
     * wide and 12 px digits, two digits start at (100-24)/2 = 38, so they sit at 38 and 50 plus
     * offsetX. Integer division rounds the start down. The list never holds more than three
     * entries, and a missing bitmap stops the drawing at that digit.
     */
    private void drawDigits(Canvas canvas) {
        int size = digitBitmaps.size();
        if (size == 0) {
            return;
        }

        Bitmap bitmap = digitBitmaps.get(0);
        if (bitmap == null) {
            return;
        }

        int boundWidth = getBounds().width();
        int boundHeight = getBounds().height();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int startY = (boundHeight - bitmapHeight) / 2;//垂直居中的起始位置
        switch (size) {
            case 1:
                canvas.drawBitmap(bitmap, (boundWidth - bitmapWidth) / 2 + offsetX, startY + offsetY, paint);
                break;
            case 2:
                int startX_2 = (boundWidth - 2 * bitmapWidth) / 2;
                canvas.drawBitmap(bitmap, startX_2 + offsetX, startY + offsetY, paint);
                Bitmap digitBitmap = digitBitmaps.get(1);
                if (digitBitmap == null) {
                    return;
                }
                canvas.drawBitmap(digitBitmap, startX_2 + bitmapWidth + offsetX, startY + offsetY, paint);
                break;
            case 3:
                int startX_3 = (boundWidth - 3 * bitmapWidth) / 2;
                canvas.drawBitmap(bitmap, startX_3 + offsetX, startY + offsetY, paint);
                Bitmap digitBitmap2 = digitBitmaps.get(1);
                if (digitBitmap2 == null) {
                    return;
                }
                canvas.drawBitmap(digitBitmap2, startX_3 + bitmapWidth + offsetX, startY + offsetY, paint);

                Bitmap digitBitmap3 = digitBitmaps.get(2);
                if (digitBitmap3 == null) {
                    return;
                }
                canvas.drawBitmap(digitBitmap3, startX_3 + 2 * bitmapWidth + offsetX, startY + offsetY, paint);
                break;
        }
    }

    private Bitmap loadDigitBitmap(int num) {
        int digital = num;
        // Only the last decimal digit is kept. This is what lets updateDigits pass level/10 for
        // three-digit levels: 123/10 = 12 draws as 2.
        if (num >= 10) {
            digital = num % 10;
        }
        int drawableId = R.drawable.ic_user_lv_shuzi_0;
        // The resource name is built from the digit, and the type and package are copied from the
        // _0 resource so the lookup searches the same place.
        int res = resources.getIdentifier("ic_user_lv_shuzi_" + digital, resources.getResourceTypeName(drawableId),
                resources.getResourcePackageName(drawableId));
        return BitmapFactory.decodeResource(resources, res);
    }

    private void updateDigits(int level) {
        // Cleared first so the digits of an earlier level never pile up in front of the new ones.
        digitBitmaps.clear();
        if (level < 10) {
            digitBitmaps.add(loadDigitBitmap(level));
        } else if (level >= 10 && level < 100) {
            digitBitmaps.add(loadDigitBitmap(level / 10));
            digitBitmaps.add(loadDigitBitmap(level % 10));
        } else {
            // Trace for 123: 123/100 = 1, 123/10 = 12 (shown as 2 by loadDigitBitmap), 123%10 = 3.
            digitBitmaps.add(loadDigitBitmap(level / 100));
            digitBitmaps.add(loadDigitBitmap(level / 10));
            digitBitmaps.add(loadDigitBitmap(level % 10));
        }
    }

    public enum LevelType {
        USER(0),
        ANCHOR(1);

        final int type;

        LevelType(int type) {
            this.type = type;
        }
    }

    private int clampLevel(LevelType type, int level) {
        // Zero or negative levels become 1, then the cap depends on type: USER is limited to 150
        // and ANCHOR to 50. For example, USER 200 gives 150 and ANCHOR 0 gives 1.
        int mLevel = level <= 0 ? 1 : level;
        switch (type) {
            case USER:
                mLevel = mLevel > 150 ? 150 : mLevel;
                break;
            case ANCHOR:
                mLevel = mLevel > 50 ? 50 : mLevel;
                break;
        }
        return mLevel;
    }

    private Bitmap loadBackground(LevelType type, int level) {
        int backgroundId = 0;
        int level1 = clampLevel(type, level);

        // After clamping, one band always matches, so backgroundId is never left at 0. USER uses
        // five bands of 30 and ANCHOR five bands of 10; for example, level 45 picks bg_2 for USER
        // and bg_5 for ANCHOR.
        switch (type) {
            case USER:
                if (level1 <= 30) {
                    backgroundId = R.drawable.ic_user_lv_bg_1;
                } else if (level1 > 30 && level1 <= 60) {
                    backgroundId = R.drawable.ic_user_lv_bg_2;
                } else if (level1 > 60 && level1 <= 90) {
                    backgroundId = R.drawable.ic_user_lv_bg_3;
                } else if (level1 > 90 && level1 <= 120) {
                    backgroundId = R.drawable.ic_user_lv_bg_4;
                } else if (level1 > 120 & level1 <= 150) {
                    backgroundId = R.drawable.ic_user_lv_bg_5;
                }
                break;
            case ANCHOR:
                if (level1 <= 10) {
                    backgroundId = R.drawable.ic_zhubo_lv_bg_1;
                } else if (level1 > 10 && level1 <= 20) {
                    backgroundId = R.drawable.ic_zhubo_lv_bg_2;
                } else if (level1 > 20 && level1 <= 30) {
                    backgroundId = R.drawable.ic_zhubo_lv_bg_3;
                } else if (level1 > 30 && level1 <= 40) {
                    backgroundId = R.drawable.ic_zhubo_lv_bg_4;
                } else if (level1 > 40 && level1 <= 50) {
                    backgroundId = R.drawable.ic_zhubo_lv_bg_5;
                }
                break;
        }
        return BitmapFactory.decodeResource(resources, backgroundId);
    }
}
