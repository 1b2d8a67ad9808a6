package com.selterel.lzroom.tab.distinguished.nobility

import com.selterel.livearch.view.MvpListView
import com.selterel.livenet.bean.NobilityEntity

/**
 * The room's noble list: the three first nobles as heads above the list, and the count.
 */
interface NobilityListView : MvpListView<NobilityEntity> {
    fun showLoading(show: Boolean)

    fun showEmpty(emptyShow: Boolean)

    fun showFirstHead(nobilityEntity: NobilityEntity)

    fun showSecondHead(nobilityEntity: NobilityEntity)

    fun showThirdHead(nobilityEntity: NobilityEntity)

    fun showPeopleCount(number: Int)

    fun hideNobleNumLayout()
}
