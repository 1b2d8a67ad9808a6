package com.selterel.tga.clean.common.image;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into drawee views.
 */
public class PhoneBindNavigator {

    /**
     * Loads url decoded at width x height; animated pictures play once loaded when autoPlay.
     */
    public static void loadImage(SimpleDraweeView view, int width, int height, String url, boolean autoPlay) {
        if (view == null || TextUtils.isEmpty(url)) return;
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest imageRequest = request.build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * Loads the drawable resId (through its res: address) decoded at width x height.
     */
    public static void loadRes(SimpleDraweeView view, int width, int height, int resId) {
        if (view == null) return;
        loadImage(view, width, height, "res://" + view.getContext().getPackageName() + "/" + resId, false);
    }
}
