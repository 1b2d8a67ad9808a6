/*
 * Maps integers to lists of per-digit image resource IDs, loads those images through a shared
 * memory cache, and draws two text values side by side on a lucky-gift background. The two
 * digit-list methods split a number into decimal digits starting from the least significant one
 * and insert each at the front, so the list reads most significant first. Each ID can then be
 * passed to getBitmapById. createTimesBitmap decodes its background directly and does not use the
 * cache.
 */
package com.selviren.liveroom.view.hitnums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.TypedValue;

import com.selviren.liveroom.R;
import com.selviren.liveroom.utils.BitmapHelper;
import com.selterel.tga.utils.TextDrawable;

import java.util.ArrayList;
import java.util.List;

public class NumberUtil {

    /**
     * Prefix joined with a resource ID to form the cache key, so getBitmapById and getRideIcon
     * share one cache entry per drawable.
     */
    private static final String MEMORY_CACHE_KEY = "KEY_";

    //设置文字大小
    private static final float TEXT_SIZE_PIXEL = 40f;
    //文字内容的最大宽度
    private static final float TIMES_CONTENT_MAX_WIDTH = 200f;

    /**
     * Indexed directly by a digit from 0 to 9, so the array must stay in digit order.
     */
    private static final int[] NumberList = {R.mipmap.shuzi_0, R.mipmap.shuzi_1,
            R.mipmap.shuzi_2, R.mipmap.shuzi_3, R.mipmap.shuzi_4, R.mipmap.shuzi_5, R.mipmap.shuzi_6,
            R.mipmap.shuzi_7, R.mipmap.shuzi_8, R.mipmap.shuzi_9,};


    private static final int RideIcon = R.mipmap.shuzi_x;

    private static final int[] comboNumberList = {R.mipmap.img_number0, R.mipmap.img_number1,
            R.mipmap.img_number2, R.mipmap.img_number3, R.mipmap.img_number4, R.mipmap.img_number5, R.mipmap.img_number6,
            R.mipmap.img_number7, R.mipmap.img_number8, R.mipmap.img_number9,};


    /**
     * For 305 the loop takes 5, 0 and 3 and inserts each at index 0, giving [3, 0, 5]. Zero is
     * handled first because the loop would otherwise return an empty list; a negative number does
     * return an empty list.
     */
    public static List<Integer> getResList(int number) {

        List<Integer> list = new ArrayList<>();
        if (number == 0) {
            list.add(NumberList[0]);
            return list;
        }
        while (number > 0) {
            int comp = number % 10;
            list.add(0, NumberList[comp]);
            number /= 10;
            if (number == 0) {
                number = number % 10;
            }
        }
        return list;
    }

    /**
     * Same digit split as getResList, but with the combo digit images; 42 gives [4, 2].
     */
    public static List<Integer> getComboNumberResList(int number) {
        List<Integer> list = new ArrayList<>();
        if (number == 0) {
            list.add(comboNumberList[0]);
            return list;
        }
        while (number > 0) {
            int comp = number % 10;
            list.add(0, comboNumberList[comp]);
            number /= 10;
            if (number == 0) {
                number = number % 10;
            }
        }
        return list;
    }

    public static Bitmap getBitmapById(Context context, int drawableId) {
        Bitmap bitmap = BitmapHelper.getInstance()
                .getBitmapFromMemCache(MEMORY_CACHE_KEY + drawableId);
        // A cached bitmap that was recycled elsewhere can no longer be drawn, so it is decoded
        // again and stored under the same key.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
            BitmapHelper.getInstance().addToMemoryCacheByType(3, MEMORY_CACHE_KEY + drawableId, bitmap);
        }
        return bitmap;
    }

    public static Bitmap getRideIcon(Context context) {
        Bitmap bitmap = BitmapHelper.getInstance()
                .getBitmapFromMemCache(MEMORY_CACHE_KEY + RideIcon);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), RideIcon);
            BitmapHelper.getInstance().addToMemoryCacheByType(3, MEMORY_CACHE_KEY + RideIcon, bitmap);
        }
        return bitmap;
    }

    // 倍数加数量的图片
    public static Bitmap createTimesBitmap(Context context, String times, String gainCount) {
        //拷贝一份图片
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.lucky_gift_bg);
        // decodeResource returns an immutable bitmap by default, and a Canvas needs a mutable one,
        // so the text is drawn on a mutable ARGB_8888 copy.
        Bitmap bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        //拷贝完成后当前Canvas要在这个bitmap上操作
        TextDrawable timesText = new TextDrawable(context);
        timesText.setText(times);
        timesText.setTextColor(context.getResources().getColor(R.color.lucky_gift_gain_times_reward));
        timesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_PIXEL);
        TextDrawable gainCountText = new TextDrawable(context);
        gainCountText.setText(gainCount);
        gainCountText.setTextColor(context.getResources().getColor(R.color.lucky_gift_gain_count_reward));
        gainCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE_PIXEL);
        float scaleX = 1.0f;
        int allWidth = timesText.getIntrinsicWidth() + gainCountText.getIntrinsicWidth();
        // Both texts share one horizontal scale so that together they fit in 200 px; widths of 150
        // and 100 give a total of 250 and a scaleX of 0.8.
        if (allWidth > TIMES_CONTENT_MAX_WIDTH) {
            scaleX = TIMES_CONTENT_MAX_WIDTH / allWidth;
        }
        timesText.setTextScaleX(scaleX);
        gainCountText.setTextScaleX(scaleX);
        Canvas canvas = new Canvas(bitmap);
        //设置上下左右的偏移(作用是居中)
        int dx = (int) ((bitmap.getWidth() - (allWidth * scaleX)) / 2);
        int dy = (bitmap.getHeight() - timesText.getIntrinsicHeight()) / 2;
        canvas.translate(dx, dy);
        timesText.draw(canvas);
        //当前的canvas是每次新生成的，所以偏移需要根据当前的图形重新定位，否则再进行下面的偏移就会在起始位置的基础上进行偏移。
        canvas.translate(timesText.getIntrinsicWidth(), 0);
        gainCountText.draw(canvas);
        return bitmap;
    }

}
