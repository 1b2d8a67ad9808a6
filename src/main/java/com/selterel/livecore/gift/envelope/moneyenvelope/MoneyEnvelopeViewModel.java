/*
 * Passes each EnvelopeModel through unchanged: convert delegates to toDisplayModel, which returns
 * its input, so a subclass can override that hook to reshape models before subscribers see them.
 */
package com.selterel.livecore.gift.envelope.moneyenvelope;

import com.selterel.livearch.viewmodel.MapViewModel;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;

public class MoneyEnvelopeViewModel extends MapViewModel<EnvelopeModel, EnvelopeModel> {

    @Override
    protected EnvelopeModel convert(EnvelopeModel input) {
        return toDisplayModel(input);
    }

    protected EnvelopeModel toDisplayModel(EnvelopeModel model) {
        return model;
    }
}
