/*
 * Renders React Native images through Fresco as the component RCTFrescoImage. Each prop setter
 * only records its value in a ReactImageData kept in the view's tag under R.id.react_img;
 * onAfterUpdateTransaction then reads it all at once, rebuilds the drawee hierarchy with rounding,
 * fade, placeholder and center-crop scaling, and starts the load. A positive blurRadius makes it
 * fetch a bitmap, blur a copy and set it on the UI thread; otherwise ImageLoader loads straight
 * into the view.
 */
package com.selterel.tga.clean.react.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.lzutils.android.ImageLoader;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StreamUtils;
import com.selterel.views.blur.BlurHelper;

public class ReactImageView extends SimpleViewManager<SimpleDraweeView> {
    private static final String MODULE_NAME = "RCTFrescoImage";

    /**
     * Taken from the top BaseActivity's instance id whenever a view is created and handed to every
     * later bitmap callback; it is one value on the manager, not per view, and stays as it was
     * when the top activity is not a BaseActivity.
     */
    private int key = -1;

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Props collected for one view between updates; cornerRadius holds pixels, already converted
     * from dp by its setter, while roundBorderWidth, imgWidth and imgHeight hold dp until
     * onAfterUpdateTransaction converts them.
     */
    private static class ReactImageData {
        int fadeDuration = 300;// 控制图片淡入淡出的时间
        String url;
        String borderColor;
        int PLACE_HOLDER_IMG = R.drawable.no_pic_vertical;
        int blurRadius;
        int roundBorderWidth = 0;
        boolean roundType = false;//圆形 还是圆角
        float cornerRadius = 0;
        int imgWidth;
        int imgHeight;
        GenericDraweeHierarchyBuilder builder;
    }

    /**
     * Returns the view's data, creating and tagging an empty one if the tag is missing; views from
     * createViewInstance already carry data with a hierarchy builder.
     */
    public ReactImageData getData(SimpleDraweeView view) {
        ReactImageData data = (ReactImageData) view.getTag(R.id.react_img);
        if (data == null) {
            data = new ReactImageData();
            view.setTag(R.id.react_img, data);
        }
        return data;
    }

    @ReactProp(name = "cornerRadius")
    public void setCornerRadius(SimpleDraweeView view, int cornerRadius) {
        ReactImageData data = getData(view);
        data.cornerRadius = ScreenUtil.getInstance().dp2px(cornerRadius);
    }

    @ReactProp(name = "roundType")
    public void setRoundImageType(SimpleDraweeView view, boolean roundType){
        ReactImageData data = getData(view);
        data.roundType = roundType;
    }

    @ReactProp(name = "borderWidth")
    public void setRoundBorderWidth(SimpleDraweeView view, int width){
        ReactImageData data = getData(view);
        data.roundBorderWidth = width;
    }

    @ReactProp(name = "url")
    public void setUrl(SimpleDraweeView view, String url) {
        ReactImageData data = getData(view);
        data.url = url;
    }

    @ReactProp(name = "fadeDuration")
    public void setFadeDuration(SimpleDraweeView view, int fadeDuration) {
        ReactImageData data = getData(view);
        data.fadeDuration = fadeDuration;
    }

    @ReactProp(name = "borderColor")
    public void setBorderColor(SimpleDraweeView view, String color) {
        ReactImageData data = getData(view);
        data.borderColor = color;
    }

    @ReactProp(name = "blurRadius")
    public void setBlurRadius(SimpleDraweeView view, int blurRadius) {
        ReactImageData data = getData(view);
        data.blurRadius = blurRadius;
    }

    @ReactProp(name = "imgWidth")
    public void setImgWidth(SimpleDraweeView view, String imgWidth) {
        Logger.debug("imgWidth...." + imgWidth);
        ReactImageData data = getData(view);
        // Prefixing an empty string turns a null prop into text before toInt parses it.
        data.imgWidth = StreamUtils.toInt("" + imgWidth);
    }

    @ReactProp(name = "imgHeight")
    public void setImgHeight(SimpleDraweeView view, String imgHeight) {
        Logger.debug("imgHeight...." + imgHeight);
        ReactImageData data = getData(view);
        data.imgHeight = StreamUtils.toInt("" + imgHeight);
    }

    @Override
    protected void onAfterUpdateTransaction(SimpleDraweeView view) {
        super.onAfterUpdateTransaction(view);
        final ReactImageData data = getData(view);
        RoundingParams roundingParams;

        // roundType true makes the image a circle and cornerRadius is then not used; otherwise all
        // four corners share cornerRadius.
        if(data.roundType){
            roundingParams = RoundingParams.asCircle();
        }else {
            roundingParams = RoundingParams.fromCornersRadii(data.cornerRadius, data.cornerRadius, data.cornerRadius, data.cornerRadius);
        }

        // A border is drawn only for a non-zero width, converted from dp, and always in white; the
        // borderColor prop does not set this color.
        if(data.roundBorderWidth != 0){
            roundingParams.setBorderWidth(ScreenUtil.getInstance().dp2px(data.roundBorderWidth));
            roundingParams.setBorderColor(Color.WHITE);
        }

        // The builder is the one stored at view creation, so each update reconfigures it and
        // builds a new hierarchy; the placeholder doubles as the failure image.
        view.setHierarchy(data.builder
                .setFadeDuration(data.fadeDuration)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(data.PLACE_HOLDER_IMG)
                .setFailureImage(data.PLACE_HOLDER_IMG)
                .setRoundingParams(roundingParams)
                .build());


        Logger.debug("reactImageView..." + data.imgWidth + "----" + data.imgHeight);
        // Math.abs means a negative size is used by its magnitude; sizes are converted from dp to
        // pixels to request a resized decode.
        int width = ScreenUtil.dipToPx(view.getContext(), Math.abs(data.imgWidth));
        int height = ScreenUtil.dipToPx(view.getContext(), Math.abs(data.imgHeight));
        Logger.debug("reactImageView...px...." + width + "----" + height);
        ResizeOptions resizeOptions = new ResizeOptions(width, height);

        if (data.blurRadius > 0) {
            ImageLoader.loadBitmap(false, data.url, resizeOptions, new ImageLoader.BitmapCallback(key, data.url) {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                }

                @Override
                protected void onSafeResultImpl(Bitmap result) {
                    // The blur works on an ARGB_8888 copy rather than on the bitmap the callback
                    // hands over, and the result is posted to the UI thread because views may only
                    // be touched there.
                    final Bitmap copy = result.copy(Bitmap.Config.ARGB_8888, false);
                    Bitmap newMap = BlurHelper.getInstance().blur(copy, data.blurRadius);
                    final Bitmap bitmap = newMap;
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });


                }
            });
        } else {
            // borderColor only chooses between the two loadImage forms: the exact string "-1"
            // selects the three-argument one, and anything else, including null, selects the form
            // that also receives -1.
            if ("-1".equals(data.borderColor)) {
                ImageLoader.loadImage(view, data.url, resizeOptions);
            } else {
                ImageLoader.loadImage(view, data.url, -1, resizeOptions);
            }

        }


    }

    @Override
    protected SimpleDraweeView createViewInstance(ThemedReactContext context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        // Overwrites the shared key used by later loads from this manager.
        if (ActivityTracker.getTopActivity() instanceof BaseActivity)
            key = ((BaseActivity) ActivityTracker.getTopActivity()).getInstanceId();
        ReactImageData data = new ReactImageData();
        data.builder = new GenericDraweeHierarchyBuilder(context.getResources());
        view.setTag(R.id.react_img, data);
        Logger.debug("get key..." + key);
        return view;
    }
}
