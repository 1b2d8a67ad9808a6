package com.selterel.tga.view.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * 网络图片的文字span：图片下载完成前显示占位图，完成后换成下载到的图
 */
public class AsyncImageSpan extends DynamicDrawableSpan {
    private final int width;
    private final int height;
    private Drawable drawable;
    private View host;

    public AsyncImageSpan(String url, int width, int height, Drawable placeholder) {
        super(ALIGN_BOTTOM);
        this.width = width;
        this.height = height;
        this.drawable = placeholder;
        if (!TextUtils.isEmpty(url)) {
            load(url);
        }
    }

    private void load(String url) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable loaded = new BitmapDrawable(null, bitmap.copy(bitmap.getConfig(), false));
                    loaded.setBounds(0, 0, width, height);
                    drawable = loaded;
                    if (host != null) {
                        host.invalidate();
                    }
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /** The view showing this span redraws once the picture is in. */
    public void attach(View view) {
        host = view;
    }

    public void detach() {
        host = null;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * 按地址创建span
     */
    public static class SpanImageFactory {
        public AsyncImageSpan create(String url, int width, int height, Drawable placeholder) {
            return new AsyncImageSpan(url, width, height, placeholder);
        }
    }
}
