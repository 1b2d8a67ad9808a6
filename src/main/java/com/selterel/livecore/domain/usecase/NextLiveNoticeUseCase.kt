/*
 * Fetches the next-live notice for a room and hands it to a callback. buildObservable gets a
 * DataRepository from ApiProvider, calls getNextLiveNotice with the request's roomId and flatMaps
 * the reply through NextLiveNoticeMapper. The mapper turns any reply that is not a successful one
 * with a titled notice into an error. buildSubscriber wraps the callback in
 * NextLiveNoticeObserver, which sends a value to onSuccess and an error to onError. Both build
 * methods cast their arguments, so callers must pass a NextLiveNoticeReq and a
 * NextLiveNoticeCallback.
 */
package com.selterel.livecore.domain.usecase

import android.text.TextUtils
import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livenet.bean.BaseBean
import com.selterel.livenet.bean.NextLiveNotice
import com.selterel.livenet.repository.DataRepository
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.Serializable

class NextLiveNoticeUseCase : UseCase() {

    data class NextLiveNoticeReq(var roomId: Int = 0) : GiftListRequest(), Serializable

    interface NextLiveNoticeCallback : UseCaseCallback {
        fun onSuccess(nextLiveNotice: NextLiveNotice)
        fun onError()
    }

    override fun buildObservable(req: GiftListRequest?, callback: UseCaseCallback?): Observable<out Any?> {
        // A null request passes this nullable cast and roomId falls back to 0. Any other
        // GiftListRequest subtype throws ClassCastException here.
        val request = req as NextLiveNoticeReq?
        return ApiProvider.getInstance().create(DataRepository::class.java).run { getNextLiveNotice(request?.roomId ?: 0).flatMap(NextLiveNoticeMapper) }
    }

    override fun buildSubscriber(req: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return NextLiveNoticeObserver(callback as NextLiveNoticeCallback?)
    }

    // Emits the notice only for a successful response that carries a titled notice
    object NextLiveNoticeMapper : Function<BaseBean<NextLiveNotice>, Observable<NextLiveNotice>> {
        override fun apply(t: BaseBean<NextLiveNotice>): Observable<NextLiveNotice> {
            // Example: code 0 with data whose title is empty still takes the error branch, so the
            // caller gets onError, not onSuccess.
            return if (t.code == 0 && t.data != null && !TextUtils.isEmpty(t.data?.title)) {
                Observable.just(t.data)
            } else {
                Observable.error(IllegalStateException())
            }
        }
    }

    class NextLiveNoticeObserver(private val callback: NextLiveNoticeCallback?) : SafeSubscriber<NextLiveNotice>() {
        override fun onSafeNext(t: NextLiveNotice) {
            super.onSafeNext(t)
            // The callback is nullable, so with no callback the notice is dropped silently.
            callback?.onSuccess(t)
        }

        override fun onSafeError(e: Throwable) {
            super.onSafeError(e)
            callback?.onError()
        }
    }

}
