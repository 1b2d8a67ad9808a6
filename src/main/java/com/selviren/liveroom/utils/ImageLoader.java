/*
 * Fetches decoded images through Fresco's pipeline and binds images to SimpleDraweeView. A
 * multi-URL load starts one request per URL and records each success or failure in a shared
 * LoaderResult. It calls the callback once, after the last request ends, with either all drawables
 * in input order or the collected error text. Two view helpers build Fresco controllers: one
 * forces a static image, the other applies a box blur post-processor. One eagerly created instance
 * is shared by all callers.
 */
package com.selviren.liveroom.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {
    /**
     * Read when the class initializes, through the eager singleton below, so Fresco must be
     * initialized before ImageLoader is first used.
     */
    private ImagePipeline imagePipeline = Fresco.getImagePipeline();
    private static ImageLoader mInstance = new ImageLoader();

    public static ImageLoader getInstance() {
        return mInstance;
    }

    public interface ImageLoaderCallback {
        void onSuccess(Drawable[] drawables);

        void onError(String error);
    }

    /**
     * Subscribes the caller's subscriber on CallerThreadExecutor, so it runs on whatever thread
     * delivers the result.
     */
    @Deprecated
    public void loadImage(String url, BaseBitmapDataSubscriber cb) {
        ImageRequest imageRequest = ImageRequest.fromUri(url);
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(cb, CallerThreadExecutor.getInstance());
    }

    /**
     * A null or empty URL list reports "url is null" at once; a null callback is allowed
     * throughout and simply receives nothing.
     */
    public void loadImage(final ImageLoaderCallback callback, String... url) {
        if (url == null || url != null && url.length == 0) {
            if (callback != null) {
                callback.onError("url is null");
            }
        } else {
            int num = url.length;
            // One LoaderResult is shared by every subscriber of this call and counts finished
            // requests, successes and failures alike.
            final LoaderResult result = new LoaderResult(num);
            for (int i = 0; i < num; i++) {
                final String requsetUrl = url[i];
                ImageRequest imageRequest = ImageRequest.fromUri(requsetUrl);
                // Captured so each result lands at its own URL's index, keeping output order equal
                // to input order whatever order replies arrive in.
                final int index = i;
                DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
                dataSource.subscribe(new BaseBitmapDataSubscriber() {

                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        Bitmap bmp = Bitmap.createBitmap(bitmap);
                        final boolean finished;
                        // Saving and checking happen under one lock, so only the reply that brings
                        // the count to the total sees finished as true, and the callback fires
                        // once. With three URLs, the third reply to arrive, success or failure,
                        // triggers it.
                        synchronized (result) {
                            result.saveDrawable(index, new BitmapDrawable(bmp));
                            finished = result.isLoadFinish();
                        }
                        if (finished) {
                            // An earlier failure takes precedence even when this last request
                            // succeeded: two successes and one failure give onError, not
                            // onSuccess.
                            if (TextUtils.isEmpty(result.getErrorMsg())) {
                                if (callback != null) {
                                    callback.onSuccess(result.getDrawables());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError(result.getErrorMsg());
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        final boolean finished;
                        synchronized (result) {
                            // A failure still counts toward the total, so one bad URL cannot hold
                            // back the report for the rest.
                            result.appendErrorMsg(dataSource.getFailureCause(), requsetUrl);
                            finished = result.isLoadFinish();
                        }
                        if (finished) {
                            if (callback != null) {
                                callback.onError(result.getErrorMsg());
                            }
                        }
                    }

                }, CallerThreadExecutor.getInstance());
            }
        }
    }

    /**
     * Has no locking of its own; callers synchronize on the instance. Slots for failed URLs stay
     * null in the drawable array.
     */
    private class LoaderResult {

        private Drawable[] drawables;
        private int totalNum;
        private int num = 0;
        private String error;

        LoaderResult(int totalnum) {
            num = 0;
            totalNum = totalnum;
            drawables = new Drawable[totalnum];
            error = "";
        }

        void saveDrawable(int index, Drawable drawable) {
            drawables[index] = drawable;
            num++;
        }

        Drawable[] getDrawables() {
            return drawables;
        }

        /**
         * Appends "url:message;" for each failure, e.g. two failures give "a:m1;b:m2;"; the empty
         * starting string keeps getErrorMsg empty until a failure occurs.
         */
        void appendErrorMsg(Throwable throwable, String url) {
            error += url + ":" + throwable.getMessage() + ";";
            num++;
        }

        String getErrorMsg() {
            return error;
        }

        /**
         * True once successes plus failures equal the URL count.
         */
        boolean isLoadFinish() {
            return num == totalNum;
        }

    }

    /**
     * 根据uri 显示静态图
     */
    public void showStaticImage(SimpleDraweeView draweeView, String url) {
        // A null or empty URL leaves the view unchanged.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Forcing a static image decodes a single still frame, so animated sources do not
            // play.
            ImageDecodeOptions decodeOptions = new ImageDecodeOptionsBuilder().setForceStaticImage(true).build();
            // 配置图片请求
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setImageDecodeOptions(decodeOptions).build();
            // 构建控制器
            AbstractDraweeController dataSourceController = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)).build();
            // The view's own hierarchy is attached to the new controller before the controller is
            // set on the view.
            dataSourceController.setHierarchy(draweeView.getHierarchy());
            // 展示图片的 SimpleDraweeView
            draweeView.setController(dataSourceController);

        }

    }

    /**
     * 图片  模糊效果
     */
    public void showBlur(SimpleDraweeView draweeView, String url, int width, int height) {
        try {
            // The two int arguments go to IterativeBoxBlurPostProcessor, whose constructor takes
            // an iteration count and a blur radius, in that order.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    // 设置模糊化
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(width, height)).build();
            // Passing the current controller as the old one lets Fresco reuse it rather than build
            // a fresh one.
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController());
            controller = (PipelineDraweeControllerBuilder) controller.setImageRequest(imageRequest);
            draweeView.setController(controller.build());
        } catch (Exception e) {
            // Any exception, such as Uri.parse on a null url, is printed, and the view keeps its
            // current image.
            e.printStackTrace();
        }
    }

}
