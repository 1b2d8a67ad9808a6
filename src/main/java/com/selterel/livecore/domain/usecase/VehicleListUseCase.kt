package com.selterel.livecore.domain.usecase

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.usecase.callback.RoomVehicleListCallback
import com.selterel.livecore.domain.usecase.req.RoomVehicleListReq
import com.selterel.livenet.bean.BaseBean
import com.selterel.livenet.bean.RoomVehicleEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads the vehicles of the users in a room.
 */
class VehicleListUseCase : UseCase() {

    interface VehicleApi {
        @GET("vehicle/roomlist")
        fun getRoomVehicles(@Query("roomId") roomId: Int): Observable<BaseBean<List<RoomVehicleEntity>>>
    }

    override fun buildObservable(request: GiftListRequest?, callback: UseCaseCallback?): Observable<MutableList<RoomVehicleEntity>> {
        return ApiProvider.getInstance().create(VehicleApi::class.java)
                .getRoomVehicles((request as RoomVehicleListReq).roomId)
                .map { bean ->
                    if (bean.code != 0) throw IllegalStateException("vehicle list " + bean.code)
                    (bean.data ?: emptyList()).toMutableList()
                }
    }

    override fun buildSubscriber(request: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return object : SafeSubscriber<MutableList<RoomVehicleEntity>>() {
            override fun onSafeNext(t: MutableList<RoomVehicleEntity>) {
                (callback as RoomVehicleListCallback?)?.onSuccess(t)
            }

            override fun onSafeError(throwable: Throwable?) {
                (callback as RoomVehicleListCallback?)?.onError(throwable)
            }
        }
    }
}
