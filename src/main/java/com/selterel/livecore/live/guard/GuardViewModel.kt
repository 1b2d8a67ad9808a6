/*
 * Adapts each incoming object for a map-based view model by casting it to a GuardModel and mapping
 * it to a String.
 */
package com.selterel.livecore.live.guard

import com.selterel.livearch.viewmodel.MapViewModel

class GuardViewModel : MapViewModel<String>() {

    override fun transform(o: Any?): String {
        return mapModel(o as GuardModel?)
    }

    protected fun mapModel(model: GuardModel?): String {
        TODO("not implemented")
    }
}
