/*
 * Loads level badge bitmaps from the app's assets. Anchor and audience levels are clamped to a
 * fixed range, mapped to an asset path and decoded through one shared loader that returns null on
 * failure.
 */
package com.selviren.liveroom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 对于等级的工具类
 */
public final class GradeTool {

    /**
     * 获取 主播等级 图标
     *
     * @param grade -- 等级
     */
    public static Bitmap getAnchorIcon(Context context, int grade, int level) {
        // Clamped to 1..50 before the path is built, e.g. 0 loads anchor/anchor_1.png and 80 loads
        // anchor/anchor_50.png.
        grade = (grade <= 50 ? grade : 50);
        grade = (grade > 0 ? grade : 1);
        return getAssetImage(context, "anchor/" + "anchor_" + grade + ".png");
    }

    /**
     * 获取 观众等级 图标
     *
     * @param grade   -- 等级
     */
    public static Bitmap getUserIcon(Context context, int grade, int level) {
        // Clamped to 1..150, e.g. -3 loads guest/1.png and 200 loads guest/150.png.
        grade = (grade <= 150 ? grade : 150);
        grade = (grade > 0 ? grade : 1);
        return getAssetImage(context, "guest/" + grade + ".png");
    }

    /**
     * 获取数字图片路径
     */
    private static String[] getTextImagePath(char[] chars, String type) {
        // Builds one path per character, e.g. chars {'1','2'} with type "x" give number/x1.png and
        // number/x2.png.
        String[] shrotNumImageStr = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            shrotNumImageStr[i] = "number/" + type + String.valueOf(c) + ".png";
        }
        return shrotNumImageStr;
    }

    /**
     * Returns null after printing the stack trace when the asset is missing or cannot be decoded,
     * so callers must check for null. The stream is closed in finally, and errors from close are
     * ignored.
     */
    private static Bitmap getAssetImage(Context context, String iconPath) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = context.getAssets().open(iconPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

}
