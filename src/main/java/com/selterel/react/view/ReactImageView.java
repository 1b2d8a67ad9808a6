/*
 * Displays a Fresco SimpleDraweeView as the React Native component "RCTFrescoImage". Each prop
 * setter only records its value in an ImageViewState stored in the view's tag. After each update
 * batch, applyImageSettings reads that state once to rebuild the drawee hierarchy with rounding,
 * placeholder and fade, then starts the load through ImageLoader2 at a pixel size derived from
 * imgWidth and imgHeight. A positive blurRadius loads a Bitmap through a callback instead.
 */
package com.selterel.react.view;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.selterel.react.R;
import com.selterel.react.util.ImageLoader2;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

/**
 * 图片加载
 */
public class ReactImageView extends SimpleViewManager {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createDraweeView(reactContext);
    }

    /**
     * Runs after a whole batch of prop setters, so the view is rebuilt once from the complete
     * state rather than once per prop.
     */
    @Override
    protected void onAfterUpdateTransaction(View view) {
        applyImageSettings((SimpleDraweeView) view);
    }

    @Override
    public String getName() {
        return "RCTFrescoImage";
    }

    /**
     * Returns the state kept in the view's tag, creating and storing a new default one if the tag
     * is empty. Views from createDraweeView already carry a state with a hierarchy builder; a
     * state made here holds only the field defaults.
     */
    public ImageViewState getState(SimpleDraweeView view) {
        ImageViewState state = (ImageViewState) view.getTag(R.id.react_img_md);
        if (state == null) {
            state = new ImageViewState();
            view.setTag(R.id.react_img_md, state);
        }
        return state;
    }

    @ReactProp(name = "cornerRadius")
    public void setCornerRadius(SimpleDraweeView view, int radius) {
        // The radius is scaled through ScreenUtil when set, whereas borderWidth is stored raw and
        // scaled later in applyImageSettings.
        getState(view).cornerRadius = ScreenUtil.getInstance().scale(radius);
    }

    @ReactProp(name = "roundType")
    public void setRoundImageType(SimpleDraweeView view, boolean isRound) {
        getState(view).roundAsCircle = isRound;
    }

    @ReactProp(name = "borderWidth")
    public void setRoundBorderWidth(SimpleDraweeView view, int borderWidth) {
        getState(view).borderWidth = borderWidth;
    }

    @ReactProp(name = "url")
    public void setUrl(SimpleDraweeView view, String url) {
        getState(view).url = url;
    }

    @ReactProp(name = "fadeDuration")
    public void setFadeDuration(SimpleDraweeView view, int duration) {
        getState(view).fadeDuration = duration;
    }

    @ReactProp(name = "borderColor")
    public void setBorderColor(SimpleDraweeView view, String color) {
        getState(view).borderColor = color;
    }

    @ReactProp(name = "blurRadius")
    public void setBlurRadius(SimpleDraweeView view, int blurRadius) {
        getState(view).blurRadius = blurRadius;
    }

    @ReactProp(name = "imgWidth")
    public void setImgWidth(SimpleDraweeView view, String width) {
        LogUtil2.debug("imgWidth...." + width);
        // Appending "" turns a null prop into the string "null" before toInt sees it.
        getState(view).imgWidth = StringUtil.toInt(width + "");
    }

    @ReactProp(name = "imgHeight")
    public void setImgHeight(SimpleDraweeView view, String height) {
        LogUtil2.debug("imgHeight...." + height);
        getState(view).imgHeight = StringUtil.toInt(height + "");
    }

    protected void applyImageSettings(final SimpleDraweeView view) {
        // Keeps the base class's after-update behaviour, since the override sends updates here
        // instead.
        super.onAfterUpdateTransaction(view);
        ImageViewState state = getState(view);
        RoundingParams roundingParams;

        // A circle takes precedence, so cornerRadius is ignored when roundAsCircle is true;
        // otherwise all four corners get the same radius.
        if (state.roundAsCircle) {
            roundingParams = RoundingParams.asCircle();
        } else {
            roundingParams = RoundingParams.fromCornersRadii(state.cornerRadius, state.cornerRadius, state.cornerRadius, state.cornerRadius);
        }

        // A border width of 0 leaves the rounding params with no border settings.
        if (state.borderWidth != 0) {
            roundingParams.c(ScreenUtil.getInstance().scale(state.borderWidth));
            roundingParams.b(-1);
        }
        // The same builder from the state is reused on every update, and each call sets the fade
        // duration and placeholder from the state again before build().
        view.setHierarchy(state.hierarchyBuilder
                .a(state.fadeDuration)
                .c(ScalingUtils.ScaleType.g_3)
                .a(ScalingUtils.ScaleType.g_3)
                .c(state.placeholderRes)
                .b(state.placeholderRes)
                .setRoundingParams(roundingParams)
                .build());

        LogUtil2.debug("reactImageView..." + state.imgWidth + "----" + state.imgHeight);

        // Negative sizes are made positive before the dp-to-pixel conversion; for example imgWidth
        // -100 becomes 100 dp, which dip2px then converts to pixels.
        int w = ScreenUtil.dip2px(view.getContext(), Math.abs(state.imgWidth));
        int h = ScreenUtil.dip2px(view.getContext(), Math.abs(state.imgHeight));
        LogUtil2.debug("reactImageView...px...." + w + "----" + h);
        ResizeOptions resizeOptions = new ResizeOptions(w, h);

        // Any positive blurRadius selects the bitmap path, and the radius value itself is not
        // passed to the loader.
        if (state.blurRadius > 0) {
            ImageLoader2.loadBitmap(resizeOptions.width, resizeOptions.height, state.url, new ImageLoader2.BitmapCallback<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The bitmap is copied as a non-mutable ARGB_8888 bitmap before it is set on
                    // the view.
                    view.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            try {
                // A borderColor of exactly "-1" passes 0 as the last loadImage argument; any other
                // value, null included, passes -1.
                if ("-1".equals(state.borderColor)) {
                    ImageLoader2.loadImage(view, resizeOptions.width, resizeOptions.height, state.url, 0);
                } else {
                    ImageLoader2.loadImage(view, resizeOptions.width, resizeOptions.height, state.url, -1);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Attaches a state whose hierarchy builder is bound to the context's resources, so getState
     * finds it when the first prop arrives.
     */
    protected SimpleDraweeView createDraweeView(ThemedReactContext reactContext) {
        SimpleDraweeView view = new SimpleDraweeView(reactContext);
        ImageViewState state = new ImageViewState();
        state.hierarchyBuilder = new GenericDraweeHierarchyBuilder(reactContext.getResources());
        view.setTag(R.id.react_img_md, state);
        return view;
    }


    /**
     * Per-view settings held in the view's tag. No prop sets placeholderRes, so every view uses
     * the same mipmap placeholder, and fadeDuration starts at 300 until a prop changes it.
     */
    private static class ImageViewState {
        GenericDraweeHierarchyBuilder hierarchyBuilder;
        String url;
        int fadeDuration = 300;
        int placeholderRes = R.mipmap.no_pic_vertical;
        String borderColor;
        int borderWidth = 0;
        boolean roundAsCircle = false;
        float cornerRadius = 0.0f;
        int blurRadius;
        int imgWidth;
        int imgHeight;
    }
}
