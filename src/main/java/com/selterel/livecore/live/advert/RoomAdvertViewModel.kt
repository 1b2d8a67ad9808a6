/*
 * Holds the room advert for one room as a RoomAdvertModel, built from each RoomAdvertEntity the
 * use case returns. load records the room id and priority and runs the request. The callback calls
 * setData, and the MapViewModel base turns that into a model through convert. refresh reissues the
 * request with the stored values, so it relies on an earlier load; before that it uses room 0 and
 * PRIORITY_ACTIVITY.
 */
package com.selterel.livecore.live.advert

import androidx.lifecycle.MutableLiveData

import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livecore.domain.entity.RoomAdvertEntity
import com.selterel.livecore.domain.model.RoomAdvertModel
import com.selterel.livecore.domain.usecase.RoomAdvertUseCase
import com.selterel.livecore.domain.usecase.callback.RoomAdvertCallback
import com.selterel.livecore.domain.usecase.req.RoomAdvertRequest

class RoomAdvertViewModel : MapViewModel<RoomAdvertModel, RoomAdvertEntity>() {

    companion object RoomAdvertViewModelCompanion {

    }

    /**
     * Read by the presenter to tag stats and click URLs; only load changes it.
     */
    var roomId: Int = 0
        private set

    private var useCase: RoomAdvertUseCase = RoomAdvertUseCase()

    private var priority: AdvertVisiblePriority = AdvertVisiblePriority.PRIORITY_ACTIVITY

    /**
     * Each entity becomes a model through the RoomAdvertModel constructor.
     */
    override fun convert(data: RoomAdvertEntity?): RoomAdvertModel? {
        return toModel(data!!)
    }

    protected fun toModel(data: RoomAdvertEntity): RoomAdvertModel {
        return RoomAdvertModel(data)
    }

    fun load(roomId: Int, priority: AdvertVisiblePriority) {
        this.roomId = roomId
        this.priority = priority
        useCase.execute(RoomAdvertRequest(roomId, priority),
                object : RoomAdvertCallback() {
                    override fun run(entity: RoomAdvertEntity) {
                        setData(entity)
                    }
                })
    }

    fun loadDefault(roomId: Int) {
        load(roomId, AdvertVisiblePriority.PRIORITY_ACTIVITY)
    }


    /**
     * Whatever use cases are passed in are ignored; only this view model's own use case is bound.
     */
    override fun bindUseCases(vararg baseUseCases: UseCase?) {
        super.bindUseCases(useCase)
    }

    /**
     * Made public so the presenter can read the current model on click.
     */
    public override fun getLiveData(): MutableLiveData<RoomAdvertModel> {
        return super.getLiveData()
    }

    /**
     * Used by the presenter when a countdown has sat 30 seconds past zero, to fetch fresh data.
     */
    fun refresh(){
        useCase.execute(RoomAdvertRequest(roomId, priority),
                object : RoomAdvertCallback() {
                    override fun run(entity: RoomAdvertEntity) {
                        setData(entity)
                    }
                })
    }
}
