/*
 * Fetches the result of opening one envelope through EnvelopeUseCase and turns it into DialogView
 * calls. Status 0 becomes onEnvelopeOpened with the amount, any other status becomes
 * onEnvelopeEmpty, and an error becomes onLoadFailed. Answers that arrive after the view detaches
 * are dropped.
 */
package com.selterel.livecore.gift.envelope.moneyenvelope.openresult;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.gift.envelope.usecase.EnvelopeUseCase;

public class RedEnvelopeDialogPresenter extends BasePresenter<RedEnvelopeDialogPresenter.DialogView> {

    /**
     * Obtained from the base presenter's createUseCase while this presenter is constructed.
     */
    private EnvelopeUseCase useCase = createUseCase(EnvelopeUseCase.class);

    public RedEnvelopeDialogPresenter(LifecycleRegistry lifecycle, DialogView view) {
        super(lifecycle, view);
    }

    public void requestEnvelope(String roomId, int envelopeId) {
        // Id 0 returns without a request, so a dialog stays in its loading state.
        if (envelopeId == 0)
            return;

        useCase.execute(new EnvelopeUseCase.EnvelopeRequest(envelopeId, roomId),
                new EnvelopeUseCase.EnvelopeUseCaseCallback() {
                    @Override
                    public void onEnvelopeResult(int status, double amount) {
                        if (isViewAttached()) {
                            // Only status 0 counts as a win; every other status code is shown as
                            // empty.
                            switch (status) {
                                case 0:
                                    getView().onEnvelopeOpened(amount);
                                    break;
                                default:
                                    getView().onEnvelopeEmpty();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (isViewAttached()) {
                            getView().onLoadFailed();
                        }
                    }
                });
    }

    /**
     * Contract the dialog implements so the presenter can report the three possible outcomes.
     */
    public interface DialogView extends MvpView {
        void onEnvelopeOpened(double content);

        void onEnvelopeEmpty();

        void onLoadFailed();
    }
}
