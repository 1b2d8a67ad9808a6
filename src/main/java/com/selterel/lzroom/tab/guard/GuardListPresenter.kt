/*
 * Loads a room's guard list for GuardListView and splits it into online and offline parts. From
 * construction it watches two view models. A posted RoomModel resets the count to 0/0 and empties
 * the list. A UserRoomGuardBean from GuardViewModel is handed to the view and, when its reload
 * flag is set, triggers a reload. Every load reads the room id from the current RoomViewModel
 * value, so nothing loads until a room has been posted. The fetched list gets a divider entry
 * before the first offline guard, and then the view receives the list and two counts.
 */
package com.selterel.lzroom.tab.guard

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.MvpListPresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.domain.model.RoomModel
import com.selterel.livecore.domain.usecase.guard.GuardUseCase
import com.selterel.livecore.domain.usecase.req.GuardListRequest
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livenet.bean.RoomAllGuardBean
import com.selterel.livenet.bean.UserRoomGuardBean
import com.selterel.utils.android.LogUtil2

class GuardListPresenter(registry: LifecycleRegistry,
                         view: GuardListView?)
    : MvpListPresenter<RoomAllGuardBean.GuardUserInfo, GuardListView>(registry, view) {

    private val guardUseCase = GuardUseCase()

    private var roomViewModel: RoomViewModel? = null

    init {
        roomViewModel = ViewModelProvider.get(view?.getContext(), RoomViewModel::class.java)
        roomViewModel?.subscribe(view?.getContext(), object : DataCallback<RoomModel?> {
            override fun run(data: RoomModel?) {
                LogUtil2.debug(" sub loadData")

                // A new room only resets the view; it does not fetch, so the list stays empty
                // until reloadRoomGuards runs.
                if (data != null) {
                    view?.updateGuardCount(0, 0)
                    if (isViewAttached()) {
                        view?.shouldShowEmpty()
                    }
                }
            }
        })

        val vm = ViewModelProvider.get(view?.getContext(), GuardViewModel::class.java)
        vm?.subscribe(view?.getContext(), object : DataCallback<UserRoomGuardBean?> {
            override fun run(data: UserRoomGuardBean?) {
                view?.updateUserGuard(data)
                if (data?.reload == true) {
                    reloadRoomGuards()
                }
            }
        })
    }

    fun reloadRoomGuards() {
        val data = roomViewModel?.getLiveData()?.value
        if (data != null) {
            loadGuardList(data.roomId)
        }
    }

    private fun loadGuardList(roomId: Int) {
        if (isViewAttached()) {
            view?.showLoading(true)
            // Room id 0 shows an empty list without sending any request.
            if (roomId == 0) {
                showList(true, emptyList())
            } else {
                val request = GuardListRequest().apply {
                    setRoomId(roomId)
                    // Only the first page of up to 200 guards is requested; this presenter never
                    // asks for later pages.
                    setPage(1)
                    setPageSize(200)
                }
                addDisposable(guardUseCase.buildObservable(request, null)
                        .map { total ->
                            // 在第一个离线守护前插入分割项，second 为其前面在线守护的数量
                            LogUtil2.debug("get offline start")
                            // online ends as the index of the first offline guard, or -1 when all
                            // are online. onlineCount counts the guards before that index. For
                            // [online, online, offline, offline], online is 2 and onlineCount is
                            // 2.
                            var online = -1
                            var onlineCount = 0
                            for (index in total.indices) {
                                if (!total[index].isOnline) {
                                    online = index
                                    break
                                }
                                onlineCount++
                            }
                            LogUtil2.debug("offlineINdex" + online)
                            if (online >= 0) {
                                val offlineUser = RoomAllGuardBean.GuardUserInfo().apply {
                                    isOfflineDivider = true
                                }
                                val newList = total.toMutableList()
                                // The divider takes the first offline guard's slot and pushes the
                                // offline guards down one place. toMutableList makes a copy, so
                                // the fetched list itself is left as it was.
                                newList.add(online, offlineUser)

                                LogUtil2.debug("get offline finish")
                                Pair<List<RoomAllGuardBean.GuardUserInfo>, Int>(newList, onlineCount)
                            } else {
                                LogUtil2.debug("get offline finish")
                                Pair<List<RoomAllGuardBean.GuardUserInfo>, Int>(total, onlineCount)
                            }
                        }
                        .compose(ComposeTransformer())
                        .subscribe({
                            if (isViewAttached()) {
                                showList(true, it.first)
                                // onlineCount is smaller than the list size only when a divider
                                // was inserted, and then subtracting one gives the real guard
                                // count. In the example the list has 5 entries and the total is 4.
                                // With 3 guards all online it stays 3, and an empty list gives 0.
                                val guardOfflineCount = if (it.second < it.first.size) it.first.size - 1 else it.first.size
                                // The first argument passed is the online count, whatever the
                                // view's parameter is named.
                                view?.updateGuardCount(it.second, guardOfflineCount)
                            }
                        }, {
                            it?.printStackTrace()
                            LogUtil2.debug("guardlist error" + it?.message)
                            showError(it, true)
                        }))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun openUserSpace(uid: String) {
        if (isViewAttached()) {
            val data = roomViewModel?.getLiveData()?.value
            if (data != null) {
                val roomId = data.roomId
                val fromRoom = roomViewModel?.getLiveData()?.value?.isFromRoom
                if (fromRoom != null) {
                    // When the room was opened from inside a room, the user page gets room id 0;
                    // otherwise it gets the current room's id. A null isFromRoom opens nothing.
                    val rid = if (fromRoom) 0 else roomId
                    Router.openUserSpace(view?.getContext(), "$rid", uid)
                }
            }
        }
    }
}
