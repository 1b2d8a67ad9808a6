package com.selterel.lzroom.tab.guard

import com.selterel.livearch.view.MvpListView
import com.selterel.livenet.bean.RoomAllGuardBean
import com.selterel.livenet.bean.UserRoomGuardBean

/**
 * The guards of the room, with the online and total counts and the user's own guard state.
 */
interface GuardListView : MvpListView<RoomAllGuardBean.GuardUserInfo> {
    fun showLoading(show: Boolean)

    fun shouldShowEmpty()

    fun updateGuardCount(offline: Int, total: Int)

    fun updateUserGuard(userGuardBean: UserRoomGuardBean?)
}
