package com.selterel.livecore.gift.giftdialog

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.BasePresenter

/**
 * 礼物列表Presenter
 */
class GiftListPresenter(lifecycleRegistry: LifecycleRegistry,
                        giftView:GiftDialogView):
        BasePresenter<GiftDialogView>(lifecycleRegistry,giftView) {

}
