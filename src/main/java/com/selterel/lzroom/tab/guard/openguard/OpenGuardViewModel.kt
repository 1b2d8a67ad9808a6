/*
 * Turns a UserRoomGuardBean into a Boolean guard flag, and registers only its own
 * UserRoomGuardUseCase.
 */
package com.selterel.lzroom.tab.guard.openguard

import com.selterel.livearch.usecase.UseCase
import com.selterel.livearch.viewmodel.MapViewModel
import com.selterel.livecore.domain.usecase.guard.UserRoomGuardUseCase
import com.selterel.livenet.bean.UserRoomGuardBean

class OpenGuardViewModel : MapViewModel() {

    private val useCase = UserRoomGuardUseCase()

    override fun convert(source: Any?): Any? {
        return isGuard(source as UserRoomGuardBean?)
    }

    /**
     * A null bean or null type counts as 0, so only a positive type gives true.
     */
    protected fun isGuard(guardInfo: UserRoomGuardBean?): Boolean = (guardInfo?.type ?: 0) > 0

    /**
     * Ignores the arguments it is passed.
     */
    override fun setUseCases(vararg baseUseCases: UseCase?) {
        super.setUseCases(useCase)
    }
}
