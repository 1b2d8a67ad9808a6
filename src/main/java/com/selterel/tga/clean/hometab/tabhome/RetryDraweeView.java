/*
 * Stores an image URL, a target SimpleDraweeView and optional decode options, and loads the image
 * into that target through Fresco, retrying after failures. Callers call setImage, then
 * getFrescoConfigs().loadImage(). The loader attaches one RetryControllerListener, whose onFailure
 * reposts loadImage after 500 ms up to four times. A static map shared by every instance marks
 * configs that have a pending retry. Detaching from the window removes this instance's mark and
 * drops the handler, so queued retries skip and no new ones are posted.
 */
package com.selterel.tga.clean.hometab.tabhome;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.util.HashMap;

/**
 * 监听网络图片加载，加载失败进行重试
 */

public class RetryDraweeView extends DraweeView<GenericDraweeHierarchy> {
    /**
     * Keys are FrescoConfigs hash codes, and an entry means a retry may be pending. The delayed
     * task reloads only while its key is still present. Because the map is static, it is shared by
     * all instances.
     */
    private static final HashMap<Integer, Boolean> retryFlags = new HashMap<>();

    /**
     * Bound to the looper of the thread that constructs the view. It is set to null on detach and
     * recreated on attach.
     */
    private Handler handler = new Handler();

    private String imageUrl;

    private com.facebook.imagepipeline.common.ImageDecodeOptions decodeOptions;

    private SimpleDraweeView imageView;

    private FrescoConfigs configs = new FrescoConfigs();

    public RetryDraweeView(Context context) {
        super(context);
    }

    public RetryDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RetryDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the values, and nothing loads until FrescoConfigs.loadImage is called. The image
     * goes into the given imageView, not into this view.
     */
    public void setImage(String imageUrl, SimpleDraweeView imageView, com.facebook.imagepipeline.common.ImageDecodeOptions decodeOptions) {
        this.imageUrl = imageUrl;
        this.imageView = imageView;
        this.decodeOptions = decodeOptions;
    }

    public FrescoConfigs getFrescoConfigs() {
        return configs;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler == null)
            handler = new Handler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing this instance's key makes any retry already posted skip its reload, since the
        // runnable checks containsKey before loading.
        if (retryFlags.size() > 0) {
            retryFlags.remove(configs.hashCode());
        }
        // With the handler gone, onFailure posts no further retries until onAttachedToWindow
        // creates a new one.
        if (handler != null)
            handler = null;
    }

    private class RetryControllerListener implements ControllerListener {
        /**
         * Counts failures over the listener's whole life. loadImage reuses the same listener, so
         * the count is not reset between loads.
         */
        private int retryCount = 0;
        private FrescoConfigs configs;

        public RetryControllerListener(FrescoConfigs configs) {
            this.configs = configs;
        }

        @Override
        public void onSubmit(String id, Object callerContext) {

        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            LogUtil2.debug("============onFinalImageSet");
        }

        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            LogUtil2.debug("============onFailure");
            int key = configs.hashCode();
            // Marks this configs as having a pending retry, a mark that onDetachedFromWindow
            // removes.
            retryFlags.put(key, true);
            retryCount++;
            LogUtil2.info("id == " + id + "retry == " + retryCount + " error == " + throwable.getMessage());
            // Failures one to four give retryCount 1 to 4, and each schedules a reload 500 ms
            // later. The fifth failure gives 5 and stops, so at most four retries follow the first
            // attempt.
            if (retryCount <= 4) {
                if (handler != null && configs != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the handler's thread. The key check lets a detach that
                            // happened during the delay cancel the reload.
                            if (configs != null && retryFlags.containsKey(key)) {
                                configs.loadImage();
                            }
                        }
                    }, 500);
                }
            }
        }

        @Override
        public void onRelease(String id) {

        }
    }

    public final class FrescoConfigs {
        private RetryControllerListener listener;

        public void loadImage() {
            // Without a URL or a target view there is nothing to load, and returning here also
            // ends any retry chain.
            if (StringUtil.isEmpty(imageUrl) || imageView == null) {
                return;
            }
            try {
                Uri uri = Uri.parse(imageUrl);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setProgressiveRenderingEnabled(true);

                // Decode options are optional; without them the request keeps the builder
                // defaults.
                if (decodeOptions != null) {
                    requestBuilder.setImageDecodeOptions(decodeOptions);
                }
                PipelineDraweeControllerBuilder config = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
                // Passing the target's current controller lets the builder reuse it instead of
                // always creating a fresh one.
                PipelineDraweeControllerBuilder controller = config.setOldController(imageView.getController())
                        .setImageRequest(requestBuilder.build());
                AbstractDraweeController draweeController = controller.build();
                if (listener == null) {
                    listener = new RetryControllerListener(this);
                }
                // The listener is added to each newly built controller, so every attempt, retries
                // included, reports failures back to onFailure.
                draweeController.addControllerListener(listener);
                imageView.setController(draweeController);

            } catch (Exception e) {
                // Any error while parsing the URI or building the controller is printed and
                // swallowed, so loadImage returns without loading and schedules no retry.
                e.printStackTrace();

            }
        }

    }
}
