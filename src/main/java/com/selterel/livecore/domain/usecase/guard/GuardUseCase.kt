package com.selterel.livecore.domain.usecase.guard

import com.selterel.livearch.api.ApiProvider
import com.selterel.livearch.rx.SafeSubscriber
import com.selterel.livearch.usecase.GiftListRequest
import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.usecase.UseCaseCallback
import com.selterel.livecore.domain.usecase.req.GuardListRequest
import com.selterel.livenet.bean.BaseBean
import com.selterel.livenet.bean.RoomAllGuardBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads one page of a room's guards, online guards first; a failed answer (code not 0) is an error.
 */
class GuardUseCase : UseCase() {

    interface GuardApi {
        @GET("guard/roomlist")
        fun getRoomGuards(@Query("roomId") roomId: Int, @Query("page") page: Int,
                          @Query("pageSize") pageSize: Int): Observable<BaseBean<RoomAllGuardBean>>
    }

    override fun buildObservable(request: GiftListRequest?, callback: UseCaseCallback?): Observable<List<RoomAllGuardBean.GuardUserInfo>> {
        val req = request as GuardListRequest
        return ApiProvider.getInstance().create(GuardApi::class.java)
                .getRoomGuards(req.roomId, req.page, req.pageSize)
                .map { bean ->
                    if (bean.code != 0) throw IllegalStateException("guard list " + bean.code)
                    bean.data?.items ?: emptyList()
                }
    }

    override fun buildSubscriber(request: GiftListRequest?, callback: UseCaseCallback?): SafeSubscriber<*> {
        return SafeSubscriber<Any>()
    }
}
