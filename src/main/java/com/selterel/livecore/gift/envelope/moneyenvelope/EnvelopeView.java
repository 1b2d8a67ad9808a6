package com.selterel.livecore.gift.envelope.moneyenvelope;

import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;

/**
 * Shows the money envelopes dropped into the room.
 */
public interface EnvelopeView extends MvpView {

    void showEnvelope(EnvelopeModel envelopeModel);
}
