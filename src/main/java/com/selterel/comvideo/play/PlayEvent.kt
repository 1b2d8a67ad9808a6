/*
 * Carries player events as an integer action plus a Bundle, and routes them through a
 * PlayEventViewModel obtained from ViewModelProvider for the given context. The companion helpers
 * build an event and hand it to setData. subscribe registers a DataCallback on the same view
 * model, so senders and listeners meet only through it.
 */
package com.selterel.comvideo.play

import android.content.Context
import android.os.Bundle
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

class PlayEvent {

    companion object {
        val ACTION_UPDATE_PROGRESS = 1
        val ACTION_PREPARED = 2
        val ACTION_ERROR = 3
        val ACTION_FINISH = 4
        val ACTION_BUFFERING_START = 5
        val ACTION_BUFFERING_END = 6


        const val KEY_POSTION = "postion"
        const val KEY_DURATION = "duration"

        /**
         * Each value is stored only when it is non-null, so listeners must allow for a missing
         * key; a null duration, for example, gives a bundle holding only KEY_POSTION.
         */
        fun updataProgress(context: Context?, currentPosition: Long?, duration: Long?) {

            val bundle = Bundle()
            currentPosition?.let {
                bundle.putLong(KEY_POSTION, currentPosition)
            }
            duration?.let {
                bundle.putLong(KEY_DURATION, duration)
            }
            val event = PlayEvent(ACTION_UPDATE_PROGRESS, bundle)

            ViewModelProvider.get(context, PlayEventViewModel::class.java)?.setData(event)

        }

        fun eventAction(context: Context?, eventType: Int?) {
            // A null event type sends nothing.
            if (eventType != null) {
                val event = PlayEvent(eventType as Int)
                ViewModelProvider.get(context, PlayEventViewModel::class.java)?.setData(event)
            }
        }

        fun subscribe(context: Context?, listener: DataCallback<PlayEvent>?) {
            ViewModelProvider.get(context, PlayEventViewModel::class.java)?.subscribe(context, listener)
        }
    }

    var action = 0
    /**
     * Starts as an empty Bundle, so events made with the single-argument constructor still have a
     * non-null bundle.
     */
    internal var bundle: Bundle = Bundle()

    constructor(action: Int) {
        this.action = action
    }

    constructor(action: Int, bundle: Bundle) {
        this.action = action
        this.bundle = bundle
    }
}
