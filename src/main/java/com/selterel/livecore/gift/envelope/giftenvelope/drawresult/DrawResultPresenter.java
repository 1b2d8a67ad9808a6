/*
 * Drives the draw-result dialog by running the draw and detail use cases and turning their
 * callbacks into calls on the view, checking that the view is still attached before each call. A
 * draw first shows loading. On success it copies the gift image URL from GiftManager into the
 * result before handing it on, and on error it shows the failed status and the empty state.
 * Sending builds a SendGiftReq and gives it back to the view, which forwards it to its listener.
 */
package com.selterel.livecore.gift.envelope.giftenvelope.drawresult;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.envelope.usecase.EnvelopeDetailUseCase;
import com.selterel.livecore.gift.envelope.usecase.GiftEnvelopeUseCase;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livenet.bean.gift.DrawEnvelopeDetailBean;
import com.selterel.livenet.bean.gift.GiftEnvelopeBean;

public class DrawResultPresenter extends BasePresenter<DrawResultView> {
    /**
     * Each presenter creates its own use case instances once.
     */
    private GiftEnvelopeUseCase drawUseCase = createUseCase(GiftEnvelopeUseCase.class);
    private EnvelopeDetailUseCase detailUseCase = createUseCase(EnvelopeDetailUseCase.class);

    public DrawResultPresenter(LifecycleRegistry lifecycle, DrawResultView view) {
        super(lifecycle, view);
    }

    public void drawEnvelope(int redEnvelopeId) {
        // Loading is shown only if a view is attached, but the request runs either way.
        if (isViewAttached())
            getView().showLoadingState(true, false);
        drawUseCase.execute(new GiftEnvelopeUseCase.DrawRequest(redEnvelopeId), new GiftEnvelopeUseCase.DrawCallback() {
            @Override
            public void onSuccess(GiftEnvelopeBean giftEnvelopeBean) {
                if (!isViewAttached())
                    return;
                // A null result is treated as a failure, which leaves the status panel and the
                // reload button visible.
                if (giftEnvelopeBean == null) {
                    getView().showLoadingState(false, false);
                } else {
                    getView().showLoadingState(false, true);
                    if (giftEnvelopeBean.getContent() != null) {
                        // The gift is looked up by item id. When the catalogue has no such gift,
                        // the URL stays unset and the dialog skips loading the image.
                        Gifts gift = GiftManager.getInstance().getGift(giftEnvelopeBean.getContent().getItemId());
                        if (gift != null)
                            giftEnvelopeBean.getContent().setGiftUrl(gift.getImageUrl());
                    }
                    getView().showDrawResult(giftEnvelopeBean);
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                getView().showLoadingState(false, false);
                getView().showEmptyState();
            }
        });
    }

    public void loadDetail(int redEnvelopeId) {
        // The detail load shows no loading state of its own.
        detailUseCase.execute(new EnvelopeDetailUseCase.DetailRequest(redEnvelopeId), new EnvelopeDetailUseCase.DetailCallback() {
            @Override
            public void onSuccess(DrawEnvelopeDetailBean detail) {
                if (!isViewAttached())
                    return;
                // A null detail leaves the view unchanged.
                if (detail == null)
                    return;
                getView().showDrawList(detail.getContent());
            }

            @Override
            public void onError() {
                if (!isViewAttached())
                    return;
                // The dialog ignores a null result, so a failed detail load leaves the current
                // panel as it is.
                getView().showDrawResult(null);
            }
        });
    }

    public void sendGift(int roomId, String name, int count) {
        // A room id of 0, which is the dialog's default when the argument is missing, means
        // nothing is sent.
        if (roomId == 0)
            return;

        if (!isViewAttached())
            return;

        // The room id is passed as a decimal string.
        SendGiftReq sendGiftReq = new SendGiftReq(String.valueOf(roomId), name, count, false, false, false, null);
        sendGiftReq.setCunsumeType(0);
        getView().sendGift(sendGiftReq);
    }
}
