/*
 * Filters advert data from RoomAdvertViewModel by the requested advertType and drives a
 * RoomAdvertView accordingly. loadAdvert subscribes to the view model, and each emitted model goes
 * through handleModel. That method either hides the view, or records a show and then takes one of
 * two routes. One route starts a countdown and loads a 50x50 bitmap; the other loads the icon by
 * URL. Countdown and icon work runs on Rx streams collected in one CompositeDisposable, which is
 * disposed in onDestroy. Clicks append the room id to the target URL before routing.
 */
package com.selterel.livecore.live.advert

import androidx.lifecycle.LifecycleRegistry
import android.graphics.Bitmap
import android.text.TextUtils

import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.stats.AdvertStats
import com.selterel.livecore.domain.model.RoomAdvertModel
import com.selterel.utils.android.LogUtil2

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

class RoomAdvertPresenter(registry: LifecycleRegistry?, view: RoomAdvertView) : BasePresenter<RoomAdvertView>(registry, view) {

    companion object RoomAdvertPresenterFactory {
        fun create(registry: LifecycleRegistry?, view: RoomAdvertView): RoomAdvertPresenter {
            return RoomAdvertPresenter(registry, view)
        }
    }

    private var viewModel: RoomAdvertViewModel? = null

    private var disposables: CompositeDisposable? = CompositeDisposable()

    fun loadAdvert(type: String) {
        // The view model is stored so that onAdvertClick and the countdown refresh can use its
        // roomId and data later.
        viewModel = ViewModelProvider.get(view?.context, RoomAdvertViewModel::class.java)
        viewModel?.subscribe(view?.context, object : DataCallback<RoomAdvertModel> {
            override fun run(model: RoomAdvertModel?) {
                // "activity" keeps only models of type "et", and "advert" keeps only "ad".
                // "advertAndActivity" keeps every model, and any other type string ignores all
                // emissions.
                if ("activity" == type && "et" == model!!.type) {//仅保留活动，不显示广告
                    handleModel(model)
                } else if ("advert" == type && "ad" == model!!.type) {//仅保留广告，不显示活动
                    handleModel(model)
                } else if ("advertAndActivity" == type) {//显示广告活动
                    handleModel(model!!)
                }
            }

        })
    }

    private fun handleModel(roomAdvertModel: RoomAdvertModel) {
        // A model marked not to show hides both the view and its countdown label.
        if (!roomAdvertModel.isShow) {
            view?.hide()
            view?.hideCountDown()
        } else {
                AdvertStats.recordShow(viewModel?.roomId ?: 0, roomAdvertModel.id)
                // In this branch the view stays hidden until loadIcon delivers a bitmap. Only then
                // are the countdown label and the view made visible.
                if (roomAdvertModel.isShowCountTime) {//显示倒计时
                    scheduleCountdown(roomAdvertModel.countDownTime)
                    loadIcon(roomAdvertModel)
                } else {
                    view?.hideCountDown()
                    view?.loadImage(roomAdvertModel.advertIcon)
                    view?.updateVisibility()
                }
            }
    }

