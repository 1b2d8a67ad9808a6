/*
 * Shares images or web links through the Umeng share SDK and sends analytics events. Each share
 * method turns a loosely typed image argument into a UMImage and hands it to a ShareAction. The
 * ShareAction's listener launches on the main dispatcher to show a result toast, and a success
 * also posts true on the SHARE_ROOM_RESULT event channel. shareWeb also observes the activity's
 * lifecycle so onDestroy can release the share API.
 */
package com.selterel.tga.util

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lz.lib.BaseApplication
import com.selterel.tga.config.ShareApis
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object UmengUtil : LifecycleObserver, CoroutineScope {

    /**
     * Uses the main dispatcher, so the toasts and event posts in the share listeners run on the UI
     * thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    /**
     * 分享图片，imageUrlLocal 可为资源 id、图片地址或 Bitmap
     */
    fun shareImage(activity: FragmentActivity, imageUrlLocal: Any?, platform: SHARE_MEDIA?) {
        // Only Int, String and Bitmap become a UMImage; null or any other type returns at once
        // without sharing.
        val imageUrl = when (imageUrlLocal) {
            is Int -> {
                UMImage(activity, imageUrlLocal)
            }
            is String -> {
                UMImage(activity, imageUrlLocal)
            }
            is Bitmap -> {
                UMImage(activity, imageUrlLocal)
            }
            else -> return
        }

        ShareAction(activity).setPlatform(platform).withMedia(imageUrl).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                // Shows the success toast before posting true on SHARE_ROOM_RESULT; failure and
                // cancel only show a toast.
                launch {
                    ToastUtils.showShort("分享成功")
                    LiveEventBus.get<Boolean>("SHARE_ROOM_RESULT")
                        .post(true)
                }
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                launch { ToastUtils.showShort("分享失败") }
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                launch { ToastUtils.showShort("分享取消") }
            }
        }).share()
    }

    fun shareWeb(activity: FragmentActivity, url: String?, title: String?, desc: String?, imageUrl: Any?, platform: SHARE_MEDIA?) {
        val lifeCycle = activity.lifecycle
        // Registering on this activity means onDestroy releases the share API when the activity is
        // destroyed; removing first leaves at most one registration per activity.
        lifeCycle.removeObserver(this)
        lifeCycle.addObserver(this)

        val web = UMWeb(url)
        web.title = title
        web.description = desc
        // Only Int and String set a thumbnail; a Bitmap or null leaves the web card without one,
        // but the share still goes ahead.
        when (imageUrl) {
            is Int -> {
                web.thumb = UMImage(activity, imageUrl)
            }
            is String -> {
                web.thumb = UMImage(activity, imageUrl)
            }
            else -> {
            }
        }

        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onResult(share_media: SHARE_MEDIA) {
                    launch {
                        // Here the event is posted before the toast, the reverse of the order in
                        // shareImage.
                        LiveEventBus.get<Boolean>("SHARE_ROOM_RESULT")
                            .post(true)
                        ToastUtils.showShort("分享成功")
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    launch { ToastUtils.showShort("分享失败") }
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                    launch { ToastUtils.showShort("分享取消") }
                }
            }).share()
    }

    fun trackEvent(eventId: String) {
        MobclickAgent.onEvent(BaseApplication.application, eventId)
    }

    /**
     * Fires on ON_DESTROY of an activity that shareWeb registered this object with.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        ShareApis.umengApi.release()
    }
}
