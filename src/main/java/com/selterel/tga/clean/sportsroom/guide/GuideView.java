/*
 * Draws a dimmed overlay with see-through holes over the given items. setDate unions the item
 * rectangles into highlightRect, fills an offscreen bitmap of that size with the mask colour, and
 * stores the largest gap from the union to any screen edge. onDraw erases each item's shape from
 * the bitmap, draws the bitmap at the union's position, and covers the rest of the screen with a
 * wide stroked rectangle in the mask colour. setDate must run before the view draws with items;
 * recycle frees the bitmap.
 */
package com.selterel.tga.clean.sportsroom.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideView extends RelativeLayout {

    /**
     * 内部透明高亮部分层
     */
    private Canvas canvas;

    /**
     * canvas 画出的部分投影在bitmap上
     */
    private Bitmap bitmap;

    /**
     * 数据
     */
    private List<GuideItem> items;


    /**
     * 计算范围
     */
    private RectF highlightRect;

    /**
     * 高亮区域 到 边界 的最大距离
     */
    private float maxDistance;

    /**
     * 透明的画笔
     */
    private PorterDuffXfermode clearMode;

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 遮罩颜色
     */
    private int maskColor = 0xb2000000;


    public GuideView(Context context) {
        super(context);
        initPaint();
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {

        // CLEAR mode makes anything drawn with paint erase bitmap pixels to transparent instead of
        // painting colour.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        /**
         * 初始化bitmap使用的画笔
         */
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);
        // The INNER blur softens each hole's edge by a 10-pixel radius on the inside.
        paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER));

        /**
         * 获取整个区域矩形
         */
        highlightRect = new RectF();

        // Clickable makes the overlay consume touches instead of passing them beneath; a
        // ViewGroup's onDraw runs only with setWillNotDraw(false).
        setClickable(true);
        setWillNotDraw(false);

    }

    /**
     * 设置数据区域范围
     *
     * @param items
     */
    public void setDate(List<GuideItem> items) {
        // highlightRect is never reset, so a later call unions into the area from earlier calls;
        // an empty highlightRect simply takes the first item's rectangle.
        this.items = items;
        if (null != items && !items.isEmpty()) {
            /**
             * 通过循环找出总的高亮区域
             */
            for (GuideItem item : this.items) {

                /**
                 * 找出和目标东西最大的相接空间
                 */
                highlightRect.union(item.getRect());
            }
        }

        /**
         * 找出可以向任意边扩展的最长距离。
         */
        maxDistance = Math.max(Math.max(highlightRect.left, highlightRect.top), Math.max(ScreenMetrics.getScreenWidth(getContext()) - highlightRect.right, ScreenMetrics.getScreenHeight(getContext()) - highlightRect.bottom));

        // Example: on a 1080 by 1920 screen, union (100, 200, 500, 600) gives gaps 100, 200, 580
        // and 1320, so maxDistance is 1320, and the bitmap is 400 by 400.
        if (highlightRect.width() > 0f && highlightRect.height() > 0f) {
            /**
             * 创建bitmap
             */
            bitmap = Bitmap.createBitmap((int) highlightRect.width(), (int) highlightRect.height(), Bitmap.Config.ARGB_8888);
        } else {
            //设定一个小的 bitmap，避免 createBitmap 当对象 为空时会抛异常
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }

        canvas = new Canvas(bitmap);

        /**
         * 绘制遮罩色 背后的底色
         */
        canvas.drawColor(maskColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items != null && items.size() > 0) {

            /**
             * 移除画笔工具
             */
            paint.setXfermode(clearMode);

            paint.setStyle(Paint.Style.FILL);

            /**
             * 画出bitmap中的内部洞，并将洞剪切出来
             */
            for (GuideItem item : items) {
                RectF rect = item.getRect();
                /**
                 * offset用于 移动rect
                 */
                rect.offset(-highlightRect.left, -highlightRect.top);

                /**
                 * 处理形状：0 圆形，1 矩形，2 椭圆
                 */
                switch (item.getShape()) {
                    // Shapes other than 0, 1 and 2 leave no hole.
                    case 1:
                        this.canvas.drawRect(rect, paint);
                        break;
                    case 2:
                        this.canvas.drawOval(rect, paint);
                        break;
                    case 0:
                        // The circle uses the item's own radius at the rectangle's centre, so it
                        // can extend past the rectangle and be clipped at the bitmap's edge.
                        this.canvas.drawCircle(rect.centerX(), rect.centerY(), item.getRadius(), paint);
                        break;
                }
            }


            // Holes were drawn in bitmap space; the bitmap is placed back at the union's top-left
            // on screen.
            canvas.drawBitmap(bitmap, highlightRect.left, highlightRect.top, null);


            /**
             * 画出边缘的灰色
             */
            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            // A stroke is centred on its path, so with the path pushed out by maxDistance / 2 its
            // inner edge lands 0.05 px inside the union and its outer edge reaches maxDistance
            // beyond it; with maxDistance 1320 that covers every screen edge.
            paint.setStrokeWidth(maxDistance + 0.1f);
            canvas.drawRect(expandRect(highlightRect), paint);
        }
    }

    private RectF expandRect(RectF rect) {
        RectF rectF = new RectF();
        rectF.left = rect.left - maxDistance / 2;
        rectF.top = rect.top - maxDistance / 2;
        rectF.right = rect.right + maxDistance / 2;
        rectF.bottom = rect.bottom + maxDistance / 2;
        return rectF;
    }


    /**
     * Frees the bitmap's pixel memory; setDate creates a new bitmap.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
