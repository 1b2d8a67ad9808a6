package com.selterel.livecore.domain.usecase

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.usecase.callback.RefreshVehicleListCallback
import com.selterel.livecore.domain.usecase.req.RefreshVehicleListReq
import com.selterel.livenet.bean.BaseBean
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Asks the server to rebuild a room's vehicle list (after a vehicle was bought or changed).
 */
class RefreshUseCase : UseCase() {

    interface RefreshApi {
        @POST("vehicle/refresh")
        fun refreshRoomVehicles(@Query("roomId") roomId: Int): Observable<BaseBean<Any>>
    }

    override fun buildObservable(request: GiftListRequest?, callback: UseCaseCallback?): Observable<BaseBean<Any>> {
        return ApiProvider.getInstance().create(RefreshApi::class.java)
                .refreshRoomVehicles((request as RefreshVehicleListReq).roomId)
    }

    override fun buildSubscriber(request: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return object : SafeSubscriber<BaseBean<Any>>() {
            override fun onSafeNext(t: BaseBean<Any>) {
                if (t.code == 0) {
                    (callback as RefreshVehicleListCallback?)?.onSuccess()
                }
            }
        }
    }
}