    fun onAdvertClick() {
        // The model currently held by the live data is used; with no value yet, a click does
        // nothing.
        viewModel?.getLiveData()?.value?.let {
            var url = it.targetUrl
            if (TextUtils.isEmpty(url)) return
            val param = "roomId=${viewModel?.roomId}"
            // Example with roomId 5: "a" becomes "a?roomId=5", "a?" becomes "a?roomId=5", "a?x=1"
            // becomes "a?x=1&roomId=5", and "a?x=1&" becomes "a?x=1&roomId=5".
            url += when {
                url.endsWith("?") -> param
                url.contains("?") -> if (url.endsWith("&")) param else "&$param"
                else -> "?$param"
            }
            Router.open(view?.context, url, it.title)
            AdvertStats.recordClick(viewModel?.roomId ?: 0, it.id)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables?.dispose()
    }

    private fun scheduleCountdown(remaining: Long) {
        // The remaining value is in seconds. Negative values show the settling text at once. More
        // than one day shows a day count and waits until exactly one day is left, then polls every
        // second. One day or less polls straight away. Example: 90000 shows "剩余02天", and after
        // 3600s per-second polling starts from 86400.
        when {
            remaining < 0 -> view?.setCountDownText("结算中")
            remaining - 60 * 60 * 24 > 0 -> {
                view?.setCountDownText(formatRemaining(remaining))
                val disposable = io.reactivex.Observable.timer(remaining - 60 * 60 * 24, TimeUnit.SECONDS)
                        .compose(ComposeTransformer())
                        .subscribe(
                                { pollCountdown(60 * 60 * 24) },
                                { view?.hideCountDown() }
                        )
                disposables?.add(disposable)
            }
            else -> pollCountdown(remaining)
        }
    }

    private fun pollCountdown(remaining: Long) {
        // interval emits 0, 1, 2 and so on, which the mapper turns into remaining minus elapsed.
        // takeWhile ends the stream after the value -30. Example: a start of 5 shows 00:00:05 down
        // to 00:00:00. It then shows the settling text for -1 through -30, and refreshes the view
        // model at -30 before stopping.
        val disposable = io.reactivex.Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .map(RemainingTimeMapper(remaining))
                .takeWhile(ActiveCountdownPredicate)
                .compose(ComposeTransformer())
                .subscribe(
                        {
                            LogUtil2.log("广告剩余时间----->$it")
                            if (it >= 0) view?.setCountDownText(formatRemaining(it))
                            else {/**特殊处理
                             *                                                                *结算中等待不到30s阻断倒计时的轮询隐藏
                             *                                                                */
                                view?.setCountDownText("结算中")
                                if (it == -30L) {
                                    LogUtil2.log("重新请求")
                                    viewModel?.refresh()
                                }
                            }
                        },
                        { view?.hideCountDown() }
                )
        disposables?.add(disposable)

    }

    private fun formatRemaining(remaining: Long): String {
        // For more than a day, partial days round up: 90000 is 1 day with 3600 left over, so it
        // shows "剩余02天". Otherwise it shows hours, minutes and seconds. For example, 86400 gives
        // "24:00:00" and 3725 gives "01:02:05".
        return if (remaining > 60 * 60 * 24) {
            var day = (remaining / (60 * 60 * 24))
            if ((remaining % (60 * 60 * 24)) > 0) day += 1
            String.format("剩余%s天", twoDigits(day))
        } else {
            val hour = remaining / 60 / 60 % 60
            val minute = remaining / 60 % 60
            val sec = remaining % 60
            String.format("%s:%s:%s", twoDigits(hour), twoDigits(minute), twoDigits(sec))
        }
    }

    private fun twoDigits(number: Long): String = String.format("%02d", number)

    private fun loadIcon(model: RoomAdvertModel) {
        // A null bitmap becomes an empty stream, so nothing is shown and the view is not hidden.
        // Only an error hides the view.
        val disposable = Observable.just(model.advertIcon)
                .flatMap {
                    val bitmap = ImageLoader2.loadBitmap(view?.context, it, 50, 50)
                    if (bitmap != null) Observable.just(bitmap)
                    else Observable.empty<Bitmap>()
                }
                .compose(ComposeTransformer())
                .subscribe(
                        {
                            view?.showImage(it)
                            view?.showCountDown()
                            view?.updateVisibility()

                        },
                        { view?.hide() })
        disposables?.add(disposable)

    }

    /**
     * Turns the elapsed tick count into the seconds still remaining from base.
     */
    private class RemainingTimeMapper constructor(private val base: Long) : Function<Long, Long> {
        override fun apply(sec: Long): Long {
            return base - sec
        }
    }

    /**
     * Lets values through down to -30, so the polling continues for 30 seconds past zero while the
     * settling text is displayed.
     */
    private object ActiveCountdownPredicate : Predicate<Long> {
        override fun test(remaining: Long): Boolean {
            return remaining >= -30
        }
    }

}
