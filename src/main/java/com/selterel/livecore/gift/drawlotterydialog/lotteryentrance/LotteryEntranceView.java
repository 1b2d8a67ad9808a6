package com.selterel.livecore.gift.drawlotterydialog.lotteryentrance;

import com.selterel.livearch.view.MvpView;

/**
 * The lottery entrance with its countdown, shown in the gift window.
 */
public interface LotteryEntranceView extends MvpView {
}
