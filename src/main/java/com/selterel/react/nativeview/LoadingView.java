/*
 * Frame-by-frame loading animation on an ImageView. Four drawable frames are fetched as bitmaps on
 * a background thread through a routed request and kept in a static array shared by all instances,
 * and onDraw cycles through them. Every draw schedules another invalidate 100 ms later, so the
 * view keeps redrawing, and it advances one frame per draw only when at least 90 ms have passed. A
 * static AtomicBoolean stops a new load from starting while one is running.
 */
package com.selterel.react.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selterel.coreviews.DensityUtil;

import com.selterel.react.R;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.action.RouterRequest;
import com.selterel.tga.core.action.RouterResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingView extends ImageView {

    /**
     * Set by onVisibilityChanged; while it is true, onDraw only reschedules itself.
     */
    private boolean hidden = false;

    /**
     * Drawable ids of the four frames, indexed the same way as bitmaps, so their order is the
     * animation order.
     */
    private int[] frameIds = {R.drawable.loading_01, R.drawable.loading_02, R.drawable.loading_03, R.drawable.loading_04};

    /**
     * Static, so one flag covers every instance: a view built while another instance's worker is
     * running skips loading and relies on the shared array being filled.
     */
    private static AtomicBoolean loadingInProgress = new AtomicBoolean(false);

    private String loadingTag = "loading";

    /**
     * 存图片的bitmap对象
     */
    private static Bitmap[] bitmaps = new Bitmap[4];
    /**
     * 当前绘制的图片的索引
     */
    private int frameIndex;
    /**
     * Frame last passed to setImageBitmap. onDraw shows it again when fewer than 90 ms have passed
     * since lastFrameTime.
     */
    private int lastFrameIndex;

    /**
     * 最后一次绘制的时间戳
     */
    private long lastFrameTime;

    private Thread loadThread;

    public LoadingView(Context context) {
        super(context);

        loadBitmaps();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadBitmaps();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        loadBitmaps();
    }

    /**
     * 加载图片
     *
     */
    private void loadBitmaps() {
        // Returns at once if a load is already under way; that worker will fill the shared slots.
        if (loadingInProgress.get()) {
            return;
        }
        loadingInProgress.set(true);
        boolean toLoad = false;

        //if any frames is gone (which mean is recycled), reload it.
        for (int i = 0; i < bitmaps.length; i++) {
            if (bitmaps[i] == null || bitmaps[i].isRecycled()) {
                toLoad = true;
                break;
            }
        }

        // All four slots already hold live bitmaps, so the flag is cleared and no thread is
        // started.
        if (!toLoad)
        {
            loadingInProgress.set(false);
            return;
        }

        // Frame size of 90 by 135 dp is converted to pixels before the worker starts, and captured
        // as finals for it.
        final int imageHeight = DensityUtil.dp2px(getContext(), 135.0f);
        final int imageWidth = DensityUtil.dp2px(getContext(), 90.0f);

        // The worker fills only empty or recycled slots, one routed request each to the image-load
        // provider. Each request carries target height, width and resource id as strings.
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < bitmaps.length; i++) {
                        if (bitmaps[i] != null && !bitmaps[i].isRecycled()) {
                            continue;
                        }
                        RouterRequest pm = new RouterRequest.Builder().provider("imageload_provider")
                                .action("bitmap")
                                .data("height", String.valueOf(imageHeight))
                                .data("width", String.valueOf(imageWidth))
                                .data("res", String.valueOf(frameIds[i]))
                                .build();
                        RouterResponse.Body responseData = ServiceInit.getInstance().route(pm).getBody();
                        Map<String, Object> map = responseData.getData();
                        // A response with no data map leaves that slot empty, and onDraw then
                        // waits on that frame.
                        if (map == null) {
                            continue;
                        }
                        Object object = map.get("bitmap");
                        // Anything other than a Bitmap under the "bitmap" key is ignored, and the
                        // slot stays null.
                        if (object instanceof Bitmap) {
                            bitmaps[i] = (Bitmap) object;
                        }
                    }
                    // The flag is cleared on success and on exception, so a later constructor can
                    // retry slots that stayed empty.
                    loadingInProgress.set(false);
                } catch (Exception e) {
                    loadingInProgress.set(false);
                    e.printStackTrace();
                }
            }
        });

        loadThread.start();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While hidden, no frame is set but a redraw is still scheduled every 100 ms, so the
        // animation resumes by itself once the view shows again.
        if (hidden || getVisibility() == INVISIBLE || getVisibility() == GONE) {
            postInvalidateDelayed(100);
            return;
        }
        if (bitmaps == null || bitmaps[0] == null) {  //如果图片集合没有取到或者第一张没有加载出来，那么就等100ms再刷新
            postInvalidateDelayed(100);
            return;
        }

        long now = System.currentTimeMillis();

        if (now - lastFrameTime < 90) {  //如果间隔时间小于90，就用上次的帧数
            frameIndex = lastFrameIndex;
        } else {
            // Example: draws at 0, 100 and 150 ms show frames 0, 1 and 1, because 150 is within 90
            // ms of 100.
            lastFrameTime = now;
        }

        Bitmap currentFrame = bitmaps[frameIndex];

        // Later frames may still be loading. The index is not advanced, so the same frame is tried
        // again on the next draw.
        if (currentFrame == null || currentFrame.isRecycled()) {
            postInvalidateDelayed(100);
            return;
        }

        setImageBitmap(currentFrame);
        lastFrameIndex = frameIndex;
        // Wraps from 3 back to 0, cycling the four frames.
        frameIndex = (frameIndex + 1) % bitmaps.length;

        postInvalidateDelayed(100);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any state other than VISIBLE counts as hidden.
        hidden = visibility != VISIBLE;
    }
}
