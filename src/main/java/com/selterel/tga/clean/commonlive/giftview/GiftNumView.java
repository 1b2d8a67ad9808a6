/*
 * Draws a count as a multiplier sign followed by digit images. drawNumber splits the number into
 * digits and composes the sign and digit bitmaps into one offscreen bitmap the size of the view;
 * onDraw then copies that bitmap to the canvas. Digit and sign bitmaps are decoded from resources
 * once and kept in MemoryCache under "KEY_" plus the resource id. The view must already have a
 * non-zero size when drawNumber runs, or nothing is drawn.
 */
package com.selterel.tga.clean.commonlive.giftview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;
import com.selterel.utils.android.MemoryCache;

import java.util.ArrayList;
import java.util.List;

public class GiftNumView extends View {

    private Paint paint;

    private List<Bitmap> digitBitmaps;

    /**
     * Digit arrays are indexed by digit value 0 to 9. MULTI_ICONS is indexed by the drawNumber
     * type: 0 for the large sign, 1 for the small one.
     */
    private static final int[]
            SMALL_DIGITS = {
            R.drawable.s_0, R.drawable.s_1, R.drawable.s_2, R.drawable.s_3, R.drawable.s_4,
            R.drawable.s_5, R.drawable.s_6, R.drawable.s_7, R.drawable.s_8, R.drawable.s_9
    },
            LARGE_DIGITS = {
                    R.drawable.l_0, R.drawable.l_1, R.drawable.l_2, R.drawable.l_3, R.drawable.l_4,
                    R.drawable.l_5, R.drawable.l_6, R.drawable.l_7, R.drawable.l_8, R.drawable.l_9
            },
            MULTI_ICONS = {
                    R.drawable.l_multi, R.drawable.s_multi
            };

    private Bitmap drawnBitmap;

    private final int maxDigits = 2;


    /**
     * Digits of the last number, most significant first.
     */
    private List<Integer> digits = new ArrayList<>();

    public GiftNumView(Context context) {
        super(context);
        initPaint(context);
    }

    public GiftNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public GiftNumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 使用大乘号绘制数字
     *
     * @param num 当前连击数
     */
    public void setNum(int num) {
        drawNumber(num, 0);
    }

    /**
     * 绘制数字
     *
     * @param num  当前连击数
     * @param type 大乘号0，标准乘号1
     */
    public void drawNumber(int num, int type) {
        setVisibility(VISIBLE);
        // The previous composed bitmap is recycled before a new one is made. Only the composed
        // bitmap is recycled, never the cached pieces it was drawn from.
        if (null != drawnBitmap && !drawnBitmap.isRecycled()) {
            drawnBitmap.recycle();
            drawnBitmap = null;
        }
        digits.clear();
        digits = splitDigits(num);
        if (digits == null || digits.size() <= 0) return;
        final int
                numSize = digits.size();
        if (numSize == 0) return;
        int canvasWidth = getWidth(),
                canvasHeight = getHeight();
        // type indexes MULTI_ICONS, so only 0 and 1 are valid values.
        Bitmap multiBm = loadMultiplier(type);
        if (multiBm == null) return;
        int multiWidth = multiBm.getWidth(),
        multiHeight = multiBm.getHeight();
        // Sign and digits share one origin at half the free space, and each digit steps by the
        // sign's width. Example: a 100x40 view with a 20x20 sign gives offsets 80 and 20, the sign
        // at (22, 12) and digits at x 42, 62 and 82.
        int xOffset = canvasWidth - multiWidth,
                yOffset = canvasHeight - multiHeight;
        if (getWidth() > 0 && getHeight() > 0) {
            drawnBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas drawnCanvas = new Canvas(drawnBitmap);
            drawnCanvas.drawBitmap(multiBm, xOffset / 2 - multiWidth + 2, yOffset / 2 + 2, paint);
            for (int i = 0; i < numSize; i++) {
                try {
                    // Type 0 uses large digits and any other type uses small ones. A digit that
                    // fails is skipped without stopping the rest.
                    Bitmap bm = type == 0 ? loadLargeDigit(digits.get(i)) : loadSmallDigit(digits.get(i));
                    drawnCanvas.drawBitmap(bm, xOffset / 2 + i * multiWidth + 2, yOffset / 2 + 2, paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        invalidate();
    }

    private void initPaint(Context context) {
        paint = new Paint();
        digitBitmaps = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawnBitmap != null && paint != null) {
            canvas.drawBitmap(drawnBitmap, 0, 0, paint);
        }
    }

    /**
     * A digit is looked up in MemoryCache and decoded again only when it is missing or recycled;
     * the stored bitmap then serves every later call.
     */
    private Bitmap loadLargeDigit(int num) {
        num = num > 10 ? num % 10 : num;
        int resId = LARGE_DIGITS[num];
        Bitmap digitBm = MemoryCache.getInstance().getBitmap("KEY_" + resId);
        if (digitBm == null || digitBm.isRecycled()) {
            digitBm = BitmapFactory.decodeResource(getResources(), resId);
            MemoryCache.getInstance().putBitmap(3, "KEY_" + resId, digitBm);
        }
        return digitBm;
    }

    private Bitmap loadSmallDigit(int num) {
        num = num > 10 ? num % 10 : num;
        int resId = SMALL_DIGITS[num];
        Bitmap digitBm = MemoryCache.getInstance().getBitmap("KEY_" + resId);
        if (digitBm == null || digitBm.isRecycled()) {
            digitBm = BitmapFactory.decodeResource(getResources(), resId);
            MemoryCache.getInstance().putBitmap(3, "KEY_" + resId, digitBm);
        }
        return digitBm;
    }

    private Bitmap loadMultiplier(int type) {
        Bitmap bm = MemoryCache.getInstance().getBitmap("KEY_" + MULTI_ICONS[type]);
        if (bm == null || bm.isRecycled()) {
            bm = BitmapFactory.decodeResource(getResources(), MULTI_ICONS[type]);
            MemoryCache.getInstance().putBitmap(3, "KEY_" + MULTI_ICONS[type], bm);
        }
        return bm;
    }

    /**
     * Returns digits most significant first: 123 gives [1, 2, 3] and 0 gives [0]. A negative
     * number gives an empty list, which makes drawNumber stop after clearing the old bitmap.
     */
    private List<Integer> splitDigits(int num) {
        List<Integer> nums = new ArrayList<>();
        if (num == 0) {
            nums.add(0);
        } else {
            while (num > 0) {
                nums.add(0, num % 10);
                if ((num = num / 10) == 0) num = num % 10;
            }
        }
        return nums;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (digitBitmaps != null) {
            digitBitmaps.clear();
            digitBitmaps = null;
        }
    }
}
