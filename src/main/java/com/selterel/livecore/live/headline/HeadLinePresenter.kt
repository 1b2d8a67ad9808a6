/*
 * Takes headline models from HeadLineViewModel and shows them in the headline view one at a time,
 * each for about five seconds. A model that arrives while another is on screen is queued instead
 * of shown, and the current user's models go to the front of the queue. After each headline a
 * five-second timer either shows the next queued model or hides the view and clears the showing
 * flag. A click opens the room of the shown headline, and an error or destroy resets the view and
 * drops everything queued.
 */
package com.selterel.livecore.live.headline

import androidx.lifecycle.LifecycleRegistry

import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.stats.AdvertStats
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.live.headline.spannable.HeadLineSpannable
import com.selterel.livecore.live.room.RoomViewModel

import io.reactivex.functions.Consumer
import io.reactivex.Observable

import java.util.LinkedList
import java.util.concurrent.TimeUnit

class HeadLinePresenter(registry: LifecycleRegistry?, headLineView: HeadLineViewContract?) : BasePresenter<HeadLineViewContract>(registry, headLineView) {

    companion object {

    }

    /**
     * Pending headlines: display only takes from the head, so models placed at index 0 are shown
     * next.
     */
    private val queue = LinkedList<HeadLineModel>()
    /**
     * True from display until the timer finds the queue empty or reset runs; it decides whether a
     * new model is queued or shown at once.
     */
    private var showing = false
    private val spannable = HeadLineSpannable(headLineView?.context)
    /**
     * The subscription is made once, at construction, with the view's context; each model is
     * routed by the showing flag.
     */
    init {
        ViewModelProvider.get(headLineView?.context, HeadLineViewModel::class.java)
                ?.subscribe(headLineView?.context, object : DataCallback<HeadLineModel> {
                    override fun run(t: HeadLineModel?) {
                        if (showing) {
                            enqueue(t)
                        } else {
                            display(t)
                        }
                    }

                })
    }


    private var currentRoomId = 0

    private fun enqueue(model: HeadLineModel?) {
        if (!isViewAttached() || model == null) return
        // Example: queue [A, B] plus model C of the current user gives [C, A, B], so C is shown
        // next.
        if (model.isCurrentUser()) {
            queue.add(0, model)
        } else {
            queue.add(model)
        }

    }

    private fun display(model: HeadLineModel?) {
        // A null model or a detached view hides the view but leaves showing unchanged.
        if (!isViewAttached() || model == null) {
            view?.hide()
            return
        }
        // while the switcher is not ready yet the model is dropped
        if (view?.isReady != true) return
        showing = true
        currentRoomId = model.roomId
        // The text is built asynchronously. On success it is shown with the image offset and the
        // timer starts. On failure reset hides the view and clears the queue.
        spannable.buildSpannable(model)
                .subscribe(Consumer {
                    view?.showText(it, spannable.getOffset())
                    scheduleNext()
                }, Consumer {
                    it.printStackTrace()
                    reset()
                })

    }

    private fun scheduleNext() {
        // Each successful display starts one timer, registered through addDisposable, so a
        // headline stays for 5 × 1000 = 5000 ms before the next queued one replaces it.
        addDisposable(
                Observable.timer(5 * 1000L, TimeUnit.MILLISECONDS)
                        .compose(ComposeTransformer())
                        .subscribe(Consumer {
                            if (queue.size > 0) {
                                display(queue.removeAt(0))
                            } else {
                                view?.hide()
                                showing = false
                            }


                        }, Consumer {
                            reset()
                        })
        )
    }

    /**
     * The room id is 0 when no room data exists. Example: while in room 12, a headline for room 30
     * navigates to room 30 and records the stats call with (30, 12). A headline for the same room
     * does nothing.
     */
    fun openRoom() {
        if (spannable.hasSpan()) return

        val roomId = ViewModelProvider.get(view?.context, RoomViewModel::class.java)
                ?.getLiveData()?.value?.roomId ?: 0
        if (roomId != currentRoomId) {
            Router.navigateTo(view?.context, currentRoomId)
            AdvertStats.advertHeadLineClick(currentRoomId, roomId)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        reset()
    }

    /**
     * Also restores the view's needVisible through resetVisibility, so later headlines may slide
     * in again.
     */
    private fun reset() {
        view?.hide()
        view?.resetVisibility()
        showing = false
        queue.clear()
    }
}
