/*
 * Forwards EnvelopeModel updates from MoneyEnvelopeViewModel to an EnvelopeView. The constructor
 * subscribes once, using the view's context, and each non-null model is passed to showEnvelope
 * only while the view is still attached.
 */
package com.selterel.livecore.gift.envelope.moneyenvelope;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.gift.envelope.model.EnvelopeModel;

public class EnvelopePresenter extends BasePresenter<EnvelopeView> {
    public EnvelopePresenter(LifecycleRegistry lifecycle, EnvelopeView view) {
        super(lifecycle, view);
        ViewModelProvider.get(view.getContext(), MoneyEnvelopeViewModel.class)
                .subscribe(view.getContext(), new DataCallback<EnvelopeModel>() {
                    @Override
                    public void run(EnvelopeModel envelopeModel) {
                        if (envelopeModel != null) {
                            dispatchModel(envelopeModel);
                        }
                    }
                });
    }

    private void dispatchModel(EnvelopeModel envelopeModel) {
        // Models that arrive after the view detaches are dropped here instead of reaching a view
        // that is gone.
        if (isViewAttached() && envelopeModel != null) {
            getView().showEnvelope(envelopeModel);
        }
    }
}
