/*
 * Passes each headline model through the map view model unchanged, so subscribers get the same
 * instance that was converted.
 */
package com.selterel.livecore.live.headline

import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livecore.domain.model.headline.HeadLineModel

class HeadLineViewModel : MapViewModel<HeadLineModel, HeadLineModel>() {

    override fun convert(o: HeadLineModel?): HeadLineModel {
        return mapModel(o as HeadLineModel)
    }

    protected fun mapModel(model: HeadLineModel): HeadLineModel {
        return model
    }
}
