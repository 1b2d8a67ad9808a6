/*
 * Loads a room's ranking list and passes the result to a RankView2. The type picks the source: 0
 * runs RankListUseCase and 1 runs RankUseCase, each with the room id. Both callbacks forward
 * success or failure to the view only while it is attached. Both use cases are built once, when
 * the presenter is created.
 */
package com.selterel.lzroom.tab.rank.rank

import androidx.lifecycle.LifecycleRegistry
import android.text.TextUtils
import com.selterel.livearch.presenter.BasePresenter
import com.selterel.livecore.domain.usecase.rank.RankListUseCase
import com.selterel.livecore.domain.usecase.rank.RankUseCase
import com.selterel.livenet.bean.RankBean
import com.selterel.utils.android.LogUtil2

class RankListPresenter(private val lifecycle: LifecycleRegistry, rankView: RankView2) : BasePresenter<RankView2>(lifecycle, rankView) {

    private var rankListUseCase: RankListUseCase

    private var rankUseCase: RankUseCase

    init {
        rankListUseCase = RankListUseCase()
        rankUseCase = RankUseCase()
    }

    fun loadRankList(roomId: String, type: Int) {

        LogUtil2.log("getRankList" + " ----------- roomid : " + roomId + ", sess is null : " + (rankUseCase == null))
        // An empty room id or "0" returns before any request, so neither view callback is called.
        if (TextUtils.isEmpty(roomId)) {
            return
        }
        if ("0" == roomId) {
            return
        }

        // Only types 0 and 1 start a request; any other value returns without calling the view.
        when (type) {
            0 -> {
                rankListUseCase.execute(RankListUseCase.Request(roomId), object : RankListUseCase.Callback {
                    override fun onSuccess(beans: MutableList<RankBean>) {
                        // Results that arrive after the view has detached are dropped instead of
                        // touching views that are gone.
                        if (!isViewAttached) return
                        view?.showRankList(beans)
                    }

                    override fun onError(e: Throwable) {
                        if (!isViewAttached) return
                        view?.showError(e)
                    }

                })
            }
            1 -> {
                rankUseCase.execute(RankUseCase.Request(roomId), object : RankUseCase.Callback {
                    override fun onSuccess(beans: MutableList<RankBean>) {
                        if (!isViewAttached) return
                        view?.showRankList(beans)
                    }

                    // The error is passed on as it came, and the fragment shows its error state
                    // without reading it.
                    override fun onError(e: Throwable) {
                        if (!isViewAttached) return
                        view?.showError(e)
                    }

                })
            }
        }
    }


}
