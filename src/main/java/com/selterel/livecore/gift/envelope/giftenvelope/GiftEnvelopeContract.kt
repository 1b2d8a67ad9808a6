package com.selterel.livecore.gift.envelope.giftenvelope

import com.selterel.livearch.view.MvpView
import com.selterel.livecore.gift.envelope.model.EnvelopeModel

/**
 * The room's gift envelope icon as its presenter sees it: envelopes dropped into the room queue on it.
 */
interface GiftEnvelopeContract : MvpView {
    fun addEnvelope(envelope: EnvelopeModel)
}
