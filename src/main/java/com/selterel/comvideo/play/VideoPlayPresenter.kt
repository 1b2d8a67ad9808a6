/*
 * Turns PanelControlEvent messages into calls on VideoPlayMvpView, and runs a repeating interval
 * whose ticks go to the view. The subscription is made once in init, against the view's context,
 * and maps each action to the matching view method. A seek reads KEY_POSITION, and a play reads a
 * ReplayInfoModel from KEY_SOURCE. setInterval restarts the interval use case, and onDestroy stops
 * it.
 */
package com.selterel.comvideo.play

import androidx.lifecycle.LifecycleRegistry
import android.os.Bundle
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.panel.PanelControlEvent
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.usecase.IntervalUseCase
import com.selterel.livearch.usecase.callback.IntervalCallback
import com.selterel.livearch.usecase.request.IntervalRequest
import com.selterel.livearch.viewmodel.DataCallback

class VideoPlayPresenter(loadService: LifecycleRegistry?, mvpView: VideoPlayMvpView) : BasePresenter<VideoPlayMvpView>(loadService, mvpView) {


    init {
        PanelControlEvent.subscribe(view?.context, object : DataCallback<PanelControlEvent> {
            override fun run(event: PanelControlEvent?) {
                val action = event?.action
                if (action == PanelControlEvent.ACTION_SEEK) {
                    seekProgress(event!!.bundle)
                } else if (action == PanelControlEvent.ACTION_SUSPEND) {
                    view?.suspend()
                } else if (action == PanelControlEvent.ACTION_RECOVERY) {
                    view?.recovery()
                } else if (action == PanelControlEvent.ACTION_PLAY) {
                    // Play goes ahead only when the model holds a source; a videoId of 0 is passed
                    // to the view as isVideo true, and any other id as false.
                    val videoModel = event?.bundle?.getSerializable(PanelControlEvent.KEY_SOURCE) as ReplayInfoModel
                    videoModel.palySoure?.let {palaSouse->
                        view?.playSouse(videoModel.videoId == 0  ,palaSouse)
                    }

                }else if(action == PanelControlEvent.ACTION_STOP){
                    view?.stop()
                }
            }
        })

    }


    /**
     * Created by the first setInterval call and reused on later calls.
     */
    internal var intervalUseCase: IntervalUseCase? = null

    /**
     * 拖动滚动条
     */
    fun seekProgress(progressData: Bundle) {
        // Bundle.getInt returns 0 when the key is missing, so such an event seeks to 0.
        val progress = progressData.getInt(PanelControlEvent.KEY_POSITION)
        view?.seekProgress(progress)
    }

    /**
     * 开启间隔轮询
     */
    fun setInterval(isFull: Boolean) {
        // The first call creates the use case; later calls stop the running interval before
        // execute starts a new one.
        if (intervalUseCase == null) intervalUseCase = IntervalUseCase()
        else intervalUseCase?.stop()
        intervalUseCase?.execute(IntervalRequest(), object : IntervalCallback() {
            override fun onInterval(interval: Long) {
                // Ticks that arrive after the view detaches are dropped.
                if (isViewAttached) {
                    view?.onInterval(interval)
                }
            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        intervalUseCase?.stop()
    }
}
