package com.selterel.livecore.gift.envelope.giftenvelope.drawresult;

import com.selterel.livearch.view.MvpView;
import com.selterel.livecore.domain.usecase.req.SendGiftReq;
import com.selterel.livenet.bean.gift.DrawUserContent;
import com.selterel.livenet.bean.gift.GiftEnvelopeBean;

import java.util.List;

/**
 * The gift envelope's draw dialog as its presenter sees it: the loading/failed state, the draw's
 * result, the winners list, and the won gift handed on to be sent.
 */
public interface DrawResultView extends MvpView {

    void showLoadingState(boolean isLoading, boolean isSuccess);

    void showDrawResult(GiftEnvelopeBean drawResult);

    void showEmptyState();

    void showDrawList(List<DrawUserContent> content);

    void sendGift(SendGiftReq sendGiftReq);
}
