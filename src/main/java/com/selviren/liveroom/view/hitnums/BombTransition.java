/*
 * Holds one rising bitmap and works out its position, scale and alpha from a progress ratio. The
 * static factories build the bitmap first, setting width and height, and then a cubic path from
 * the bottom centre up three quarters of the parent height. That path depends on those sizes, so
 * the order matters. Each updateAnimRatio call adds a step to ratio. Alpha and scale then follow
 * piecewise-linear curves of ratio, and getMatrix places the bitmap at the same fraction of the
 * path's length. The bitmap is freed only by release.
 */
package com.selviren.liveroom.view.hitnums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.selviren.liveroom.utils.BitmapHelper;

import java.util.List;
import java.util.Random;

public class BombTransition {
    public static final float SPEED = 0.01f;
    public static final int DURING = 10000;
    public static final int DEFAULT_INTERVAL = 300;
    private static final float ALPHA_STEP_0 = 0.07f;
    private static final float ALPHA_STEP_1 = 0.3f;
    private static final float SCALE_STEP_0 = 0.06f;
    private static final float SCALE_STEP_1 = 0.08f;
    private static final float SCALE_STEP_2 = 0.09f;

    /**
     * Progress along the path, from 0 to 1. Owners treat 1 as finished.
     */
    public float ratio;
    public Bitmap bitmap;
    public float alpha;
    public int parentWidth;
    public int parentHeight;
    public int width;
    public int height;
    public float scale;
    private Matrix matrix;
    private PathMeasure path;
    /**
     * This is the per-frame step, and -1 means it has not been seeded yet. Its value only ever
     * grows, because each update keeps the larger of the old step and speed * slower.
     */
    private float iRatio = -1;
    private Random mRandom;
    private float alphaStep0 = ALPHA_STEP_0;
    private float alphaStep1 = ALPHA_STEP_1;
    private float scaleStep0 = SCALE_STEP_0;
    private float scaleStep1 = SCALE_STEP_1;
    private float scaleStep2 = SCALE_STEP_2;
    private int interval = DEFAULT_INTERVAL;
    private float speed = SPEED;

    /**
     * height is set to 50 as a fallback before the bitmap is made. A bitmap that is created
     * successfully replaces both width and height.
     */
    static BombTransition createTransition(Context context, int parentWidth, int parentHeight, int num) {
        BombTransition transition = new BombTransition();
        transition.mRandom = new Random();
        transition.matrix = new Matrix();
        transition.parentWidth = parentWidth;
        transition.parentHeight = parentHeight;
        transition.alpha = 1;
        transition.height = 50;
        transition.createBombNumBitmap(context, num);
        // The path must be built after the bitmap, because createPath reads width and height.
        transition.path = new PathMeasure(transition.createPath(), false);
        return transition;
    }

    static BombTransition createComboTransition(Context context, int parentWidth, int parentHeight, int num) {
        BombTransition transition = new BombTransition();
        transition.mRandom = new Random();
        transition.matrix = new Matrix();
        transition.parentWidth = parentWidth;
        transition.parentHeight = parentHeight;
        transition.alpha = 1;
        transition.height = 50;
        transition.createComboNumBitmap(context, num);
        transition.path = new PathMeasure(transition.createPath(), false);
        return transition;
    }

    public static BombTransition createTimesTransition(Context context, int parentWidth, int parentHeight, String name, String times) {
        BombTransition transition = new BombTransition();
        transition.mRandom = new Random();
        transition.matrix = new Matrix();
        transition.parentWidth = parentWidth;
        transition.parentHeight = parentHeight;
        transition.alpha = 1;
        transition.height = 50;
        transition.createTimesStringBitmap(context, name, times);
        transition.path = new PathMeasure(transition.createPath(), false);
        return transition;
    }

    /**
     * The first call only seeds the step and leaves ratio at 0, so motion starts on the second
     * call.
     */
    public void updateAnimRatio(float slower) {
        if (iRatio == -1) {
            iRatio = speed;
        } else {
            // The step grows linearly rather than doubling. With the default speed of 0.01 and
            // slower of 1, ratio reaches 1 in about 100 further calls, and with slower of 4 it
            // takes about 25.
            iRatio = iRatio > (speed * slower) ? iRatio : speed * slower;
            ratio += iRatio;
            if (ratio > 1) {
                ratio = 1;
            }
            updateAlpha();
            updateScale();
        }
    }

    private void updateAlpha() {
        if (ratio < alphaStep0) {
            // The alpha curve has three linear segments: 1 to 0.9, 0.9 to 0.2, and 0.2 to 0. The
            // 0.0006 pads widen each range slightly. For example, with the default steps, a ratio
            // of 0.185 maps to (0.185-0.0694)/(0.3006-0.0694) = 0.5, which gives 0.55.
            alpha = scale(ratio, 0, alphaStep0 + 0.0006, 1, 0.9);
        } else if (ratio < alphaStep1) {
            alpha = scale(ratio, alphaStep0 - 0.0006, alphaStep1 + 0.0006, 0.9, 0.2);
        } else {
            alpha = scale(ratio, alphaStep1 - 0.0006, 1.0006, 0.2, 0);
        }
        if (alpha < 0) {
            alpha = 0;
        }
    }

