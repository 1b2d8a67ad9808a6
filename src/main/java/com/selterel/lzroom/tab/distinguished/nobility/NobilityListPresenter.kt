/*
 * Loads the list of nobles online in the current room and spreads it over three head slots plus a
 * scrolling list. The constructor creates the use case and looks up the room view model, then
 * subscribes to two view models. A NobilityModel flagged isRefreshList reloads the list, and any
 * RoomModel hides the noble-count layout. loadNobilityList shows loading, stops with an error when
 * the room id is 0, and otherwise hands the use case result to the view. openUserProfile reads the
 * cached room state to pick the room id it passes on.
 */
package com.selterel.lzroom.tab.distinguished.nobility

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.MvpListPresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.domain.model.RoomModel
import com.selterel.livecore.live.LiveRoomHelper
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livenet.bean.NobilityEntity
import com.selterel.lzroom.tab.distinguished.nobility.usecase.GetRoomNobilityOnLineListUseCase
import com.selterel.lzroom.tab.distinguished.nobility.viewmodel.NobilityModel
import com.selterel.lzroom.tab.distinguished.nobility.viewmodel.NobilityViewModel

class NobilityListPresenter(registry: LifecycleRegistry, listView: NobilityListView?) :
        MvpListPresenter<NobilityEntity, NobilityListView>(registry, listView) {

    private var nobilityUseCase: GetRoomNobilityOnLineListUseCase? = null
    private var roomViewModel: RoomViewModel? = null

    init {
        nobilityUseCase = createUseCase(GetRoomNobilityOnLineListUseCase::class.java)
        // Kept for openUserProfile, which reads isFromRoom from this model's current value.
        roomViewModel = ViewModelProvider.get(listView?.context, RoomViewModel::class.java)

        ViewModelProvider.get(listView?.context, NobilityViewModel::class.java)?.subscribe(listView?.context, object : DataCallback<NobilityModel> {
            override fun run(model: NobilityModel?) {
                onNobilityModel(model)
            }

            private fun onNobilityModel(model: NobilityModel?) {
                model?.let {
                    // Models without isRefreshList set are ignored, so other NobilityModel updates
                    // cause no request.
                    if (it.isRefreshList) {
                        loadNobilityList()
                    }
                }
            }
        })

        ViewModelProvider.get(listView?.context, RoomViewModel::class.java)?.subscribe(listView?.context,
                object : DataCallback<RoomModel> {
                    override fun run(model: RoomModel?) {
                        onRoomModel(model)
                    }

                    private fun onRoomModel(roomModel: RoomModel?) {
                        // Every room update hides the layout, whatever the model holds, but only
                        // while a view is attached.
                        if (isViewAttached) {
                            listView?.hideNobleNumLayout()
                        }
                    }
                })

    }

    fun loadNobilityList() {
        if (isViewAttached) {
            view?.showLoading(true)
        }
        // The loading state is already on screen, so a room id of 0 replaces it with an error and
        // sends no request.
        if (LiveRoomHelper.getRoomId(view?.context) == 0) {
            showError(NullPointerException("roomId=0"), true)
            return
        }
        nobilityUseCase?.execute(GetRoomNobilityOnLineListUseCase.GetRoomNobilityOnLineListReq(
                LiveRoomHelper.getRoomId(view?.context)), object : GetRoomNobilityOnLineListUseCase.Listener {
            override fun onSuccess(pair: Pair<Int, List<NobilityEntity>>) {
                // A result that arrives after the view has detached is dropped.
                if (isViewAttached) {
                    var onlineCount = pair.first
                    val entities = pair.second.toMutableList()
                    // Counts up to 100 are taken from the returned list itself
                    onlineCount = if (onlineCount > 100) onlineCount else entities.size
                    // The empty state only covers a count of 0 or less. The heads and list below
                    // are filled in either case.
                    if (onlineCount <= 0) {
                        view?.showEmpty(true)
                    } else {
                        view?.showPeopleCount(onlineCount)
                    }

                    // Placeholder for top seats that nobody fills
                    val nullBan = NobilityEntity("local", "虚位以待", 7, userId = -1)

                    // Each removeAt(0) consumes the front of the list, so the heads take entries
                    // 0, 1 and 2 in order. With 2 entries, the third head gets nullBan and the
                    // list is empty.
                    if (entities?.isNotEmpty() == true) {
                        view?.showFirstHead(entities.removeAt(0))
                    } else {
                        view?.showFirstHead(nullBan)
                    }
                    if (entities?.isNotEmpty() == true) {
                        view?.showSecondHead(entities.removeAt(0))
                    } else {
                        view?.showSecondHead(nullBan)
                    }
                    if (entities?.isNotEmpty() == true) {
                        view?.showThirdHead(entities.removeAt(0))
                    } else {
                        view?.showThirdHead(nullBan)
                    }
                    if (entities?.isNotEmpty() == true) {
                        // Only the entries after the first three reach the list.
                        showList(true, entities, true)
                    } else {
                        showList(true, emptyList())
                    }
                }
            }

            override fun onError(e: Throwable) {
                showError(e, true)
            }
        })
    }

    fun openUserProfile(uid: String, isVideoRecord: Boolean) {
        if (isViewAttached) {
            // When no room value is cached, fromRoom defaults to true, and the profile route gets
            // 0 instead of the room id.
            val fromRoom = roomViewModel?.getLiveData()?.value?.isFromRoom ?: true
            val roomId = LiveRoomHelper.getRoomId(view?.context)
            Router.navigateToUserProfile(view?.context, (if (fromRoom) 0 else roomId).toString(), uid, isVideoRecord)
        }
    }
}
