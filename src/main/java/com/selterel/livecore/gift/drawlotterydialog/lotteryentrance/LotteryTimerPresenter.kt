/*
 * Presenter for the lottery entrance view, adding nothing beyond what BasePresenter supplies.
 */
package com.selterel.livecore.gift.drawlotterydialog.lotteryentrance

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.BasePresenter

class LotteryTimerPresenter(lifecycle: LifecycleRegistry?, view: LotteryEntranceView?) :
    BasePresenter<LotteryEntranceView>(lifecycle, view)