    private void updateScale() {
        /*0-scaleStep0 scaleSize from 0.2 to 1.2*/
        /*scaleStep0-scaleStep1 scaleSize from 1.2 to 0.85*/
        /*scaleStep1-scaleStep2 scaleSize from 0.85 to 1*/
        /*scaleStep2-1 scaleSize stays 1*/
        if (ratio < scaleStep0) {
            // For example, a ratio of 0.03 gives 0.03/0.0606 ≈ 0.495, so the scale is 0.2 + 0.495
            // ≈ 0.695.
            scale = scale(ratio, 0, scaleStep0 + 0.0006, 0.2, 1.2);
        } else if (ratio < scaleStep1) {
            scale = scale(ratio, scaleStep0 - 0.0006, scaleStep1 + 0.0006, 1.2, 0.85);
        } else if (ratio <= scaleStep2) {
            scale = scale(ratio, scaleStep1 - 0.0006, scaleStep2 + 0.0006, 0.85, 1);
        } else {
            scale = 1;
        }
    }


    public Matrix getMatrix() {
        // POSITION_MATRIX_FLAG sets only the translation to the point at that distance along the
        // path, so the bitmap does not rotate with the curve.
        path.getMatrix(path.getLength() * ratio, matrix, PathMeasure.POSITION_MATRIX_FLAG);
        return matrix;
    }

    private Path createPath() {
        Path path = new Path();
        int startx = (parentWidth - width) / 2;
        // Random.nextInt needs a positive bound, so width must be at least 6 here. This path
        // drifts right by a random amount under a sixth of the bitmap width.
        int endx = startx + mRandom.nextInt(width / 6);
        // For example, with a parent height of 800 and a height of 40, Y is 600, the start y is
        // 740 and the end y is 140. The second control point sits 100 below the end, at 240, so
        // the curve eases into its end.
        int Y = parentHeight * 3 / 4;
        int cPointY = Y / 6;
        int offset = height * 3 / 2;
        int startY = parentHeight - offset;
        int endY = startY - Y;
        path.moveTo(startx, startY);
        path.cubicTo(startx, startY, endx, endY + cPointY, endx, endY);
        return path;
    }

    private Bitmap createBombNumBitmap(Context context, int num) {
        Bitmap bitmap = null;
        Bitmap number_bitmap;
        List<Integer> resList = NumberUtil.getResList(num);
        if (resList != null && resList.size() > 0) {
            Bitmap firstDigit = NumberUtil.getBitmapById(context, resList.get(0));
            // At least 5 digit slots are reserved, plus one for the ride icon. For example, 3
            // digits give 6 slots: the icon goes in slot 2 and the digits in slots 3 to 5, so
            // shorter numbers are right-aligned.
            int size = resList.size() < 5 ? 5 : resList.size();
            width = firstDigit.getWidth() * (size + 1);
            height = firstDigit.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int offset = size - resList.size();
            canvas.drawBitmap(NumberUtil.getRideIcon(context), firstDigit.getWidth() * offset, 0, null);
            for (int i = 0; i < resList.size(); i++) {
                number_bitmap = NumberUtil.getBitmapById(context, resList.get(i));
                canvas.drawBitmap(number_bitmap, firstDigit.getWidth() * (i + 1 + size - resList.size()), 0, null);
            }
            this.bitmap = bitmap;
        }
        return bitmap;
    }

    public void setAlphaSteps(float alphaStep0, float alphaStep1) {
        this.alphaStep0 = alphaStep0;
        this.alphaStep1 = alphaStep1;
    }

    public void setScaleSteps(float scaleStep0, float scaleStep1, float scaleStep2) {
        this.scaleStep0 = scaleStep0;
        this.scaleStep1 = scaleStep1;
        this.scaleStep2 = scaleStep2;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }


    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    private Bitmap createComboNumBitmap(Context context, int num) {
        Bitmap bitmap = null;
        List<Integer> resList = NumberUtil.getComboNumberResList(num);
        if (resList != null && resList.size() > 0) {
            Bitmap firstDigit = NumberUtil.getBitmapById(context, resList.get(0));
            // Slot 0 is left empty and the digits start at slot 1. For example, 3 digits use a
            // width of 5 slots, and 6 digits use 7.
            int size = resList.size() < 5 ? 5 : resList.size() + 1;
            width = firstDigit.getWidth() * size;
            height = firstDigit.getHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (int i = 0; i < resList.size(); i++) {
                Bitmap digit = NumberUtil.getBitmapById(context, resList.get(i));
                canvas.drawBitmap(digit, firstDigit.getWidth() * (i + 1), 0, null);
            }
            this.bitmap = bitmap;
        }
        return bitmap;
    }

    private Bitmap createTimesStringBitmap(Context context, String name, String times) {
        bitmap = NumberUtil.createTimesBitmap(context, name, times);
        // The size comes entirely from the bitmap that NumberUtil builds for the name and times
        // text.
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        return bitmap;
    }

    private float scale(double value, double startValue, double endValue,
                        double newStartValue, double newEndValue) {
        // This maps value linearly from the range start to end onto the range newStart to newEnd,
        // without clamping. Callers clamp the result where they need to.
        return (float) ((value - startValue) / (endValue - startValue)
                * (newEndValue - newStartValue) + newStartValue);
    }

    public void release() {
        // This is the only place the bitmap is freed. BombNumberView calls it when a transition
        // finishes or is cleared.
        BitmapHelper.recycleBitmap(bitmap);
    }
}
