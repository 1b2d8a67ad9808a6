/*
 * Chooses the data source for the video detail page from the creation bundle and forwards
 * view-layer VideoDataEvents to it. The constructor first builds and initializes a
 * VideoDataAction, then registers the proxy as a lifecycle observer. At ON_CREATE it subscribes to
 * VideoDataEvent and maps each action code to one VideoDataAction method, unpacking bundle values
 * where needed. When no source is chosen, every forwarded call is a no-op.
 */
package com.selterel.comvideo.logic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import android.content.Context
import android.os.Bundle
import com.selterel.comvideo.logic.local.LocalDataLogic
import com.selterel.comvideo.logic.web.NetDataLogic
import com.selterel.livearch.viewmodel.DataCallback

/**
 * 功能描述：数据代理类，视频数据的入口，包含了所有数据的获取之类的功能
 *
 */
class VideoDataProxy(context: Context, bundle: Bundle) : LifecycleObserver {

    /**
     * Stays null when the bundle lacks common_video_provider or holds another value, and every ?.
     * call then does nothing.
     */
    private var videoDataAction: VideoDataAction? = null

    val mContext: Context = context

    companion object {
        /**
         * Has the same effect as calling the constructor directly.
         */
        fun initialize(context: Context, bundle: Bundle): VideoDataProxy {
            return VideoDataProxy(context, bundle)
        }
    }

    /**
     * initData runs before registration, so videoDataAction is already set if addObserver replays
     * ON_CREATE to this observer on a lifecycle that is already past CREATED.
     */
    init {
        initData(context, bundle)
        registryObserver(context)
    }

    fun initData(context: Context, bundle: Bundle) {
        // navigate_from_html selects LocalDataLogic and navigate_from_native selects NetDataLogic.
        // Any other string matches no branch.
        val provider = bundle.getString("common_video_provider")
        if (provider != null) {
            when (provider) {
                "navigate_from_html" -> videoDataAction = LocalDataLogic(context) as VideoDataAction
                "navigate_from_native" -> videoDataAction = NetDataLogic(context) as VideoDataAction
            }
            // Receives the whole creation bundle, not only the provider key.
            videoDataAction?.initialize(bundle)
        }
    }

    /**
     * A context that is not a LifecycleOwner never triggers onCreate, so nothing subscribes and no
     * events are forwarded.
     */
    fun registryObserver(context: Context) {
        if (context is LifecycleOwner) {
            context?.getLifecycle()?.addObserver(this)
        }
    }

    /**
     * Subscribes with mContext, so only events sent with a context that resolves to the same view
     * model arrive here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        VideoDataEvent.subscribe(mContext, object : DataCallback<VideoDataEvent> {
            override fun run(event: VideoDataEvent?) {
                when (event?.action) {
                    VideoDataEvent.ACTION_GET_NEXT_VIDEO_INFO -> videoDataAction?.getNextVideoInfo()
                    // event!! cannot fail here, because a matching action code implies event was
                    // non-null. A missing KEY_AUTO_PLAY reads as false.
                    VideoDataEvent.ACTION_START_NEXT_PLAY_VIDEO -> videoDataAction?.playNextVideo(event!!.bundle.getBoolean(VideoDataEvent.KEY_AUTO_PLAY))
                    VideoDataEvent.ACTION_PLAY_REPEAT_VIDEO -> videoDataAction?.repeatPlayVideo()
                    VideoDataEvent.ACTION_SHARE -> videoDataAction?.share()
                    // A missing KEY_PROGRESS reads as 0.
                    VideoDataEvent.ACTION_RECEIVE_BARRAGE -> videoDataAction?.receiveBarrage(event!!.bundle.getLong(VideoDataEvent.KEY_PROGRESS))
                    VideoDataEvent.ACTION_RECEIVE_REPORT -> {
                        // A report sent without text arrives as an empty string, never null.
                        val text: String = event!!.bundle.getString(VideoDataEvent.KEY_TEXT) ?: ""
                        videoDataAction?.report(text)
                    }
                }
            }
        })
    }

}
