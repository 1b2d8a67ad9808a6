/*
 * Custom ImageView that draws a sofa picture scaled to fill the view and, when an avatar is set, a
 * tinted ring with a round-cropped avatar inside it near the top. The view's height is locked to
 * the sofa picture's 183:157 ratio. setDrawable and setUrl both pass their image through
 * circleDrawable, which crops it to a circle and stores it in mDrawable before requesting a
 * redraw. onDraw then reads mDrawable. One Paint is shared by the drawing and the cropping, and
 * each use ends with a reset.
 */
package com.selviren.liveroom.module.live.common.audience;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selviren.liveroom.R;

public class SofaGroup extends ImageView {
    /**
     * Sofa background bitmap, decoded once in init.
     */
    Bitmap sofa;
    Paint mPaint;
    DrawFilter mFilter;
    /**
     * SRC_IN transfer mode, used to keep only the image pixels that fall inside a circle drawn
     * first.
     */
    Xfermode model;
    /**
     * Rect reused by onDraw for each bitmap target, so no Rect is allocated per frame.
     */
    Rect mDrect;
    /**
     * Round-cropped avatar, always a BitmapDrawable or null, because only circleDrawable sets it.
     */
    Drawable mDrawable;

    public SofaGroup(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        model = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDrect = new Rect(0,0,0,0);
        init();
    }

    public SofaGroup(Context context, AttributeSet attrs){
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        model = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDrect = new Rect(0,0,0,0);
        init();
    }

    public SofaGroup(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        model = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mDrect = new Rect(0,0,0,0);
        init();
    }

    void init(){
        sofa = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_sofa);
        mFilter = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int x = getMeasuredWidth();
        // Height follows width with integer math. A width of 183 gives 157, and 366 gives 314.
        setMeasuredDimension(x, x*157/183);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(sofa != null){
            mDrect.set(0,0,getWidth(),getHeight());
            canvas.drawBitmap(sofa,null,mDrect,null);
        }
        if(mDrawable != null){
            float x = getWidth()/2;
            // Avatar radius in integer math. A height of 157 gives 59.
            float radius = getHeight() * 59 / 157;
            // Centre sits 2dp plus the radius below the top edge. With density 3, getDensity(2) is
            // 6.5, so y = 65.5 for a radius of 59.
            float y = getDensity(2) + radius;
            mPaint.setStrokeWidth(getDensity(2));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#A5C530E2"));
            // The ring is 1dp wider than the avatar and stroked 2dp thick in a semi-transparent
            // colour.
            canvas.drawCircle(x, y, radius+getDensity(1), mPaint);
            // The stroke style and colour must be cleared so the avatar bitmap below is drawn
            // without them.
            mPaint.reset();

            mDrect.set((int) (x-radius), (int) (y-radius), (int) (x+radius), (int) (radius+y));
            // The avatar is scaled into the square of side 2 * radius centred on the ring.
            canvas.drawBitmap(((BitmapDrawable)mDrawable).getBitmap(), null, mDrect, mPaint);

            canvas.save();
            mPaint.reset();
        }
    }

    private float getDensity(float d) {
        // Converts dp to pixels and adds 0.5. The result is returned as a float without rounding.
        return getResources().getDisplayMetrics().density * d + 0.5f;
    }

    private void circleDrawable(Drawable drawable) {
        // Only a BitmapDrawable with positive intrinsic size is cropped. Anything else, including
        // null, clears the avatar.
        if (drawable != null && drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // 初始化画布
            int w = 0;
            // The side of the output square is the smaller intrinsic dimension.
            if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight())
                w = drawable.getIntrinsicHeight();
            else
                w = drawable.getIntrinsicWidth();

            Bitmap roundBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundBitmap);
            mPaint.setAntiAlias(true);
            mPaint.setColor(0XFFFFFFFF);// 需要一个底，这个随便什么颜色，最终显示的是上面的图片颜色
            // 先画出一个圆做背景
            canvas.drawCircle(roundBitmap.getWidth()/2, roundBitmap.getHeight()/2, w/2, mPaint);
            // From here on, only bitmap pixels that land on the circle already drawn are kept.
            mPaint.setXfermode(model);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Takes the centre square of the source. For a 200x100 bitmap, this is
            // (50,0)-(150,100). For 100x200, it is (0,50)-(100,150).
            if (bitmap.getWidth() > bitmap.getHeight()) {
                rect.set((bitmap.getWidth() - bitmap.getHeight()) / 2, 0, (bitmap.getWidth() + bitmap.getHeight()) / 2, bitmap.getHeight());
            } else {
                rect.set(0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), (bitmap.getHeight() + bitmap.getWidth()) / 2);
            }
            canvas.drawBitmap(bitmap, rect, new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight()), mPaint);

            canvas.save();
            // Clears the SRC_IN mode so that onDraw, which shares this paint, draws normally.
            mPaint.reset();// 重置
            mDrawable = new BitmapDrawable(getResources(), roundBitmap);
        } else {
            mDrawable = null;
        }
        // postInvalidate allows the redraw request to be made from any thread.
        postInvalidate();
    }

    public void setDrawable(Drawable drawable){
        circleDrawable(drawable);
    }

    public void setUrl(String url){
        // Progressive rendering is off, so the subscriber gets only the final decoded bitmap.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(false).build();
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request,this.getContext())
                .subscribe(new BaseBitmapDataSubscriber(){
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // Runs on the UI thread through the immediate executor. The Fresco bitmap
                        // is copied into a new round bitmap during this callback instead of being
                        // kept, since Fresco only guarantees it while the callback runs.
                        circleDrawable(new BitmapDrawable(getResources(),bitmap));
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
