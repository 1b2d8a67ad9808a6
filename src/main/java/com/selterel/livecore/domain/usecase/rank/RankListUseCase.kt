package com.selterel.livecore.domain.usecase.rank

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livenet.bean.BaseBean
import com.selterel.livenet.bean.RankBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads a room's today's contribution rank (who gave the host the most), highest first.
 */
class RankListUseCase : UseCase() {

    class Request(val roomId: String) : GiftListRequest()

    interface Callback : UseCaseCallback {
        fun onSuccess(beans: MutableList<RankBean>)

        fun onError(e: Throwable)
    }

    interface RankApi {
        @GET("rank/room")
        fun getRoomRank(@Query("roomId") roomId: String, @Query("rankType") rankType: String): Observable<BaseBean<List<RankBean>>>
    }

    override fun buildObservable(request: GiftListRequest?, callback: UseCaseCallback?): Observable<MutableList<RankBean>> {
        return ApiProvider.getInstance().create(RankApi::class.java)
                .getRoomRank((request as Request).roomId, "day")
                .map { bean ->
                    if (bean.code != 0) throw IllegalStateException("rank " + bean.code)
                    (bean.data ?: emptyList()).toMutableList()
                }
    }

    override fun buildSubscriber(request: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return object : SafeSubscriber<MutableList<RankBean>>() {
            override fun onSafeNext(t: MutableList<RankBean>) {
                (callback as Callback?)?.onSuccess(t)
            }

            override fun onSafeError(throwable: Throwable) {
                (callback as Callback?)?.onError(throwable)
            }
        }
    }
}
