/*
 * Builds view-level events such as next-video notices, share hiding, login, subscription and
 * logout, and sends them through the DataViewActionViewModel that ViewModelProvider returns for a
 * context. Senders and subscribers reach each other only through that view model. If the lookup
 * yields null, the safe calls mean the event is dropped silently.
 */
package com.selterel.comvideo.logic

import android.content.Context
import android.os.Bundle
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

/**
 * 功能描述：关于view的一些事件比如分享
 */
class DataViewEvent(action: Int) {

    companion object {
        const val KEY_NEXT_VIDEO_TITLE = "key_next_video_title"
        const val KEY_IS_LAST_VIDEO = "key_is_last_video"
        const val KEY_ROOMID = "key_roomid"

        /**
         * Action codes fall in the 2001–2005 range, so they stay apart from VideoDataEvent's
         * 101–106.
         */
        const val ACTION_PLAY_NEXT_VIDEO: Int = 2001//播放下一个视频
        const val ACTION_HIDE_SHARE: Int = 2002//隐藏分享
        const val ACTION_LOGINED: Int = 2003
        const val ACTION_SUBED: Int = 2004
        const val ACTION_LOGOUT: Int = 2005

        /**
         * A null action sends nothing. Otherwise the event is built without a bundle, so its data
         * stays null.
         */
        fun eventAction(context: Context?, action: Int?) {
            if (action != null) {
                ViewModelProvider.get(context, DataViewActionViewModel::class.java)?.setData(DataViewEvent(action))
            }
        }

        /**
         * A null roomId is stored as 0 under KEY_ROOMID, so receivers cannot tell a missing room
         * from room 0.
         */
        fun eventSubAction(context: Context?, roomId: Int?) {
            val bundle = Bundle()
            bundle.putInt(KEY_ROOMID, roomId ?: 0)
            val event = DataViewEvent(ACTION_SUBED, bundle)
            ViewModelProvider.get(context, DataViewActionViewModel::class.java)?.setData(event)
        }

        /**
         * Registers callback on the view model found for context and hands it the same context.
         */
        fun subscribe(context: Context?, callback: DataCallback<DataViewEvent>?) {
            ViewModelProvider.get(context, DataViewActionViewModel::class.java)?.subscribe(context, callback)
        }

        //通知即将播放下一个视频的标题
        fun noticeNextVideoInfo(context: Context?, title: String?, isLastVideo: Boolean) {
            val bundle = Bundle()
            bundle.putString(KEY_NEXT_VIDEO_TITLE, title)
            bundle.putBoolean(KEY_IS_LAST_VIDEO, isLastVideo)
            // Unlike the other senders in this class, this one uses postData rather than setData.
            ViewModelProvider.get(context, DataViewActionViewModel::class.java)?.postData(DataViewEvent(ACTION_PLAY_NEXT_VIDEO, bundle))
        }
    }


    /**
     * Nullable even though both constructors require a non-null Int.
     */
    var action: Int? = action

    /**
     * Null unless the two-argument constructor was used, so readers must null-check it.
     */
    var data: Bundle? = null

    constructor(action: Int, data: Bundle) : this(action) {
        this.data = data
    }

}
