/*
 * An ImageView that shows a blurred copy of a remote image and falls back to a drawable resource.
 * setUrl cancels any load in progress and tries BitmapCache first. On a miss, it concatenates a
 * Fresco load with a resource decode and keeps the first bitmap either one emits. The Fresco path
 * compresses and stack-blurs the bitmap on the io scheduler and caches the result under the URL.
 * Every load is held in a CompositeSubscription, which is cancelled by the next setUrl call and
 * when the view is detached.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selterel.basedomain.subscriber.SimpleSubscriber;
import com.selterel.tga.R;
import com.selterel.tga.utils.StackBlurUtil;
import com.selterel.utils.android.BitmapCache;
import com.selterel.utils.android.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class StackBlurImageView extends ImageView {

    /**
     * Holds the raw argument of the last setUrl call, even when it was null or empty and
     * DEFAULT_URL was loaded instead.
     */
    private String loadUrl;
    /**
     * Read only when setUrl starts a load, so changing it affects later loads and not one already
     * running.
     */
    private int defaultImgResId = R.drawable.bg_gas;
    /**
     * Recreated in addSubscription once unsubscribed, because in RxJava 1 a CompositeSubscription
     * that has been unsubscribed immediately unsubscribes anything added to it.
     */
    private CompositeSubscription subscriptions;

    /**
     * Last size handed to Fresco, kept so the same object is reused while the view's dimensions
     * stay the same.
     */
    private ResizeOptions resizeOptions;


    public StackBlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public StackBlurImageView(Context context) {
        this(context, null);
    }

    public StackBlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setDefaultImgResId(int resourceId) {
        defaultImgResId = resourceId;
    }

    public void setUrl(final String requestUrl) {
        loadUrl = requestUrl;
        // Cancelling first stops a slower, earlier load from replacing the image for the new URL
        // when it finishes.
        cancelSubscriptions();
        // Null or empty input maps to BitmapCache.DEFAULT_URL, which is then used for both the
        // cache lookup and the request.
        String imgUrl = BitmapCache.DEFAULT_URL;
        if (!TextUtils.isEmpty(requestUrl)) {
            imgUrl = requestUrl;
        }
        Bitmap bitmapCache = BitmapCache.getInstance().getBitmap(imgUrl);
        // A cache hit is shown synchronously and no load starts; a recycled bitmap is treated as a
        // miss because it cannot be drawn.
        if (bitmapCache != null && !bitmapCache.isRecycled()) {
            setImageBitmap(bitmapCache);
            return;
        }
        // The blurred remote image wins; the default resource is the fallback.
        Subscription subscription =
                Observable.concat(loadImage(imgUrl), loadResourceBitmap(imgUrl, defaultImgResId))
                        .first()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Bitmap>() {
                            @Override
                            public void onNext(Bitmap bitmap) {
                                super.onNext(bitmap);
                                // The bitmap is set only if it is still usable, since the source
                                // may have been recycled by the time this runs on the main thread.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    setImageBitmap(bitmap);
                                }
                            }
                        });
        addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        // Also covers the first call, when no composite exists yet.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    private ResizeOptions getResizeOptions() {
        ResizeOptions resizeOptions = null;

        int width = getWidth();
        int height = getHeight();
        // Before layout, the width or height is 0; returning null then lets Fresco decode at full
        // size.
        if (width == 0 || height == 0) {
            return null;
        }

        // For example, a 1080x600 view reuses the stored options on later calls and creates new
        // ones only after a resize.
        if (this.resizeOptions != null
            && width == this.resizeOptions.width
            && height == this.resizeOptions.height) {
            resizeOptions = this.resizeOptions;
        } else {
            resizeOptions = new ResizeOptions(width, height);
            this.resizeOptions = resizeOptions;
        }

        return resizeOptions;
    }

    private Observable<Bitmap> loadImage(final String requestUrl) {
        // Gathers cleanup for this load, namely closing the Fresco data source and the image
        // reference. It runs from doOnUnsubscribe, which first() triggers after taking an item or
        // when the chain ends.
        final CompositeSubscription resources = new CompositeSubscription();
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {

            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                if (TextUtils.isEmpty(requestUrl)) {
                    subscriber.onCompleted();
                }
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(requestUrl))
                        .setResizeOptions(getResizeOptions())
                        .build();
                // A fresh Object serves as Fresco's caller context for this request.
                final DataSource<CloseableReference<CloseableImage>> source =
                        imagePipeline.fetchDecodedImage(imageRequest, new Object());
                resources.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        source.close();
                    }
                }));
                BaseDataSubscriber<CloseableReference<CloseableImage>> dataSubscriber =
                        new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                            @Override
                            protected void onNewResultImpl(
                                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                                // Results that are not yet final, such as progressive updates, are
                                // ignored; only the finished result is used.
                                if (dataSource == null || !dataSource.isFinished()) {
                                    return;
                                }
                                final CloseableReference<CloseableImage> reference = dataSource.getResult();
                                CloseableImage baseImage = reference != null ? reference.get() : null;
                                // Only static bitmaps are used; any other CloseableImage completes
                                // without emitting, so concat moves on to the resource fallback.
                                if (baseImage != null && baseImage instanceof com.facebook.imagepipeline.image.CloseableBitmap) {
                                    Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableBitmap) baseImage).getUnderlyingBitmap();
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        subscriber.onNext(bitmap);
                                    }
                                }
                                // The reference is registered for later release rather than closed
                                // here, which keeps the bitmap valid while the map step compresses
                                // and blurs it on the io thread.
                                resources.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        CloseableReference.closeSafely(reference);
                                    }
                                }));
                                subscriber.onCompleted();
                            }

                            @Override
                            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                // A failure completes instead of erroring, so concat subscribes to
                                // loadResourceBitmap and the default image is shown.
                                subscriber.onCompleted();
                            }
                        };
                // CallerThreadExecutor runs these callbacks on whichever thread Fresco delivers
                // the result on.
                source.subscribe(dataSubscriber, com.facebook.common.executors.CallerThreadExecutor.getInstance());
            }
        }).observeOn(Schedulers.io())
                .map(new Func1<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap bitmap) {
                        Logger.log("thread is="+Thread.currentThread().getName());
                        // The blurred, compressed bitmap is what setUrl's cache lookup later finds
                        // under the same URL, so a cache hit skips both download and blur.
                        bitmap = StackBlurUtil.doStackBlur(BitmapCache.compressBitmap(bitmap, 80));
                        BitmapCache.getInstance().putBitmap(3, requestUrl, bitmap);
                        return bitmap;
                    }
                })
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Closes the data source and any image reference registered for this load.
                        resources.unsubscribe();
                    }
                });
    }

    private Observable<Bitmap> loadResourceBitmap(final String url, final int resourceId) {
        return Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                // When decoding yields null, the observable completes empty; if the remote load
                // was also empty, first() signals NoSuchElementException to the SimpleSubscriber's
                // onError.
                Bitmap bitmap = BitmapCache.decodeResource(getContext(), resourceId);
                if (bitmap != null) {
                    subscriber.onNext(bitmap);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Returns the last requested URL, whether or not its load has finished or succeeded.
     */
    public String getLoadUrl() {
        return loadUrl;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a result from being delivered to a view that is off screen
        // and releases the Fresco resources through doOnUnsubscribe.
        cancelSubscriptions();
    }

    private void cancelSubscriptions() {
        // Null until the first load starts, so a call before that does nothing.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
