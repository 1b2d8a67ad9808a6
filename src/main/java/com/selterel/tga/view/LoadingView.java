/*
 * An ImageView that plays a four-frame loading animation by swapping its bitmap inside onDraw and
 * scheduling the next draw 100 ms later. The frames live in a static array shared by every
 * instance. They are filled asynchronously through FrescoUtil, resized to 90×135 dp, and only
 * slots that are empty or recycled get loaded. Until the first frame arrives, and while the view
 * is hidden, onDraw keeps reposting without changing frames.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selterel.coreviews.DensityUtil;

import com.selterel.lzutils.android.FrescoUtil;
import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;

public class LoadingView extends ImageView {

    private int[] frameResIds = new int[]{
            R.drawable.loading_01,
            R.drawable.loading_02,
            R.drawable.loading_03,
            R.drawable.loading_04
    };
    /**
     * Static, so frames loaded by one instance are reused by later ones; callbacks write into
     * these slots by index.
     */
    private static Bitmap[] frames = new Bitmap[4];
    private String cacheKeyPrefix = "loading";
    private int frameIndex = 0;
    private int lastFrameIndex;
    private long lastFrameTime = 0;
    private Paint paint;

    private boolean hidden = false;

    public LoadingView(Context context) {
        super(context);
        loadFrames();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFrames();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFrames();
    }

    private void loadFrames() {
        setScaleType(ScaleType.CENTER_CROP);

        paint = new Paint();
        int height = DensityUtil.dip2px(getContext(), 135.0F);
        int width = DensityUtil.dip2px(getContext(), 90.0F);
        for (int i = 0; i < frames.length; i++) {
            // Slots already filled by an earlier instance are skipped, so each construction loads
            // only what is missing.
            if (frames[i] == null || frames[i].isRecycled()) {
                // Copied to a final local so each callback writes to the slot of its own loop
                // pass.
                final int index = i;
                // Each frame is cached under its own key, from loading0 to loading3.
                FrescoUtil.loadBitmap(frameResIds[i], new com.facebook.imagepipeline.common.ResizeOptions(width, height), new FrescoUtil.BitmapCallback(2, String.valueOf(cacheKeyPrefix + i)) {
                    @Override
                    protected void onBitmapLoaded(Bitmap bitmap) {
                        LoadingView.frames[index] = bitmap;
                    }

                    @Override
                    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {
                        LogUtil2.log("load fail" + dataSource.getFailureCause());
                    }
                });
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Even while hidden, the view keeps reposting every 100 ms, so the loop never stops and
        // resumes as soon as the view is shown again.
        if (hidden || getVisibility() == INVISIBLE || getVisibility() == GONE) {
            postInvalidateDelayed(100);
            return;
        }

        // Only the first frame gates the start; a later frame that has not arrived yet is caught
        // by the check below.
        if (frames == null || frames[0] == null) {
            postInvalidateDelayed(100);
            return;
        }

        final long nowMillis = System.currentTimeMillis();
        // Extra draws within 90 ms, such as the one setImageBitmap triggers, redraw the same frame
        // without advancing. Trace: at t=0 frame 0 is shown; at t=40 frameIndex falls back to 0;
        // at t=100 frame 1 is shown.
        if (nowMillis - lastFrameTime < 90) {  // 距上次换帧不足90ms时仍绘制上一帧
            frameIndex = lastFrameIndex;
        } else {
            lastFrameTime = nowMillis;
        }

        Bitmap bitmap = frames[frameIndex];

        if (bitmap == null || bitmap.isRecycled()) {
            postInvalidateDelayed(100);
            return;
        }

        setImageBitmap(bitmap);
        lastFrameIndex = frameIndex;
        // Wraps from 3 back to 0.
        frameIndex = ++frameIndex % frames.length;
        postInvalidateDelayed(100);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE counts as hidden, including a change reported for an
        // ancestor view.
        hidden = visibility != VISIBLE;
    }

    public void stop() {
        // Only sets the flag; in this code, a change to VISIBLE through onVisibilityChanged is the
        // only thing that clears it.
        hidden = true;
    }
}
