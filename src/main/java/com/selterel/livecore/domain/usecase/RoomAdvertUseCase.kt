package com.selterel.livecore.domain.usecase

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.entity.RoomAdvertEntity
import com.selterel.livecore.domain.usecase.callback.RoomAdvertCallback
import com.selterel.livecore.domain.usecase.req.RoomAdvertRequest
import com.selterel.livecore.live.advert.AdvertVisiblePriority
import com.selterel.livenet.bean.RoomAdvertBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads a room's activities ("et") and adverts ("ad") and picks the one to show by the priority:
 * only activities, only adverts, or an activity before an advert.
 */
class RoomAdvertUseCase : UseCase() {

    interface AdvertApi {
        @GET("advert/room")
        fun getRoomAdverts(@Query("roomId") roomId: Int): Observable<RoomAdvertBean>
    }

    override fun buildObservable(request: GiftListRequest?, callback: UseCaseCallback?): Observable<RoomAdvertEntity> {
        val req = request as RoomAdvertRequest
        return ApiProvider.getInstance().create(AdvertApi::class.java)
                .getRoomAdverts(req.roomId)
                .flatMap { bean ->
                    val activity = bean.data?.et?.firstOrNull()
                    val advert = bean.data?.ad?.firstOrNull()
                    val item = when (req.priority) {
                        AdvertVisiblePriority.ONLY_ACTIVITY -> activity
                        AdvertVisiblePriority.ONLY_ADVERT -> advert
                        else -> activity ?: advert
                    }
                    if (item == null) Observable.empty() else Observable.just(RoomAdvertEntity(item))
                }
    }

    override fun buildSubscriber(request: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return object : SafeSubscriber<RoomAdvertEntity>() {
            override fun onSafeNext(t: RoomAdvertEntity) {
                (callback as RoomAdvertCallback?)?.run(t)
            }
        }
    }
}
