package com.selterel.lzroom.tab.rank.rank

import com.selterel.livearch.view.MvpView
import com.selterel.livenet.bean.RankBean

/**
 * A room's rank list.
 */
interface RankView2 : MvpView {
    fun showRankList(been: MutableList<RankBean>)

    fun showError(e: Throwable)
}
