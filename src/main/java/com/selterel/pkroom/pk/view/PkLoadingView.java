/*
 * Plays a four-frame loading animation by swapping bitmaps in onDraw and re-posting a redraw every
 * 100 ms. The frame bitmaps are loaded asynchronously through ImageLoader2, resized to 90×135 dp.
 * They sit in a static array shared by every instance, so a later instance reuses frames an
 * earlier one already loaded. Drawing waits in 100 ms steps until the first frame arrives, and a
 * hidden view keeps polling at the same rate without advancing frames.
 */
package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.pkroom.R;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.pkroom.pk.util.ImageLoader2;

/**
 * pk 主播加载动画
 */
public class PkLoadingView extends ImageView {
    private String cacheKeyPrefix = "loading";
    /**
     * This array is static, so all instances share it, and a callback from any instance fills the
     * slot for its index.
     */
    private static Bitmap[] frames = new Bitmap[4];
    private Paint paint;
    private boolean hidden = false;
    private int[] frameResIds = {R.drawable.loading_01, R.drawable.loading_02, R.drawable.loading_03, R.drawable.loading_04};
    /**
     * currentFrame is the next frame to show. lastFrame is the one most recently shown and is
     * reused when a redraw comes sooner than 90 ms.
     */
    private int currentFrame, lastFrame;
    private long lastFrameTime;

    public PkLoadingView(Context context) {
        super(context);
        loadFrames();
    }

    public PkLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFrames();
    }

    public PkLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFrames();
    }

    private void loadFrames() {
        setScaleType(ScaleType.CENTER_CROP);
        paint = new Paint();
        int height = ScreenUtil.dp2px(getContext(), 135.0F);
        int width = ScreenUtil.dp2px(getContext(), 90.0F);
        for (int i = 0; i < frames.length; i++) {
            // A request is issued only for slots that are empty or recycled, so frames already
            // loaded by another instance are kept as they are.
            if (frames[i] == null || frames[i].isRecycled()) {
                // The loop index is copied into a final local so the anonymous callback can
                // capture it.
                final int index = i;
                ImageLoader2.loadBitmap(frameResIds[i], new ResizeOptions(width, height), new ImageLoader2.BitmapCallback(2, String.valueOf(cacheKeyPrefix + i)) {
                    @Override
                    protected void onBitmap(Bitmap bitmap) {
                        // A failed load leaves the slot null. onDraw then skips that frame and
                        // moves on, unless it is frame 0, which keeps the view waiting.
                        frames[index] = bitmap;
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                });
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The redraw loop keeps running while hidden so the animation resumes by itself when the
        // view is shown again.
        if (hidden || getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
            postInvalidateDelayed(100);
            return;
        }
        // Only the first frame is required to start. Later frames that are still null are skipped
        // one by one below.
        if (frames == null || frames[0] == null) {
            postInvalidateDelayed(100);
            return;
        }
        long now = System.currentTimeMillis();
        // This caps the frame rate. With a frame shown at t = 0 and an extra redraw at t = 50,
        // frame 0 is shown again and the time stamp is not moved. A redraw at t = 100 passes the
        // 90 ms check and shows frame 1.
        if (now - lastFrameTime < 90) {
            currentFrame = lastFrame;
        } else {
            lastFrameTime = now;
        }
        Bitmap bitmap = frames[currentFrame];
        if (bitmap != null && !bitmap.isRecycled()) {
            setImageBitmap(bitmap);
            lastFrame = currentFrame;
            // The index wraps with modulo 4, so frames play 0, 1, 2, 3, 0 and so on.
            currentFrame = (currentFrame + 1) % frames.length;
            postInvalidateDelayed(100);
        } else {
            currentFrame = (currentFrame + 1) % frames.length;
            postInvalidateDelayed(100);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE, including INVISIBLE and GONE on this view or an ancestor,
        // pauses frame changes.
        hidden = visibility != View.VISIBLE;
    }
}
