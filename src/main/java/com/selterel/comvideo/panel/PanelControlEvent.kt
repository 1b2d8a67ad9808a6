/*
 * Builds panel control events that carry an action code and an optional Bundle, and publishes them
 * through the PanelControlViewModel that ViewModelProvider returns for the given context.
 * Listeners get them by calling subscribe with the same context, which reaches the same model. If
 * the provider returns null, the event is silently dropped and the subscription is not made.
 */
package com.selterel.comvideo.panel

import android.content.Context
import android.os.Bundle
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

class PanelControlEvent {

    var action = 0

    /**
     * Stays an empty Bundle when the single-argument constructor is used, so readers never get
     * null.
     */
    internal var bundle = Bundle()

    constructor(act: Int) {
        action = act
    }

    constructor(act: Int, bundle: Bundle) {
        action = act
        this.bundle = bundle
    }

    companion object {

        val ACTION_SEEK = 1

        val ACTION_SUSPEND = 2

        val ACTION_RECOVERY = 3

        val ACTION_PLAY = 4

        val ACTION_STOP = 5

        val KEY_POSITION = "position"

        val KEY_SOURCE = "play_source"

        /**
         * A null progress still publishes ACTION_SEEK, but with an empty bundle, so KEY_POSITION
         * is absent for receivers.
         */
        fun seekProgress(context: Context?, progress: Int?) {
            val bundle = Bundle()
            when {
                progress != null -> {
                    bundle.putInt(KEY_POSITION, progress)
                }
            }
            val event = PanelControlEvent(ACTION_SEEK, bundle)
            ViewModelProvider.get(context, PanelControlViewModel::class.java)?.setData(event)
        }


        /**
         * The model is stored as a Serializable under KEY_SOURCE and sent as ACTION_PLAY, so a
         * receiver reads it back with getSerializable.
         */
        fun playSource(context: Context?, model: ReplayInfoModel?) {
            val bundle = Bundle()
            bundle.putSerializable(KEY_SOURCE, model)
            val event = PanelControlEvent(ACTION_PLAY, bundle)
            ViewModelProvider.get(context, PanelControlViewModel::class.java)?.setData(event)
        }


        /**
         * A null action publishes nothing at all.
         */
        fun eventAction(context: Context?, action: Int?) {
            action?.let {
                val event = PanelControlEvent(it)
                ViewModelProvider.get(context, PanelControlViewModel::class.java)?.setData(event)
            }
        }


        fun subscribe(context: Context?, callback: DataCallback<PanelControlEvent>?) {
            ViewModelProvider.get(context, PanelControlViewModel::class.java)?.subscribe(context, callback)
        }
    }

}
