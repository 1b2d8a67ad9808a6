/*
 * Maps each EnvelopeModel to itself, so subscribers such as GiftEnvelopePresenter get the same
 * object that entered the view model.
 */
package com.selterel.livecore.gift.envelope.giftenvelope

import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livecore.gift.envelope.model.EnvelopeModel

class GiftEnvelopeViewModel : MapViewModel<EnvelopeModel, EnvelopeModel>() {
    override fun convert(t: EnvelopeModel?): EnvelopeModel? = transform(t)

    protected fun transform(t: EnvelopeModel?): EnvelopeModel? {
        return t
    }
}
