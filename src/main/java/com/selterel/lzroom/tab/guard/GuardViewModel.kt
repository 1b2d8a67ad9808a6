/*
 * Passes each posted UserRoomGuardBean to subscribers unchanged, null included, for
 * GuardListPresenter's guard-state callback.
 */
package com.selterel.lzroom.tab.guard

import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livenet.bean.UserRoomGuardBean

class GuardViewModel : MapViewModel<UserRoomGuardBean, UserRoomGuardBean?>() {

    override fun convert(data: UserRoomGuardBean?): UserRoomGuardBean? {
        return data
    }
}
