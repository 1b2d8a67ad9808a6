/*
 * Wraps the generated GlideApp entry point in static helpers that load images into ImageViews,
 * into callbacks, or into the cache ahead of use. View helpers build options with
 * buildRequestOptions, add a transform or cache settings, and pass them to load2. Callback helpers
 * route results through CustomTarget subclasses that deliver the resource on success and null when
 * Glide clears the request, so a callback may run twice and must drop its reference on null.
 */
package com.lz.lib.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.lz.lib.ext.dpToPx
import java.io.File

class ImageLoader {
    companion object {


        /**
         * Glide requires disk-cache clearing off the main thread, and this function does not
         * switch dispatchers, so callers must invoke it from a background one.
         */
        suspend fun clearDiskCache2(context: Context) =
            GlideApp.get(context).clearDiskCache()


        /**
         * BitmapTarget keeps the default onLoadFailed, so on failure the callback is never called;
         * loadBitmapFromUrl reports failure as null.
         */
        fun loadBitmap(context: Context, model: Any?, callBack: (Bitmap?) -> Unit) {
            GlideApp.with(context).asBitmap().load(model)
                .into(BitmapTarget(callBack))
        }

        fun loadBitmapFromUrl(
            context: Context,
            url: String?,
            callBack: (Bitmap?) -> Unit
        ) {
            GlideApp.with(context).asBitmap().load(url)
                .into(BitmapTargetWithFailure(callBack))
        }

        /**
         * Null when Glide cannot obtain a cache directory.
         */
        fun getCacheDir(context: Context): File? = GlideApp.getPhotoCacheDir(context)

        fun loadDrawable(context: Context, model: Any?, callBack: (Drawable?) -> Unit) {
            GlideApp.with(context).asDrawable().load(model)
                .into(DrawableTarget(callBack))
        }

        fun loadCircle(
            context: Context,
            url: Any?,
            imageView: ImageView,
            placeholderResourceId: Int? = null,
            errorResourceId: Int? = null
        ) {
            load2(
                context,
                url,
                imageView,
                buildRequestOptions(placeholderResourceId, errorResourceId).circleCrop()
            )
        }

        /**
         * radius is in dp and converted by dpToPx; CenterCrop runs first so corners are rounded on
         * the cropped image.
         */
        fun loadRounded(
            context: Context, url: Any?, imageView: ImageView,
            radius: Int = 1,
            placeholderResourceId: Int? = null,
            errorResourceId: Int? = null
        ) {
            val options = buildRequestOptions(placeholderResourceId, errorResourceId)
                .transform(CenterCrop(), RoundedCorners(radius.dpToPx()))
            load2(context, url, imageView, options)
        }

        /**
         * errorResourceId defaults to the placeholder, so one drawable covers both states.
         */
        fun loadResized(
            context: Context,
            url: Any?,
            imageView: ImageView,
            placeholderResourceId: Int? = null,
            errorResourceId: Int? = placeholderResourceId,
            width: Int = 0,
            height: Int = 0,
            skipCache: Boolean? = false,
            animate: Boolean? = true
        ) {
            // Only an explicit true disables disk caching; false and null keep AUTOMATIC.
            var strategy = DiskCacheStrategy.AUTOMATIC
            if (skipCache == true) {
                strategy = DiskCacheStrategy.NONE
            }
            // With the default 0 for width or height the override is not a valid size, so Glide
            // measures the ImageView instead; override(300, 200) decodes to fit 300×200 px
            // regardless of the view.
            var options =
                buildRequestOptions(placeholderResourceId, errorResourceId)
                    .diskCacheStrategy(strategy)
                    .override(width, height)
            // Only an explicit false drops the crossfade; null still animates.
            if (animate == false) {
                options = options.dontAnimate()
            }
            load2(context, url, imageView, options)
        }

        fun loadImage(context: Context, url: Any?, imageView: ImageView) {
            load2(context, url, imageView, buildRequestOptions())
        }

        /**
         * The request follows the context's lifecycle, pausing and clearing with an Activity; a
         * new load into the same ImageView cancels the previous one.
         */
        fun load2(context: Context, model: Any?, imageView: ImageView, options: RequestOptions) {
            GlideApp.with(context).load(model).apply(options).into(imageView)
        }

        fun applyNoAnimation(
            context: Context,
            model: Any?,
            imageview: ImageView,
            enabled: Boolean = false
        ) {
        }


        /**
         * Loads without a view; RESOURCE caches the transformed result. The callback fires on
         * success and failure alike, so it signals completion, not success.
         */
        fun preload2(context: Context, model: Any?, callBack: () -> Unit = NoOpAction) {
            GlideApp.with(context).load(model)
                .priority(Priority.IMMEDIATE)
                .listener(ImageLoadListener(callBack))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .preload()
        }

        /**
         * A null id leaves that state unset, so nothing is shown while loading or on error.
         */
        fun buildRequestOptions(
            placeholderResId: Int? = null,
            errorResId: Int? = null
        ): RequestOptions = RequestOptions()
            .apply {
                placeholderResId?.let { placeholder(it) }
                errorResId?.let { error(it) }
            }

        /**
         * The drawable reaches the view before the callback; on clear both get null, and a failed
         * load changes neither because DrawableTarget doesn't override onLoadFailed.
         */
        fun loadIntoView(view: ImageView, resId: Int, callBack: (Drawable?) -> Unit) {
            view.drawable
            loadDrawable(view.context, resId) { drawable ->
                view.setImageDrawable(drawable)
                callBack.invoke(drawable)
            }
        }

        private class BitmapTarget(private val callBack: (Bitmap?) -> Unit) :
            CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                callBack.invoke(null)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callBack.invoke(resource)
            }
        }

        /**
         * Unlike BitmapTarget, a failed load also delivers null, so the caller learns of failures.
         */
        private class BitmapTargetWithFailure(private val callBack: (Bitmap?) -> Unit) :
            CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                callBack.invoke(null)
            }

            override fun onLoadFailed(error: Drawable?) {
                super.onLoadFailed(error)
                callBack.invoke(null)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callBack.invoke(resource)
            }
        }

        private class DrawableTarget(private val callBack: (Drawable?) -> Unit) :
            CustomTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                callBack.invoke(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                callBack.invoke(null)
            }

        }


        private object NoOpAction : () -> Unit {
            override fun invoke() {}
        }

        private class ImageLoadListener(private val callBack: () -> Unit) :
            RequestListener<Drawable> {
            /**
             * Returning true marks each event handled, so Glide skips the target's own callbacks.
             */
            override fun onLoadFailed(
                glideException: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                callBack.invoke()
                return true
            }

            override fun onResourceReady(
                drawable: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                callBack.invoke()
                return true
            }
        }


    }
}
