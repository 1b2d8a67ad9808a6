package com.selterel.livecore.gift.giftdialog

import com.selterel.livearch.view.MvpView

/**
 * The gift list as its presenter (GiftListPresenter) sees it.
 */
interface GiftDialogView : MvpView
