/*
 * Carries playback requests from the view layer to the data layer: next-video info, replay, share,
 * barrage seeking, reporting and starting the next video. Each helper packs its arguments into the
 * event's Bundle under the KEY_ constants. It then sends the event on the VideoDataActionViewModel
 * found for the context. VideoDataProxy subscribes there and maps each action code to one
 * VideoDataAction call. The bundle is never null, so receivers read absent keys as Bundle
 * defaults.
 */
package com.selterel.comvideo.logic

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

/**
 * 功能描述：view层的交互数据
 */
class VideoDataEvent(action: Int) {

    companion object {
        /**
         * These are plain vals rather than const. VideoDataProxy reads the same keys back.
         */
        val KEY_TEXT = "text"
        val KEY_PROGRESS = "progress"
        val KEY_AUTO_PLAY = "auto_play"

        const val ACTION_GET_NEXT_VIDEO_INFO: Int = 101    //获取下一个视频的信息
        const val ACTION_PLAY_REPEAT_VIDEO: Int = 102      //重新播放视频
        /**
         * No dedicated helper sends this code, so it goes out through eventAction.
         */
        const val ACTION_SHARE: Int = 103                  //分享
        const val ACTION_RECEIVE_BARRAGE: Int = 104        //接收弹幕
        const val ACTION_RECEIVE_REPORT: Int = 105         //举报
        const val ACTION_START_NEXT_PLAY_VIDEO: Int = 106  //播放下一个视频

        /**
         * A null action sends nothing. Otherwise the event carries an empty bundle.
         */
        fun eventAction(context: Context?, action: Int?) {
            if (action != null) {
                ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.setData(VideoDataEvent(action))
            }
        }

        /**
         * Null or empty text leaves KEY_TEXT unset, and VideoDataProxy turns that into an empty
         * string before calling report.
         */
        fun report(context: Context?, text: String?) {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(text)) bundle.putString(KEY_TEXT, text)
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.setData(VideoDataEvent(ACTION_RECEIVE_REPORT, bundle))
        }

        /**
         * Assigning bundle after construction gives the same event as the two-argument
         * constructor. A missing progress would read back as 0.
         */
        fun seekBarrage(context: Context?, progress: Long) {
            val bundle = Bundle()
            bundle.putLong(KEY_PROGRESS, progress)
            val videoDataEvent = VideoDataEvent(ACTION_RECEIVE_BARRAGE)
            videoDataEvent.bundle = bundle
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.setData(videoDataEvent)
        }

        /**
         * This helper, repeatVideo and startPlayNextVideo use postData, whereas eventAction,
         * report and seekBarrage use setData.
         */
        fun getNextVideoInfo(context: Context?) {
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.postData(VideoDataEvent(ACTION_GET_NEXT_VIDEO_INFO))
        }

        fun repeatVideo(context: Context?) {
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.postData(VideoDataEvent(ACTION_PLAY_REPEAT_VIDEO))
        }

        /**
         * autoPlay travels under KEY_AUTO_PLAY, and an absent value reads back as false.
         */
        fun startPlayNextVideo(context: Context?, autoPlay: Boolean) {
            val bundle = Bundle()
            bundle.putBoolean(KEY_AUTO_PLAY, autoPlay)
            val videoDataEvent = VideoDataEvent(ACTION_START_NEXT_PLAY_VIDEO)
            videoDataEvent.bundle = bundle
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.postData(videoDataEvent)
        }

        fun subscribe(context: Context?, callback: DataCallback<VideoDataEvent>?) {
            ViewModelProvider.get(context, VideoDataActionViewModel::class.java)?.subscribe(context, callback)
        }

    }

    var action: Int
    /**
     * Internal so the proxy in this module can read it. It starts as an empty Bundle and is
     * replaced, not merged, by the two-argument constructor or a later assignment.
     */
    internal var bundle: Bundle

    /**
     * The init block runs before the secondary constructor's body, so that body overwrites this
     * empty bundle.
     */
    init {
        bundle = Bundle()
        this.action = action
    }

    constructor(action: Int, bundle: Bundle) : this(action) {
        this.bundle = bundle
    }

}
