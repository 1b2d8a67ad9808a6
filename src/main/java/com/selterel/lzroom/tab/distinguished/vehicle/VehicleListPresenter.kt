/*
 * Loads the vehicle list for the current room and keeps it in step with two shared view models.
 * Any RoomModel emission makes the view reset its list. A VehicleModel emission is handled only
 * when its tag matches this presenter's orientation string. It then reloads, and when isClearCache
 * is set it first runs RefreshUseCase and reloads on success. A room id of 0 is treated as "no
 * room": an empty list is shown without any request. showUserCard reads the room model to choose
 * which room id goes to the user card.
 */
package com.selterel.lzroom.tab.distinguished.vehicle

import androidx.lifecycle.LifecycleRegistry
import com.selterel.livearch.presenter.MvpListPresenter
import com.selterel.livearch.router.Router
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.domain.model.RoomModel
import com.selterel.livecore.domain.usecase.RefreshUseCase
import com.selterel.livecore.domain.usecase.VehicleListUseCase
import com.selterel.livecore.domain.usecase.callback.RefreshVehicleListCallback
import com.selterel.livecore.domain.usecase.callback.RoomVehicleListCallback
import com.selterel.livecore.domain.usecase.req.RefreshVehicleListReq
import com.selterel.livecore.domain.usecase.req.RoomVehicleListReq
import com.selterel.livecore.live.LiveRoomHelper
import com.selterel.livecore.live.room.RoomViewModel
import com.selterel.livenet.bean.RoomVehicleEntity

/**
 *  座驾
 */
class VehicleListPresenter(registry: LifecycleRegistry, view: VehicleListView?, s: String) : MvpListPresenter<RoomVehicleEntity, VehicleListView>(registry, view) {


    /**
     * Kept so that showUserCard can read isFromRoom from its current value.
     */
    private var roomViewModel: RoomViewModel? = null
    private var vehicleListUseCase: VehicleListUseCase? = null

    init {

        roomViewModel = ViewModelProvider.get(view?.getContext(), RoomViewModel::class.java)
        if (vehicleListUseCase == null) {
            vehicleListUseCase = createUseCase(VehicleListUseCase::class.java);
        }

        // Every room model emission, whatever its content, resets the list, but only while a view
        // is attached.
        roomViewModel?.subscribe(view?.getContext(), object : DataCallback<Any?> {
            override fun run(o: Any?) {
                onRoomModel(o as RoomModel)
            }

            private fun onRoomModel(roomModel: RoomModel) {
                if (isViewAttached()) {
                    view?.shouldShowEmpty();
                }
            }
        })

        var vehicleViewModel = ViewModelProvider.get(view?.getContext(),VehicleViewModel::class.java)
        vehicleViewModel?.subscribe(view?.getContext(),object :DataCallback<VehicleModel>{
            override fun run(o: VehicleModel?) {
                onVehicleModel(o as VehicleModel)
            }


            /**
             * 与横屏、竖屏时切换时候的联动效果
             */
            private fun onVehicleModel(vehicleModel:VehicleModel) {
                // Both the portrait and landscape presenters subscribe, so the tag filter picks
                // one, e.g. VehicleModel(isRefresh = true, tag = "landscape") is ignored by the
                // "portrait" presenter.
                if (s != vehicleModel.tag) {
                    return
                }
                // When isRefresh is false, nothing happens.
                if (vehicleModel.isRefresh) {
                    if (vehicleModel.isClearCache) {
                        // Created on first use and reused by later clear-cache refreshes.
                        if (refreshUseCase == null) {
                            refreshUseCase = RefreshUseCase();
                        }
                        val roomId = LiveRoomHelper.getRoomId(view?.getContext());
                        if (roomId == 0) {
                            showList(true, emptyList());
                        } else {
                            // The list is reloaded only through the success callbacks, and both
                            // overloads do the same reload.
                            refreshUseCase?.execute(RefreshVehicleListReq(roomId), object : RefreshVehicleListCallback() {
                                override fun onSuccess() {
                                    reload()
                                }

                                override fun onSuccess(data: String) {
                                    reload()
                                }
                            });
                        }
                    } else {
                        reload();
                    }

                }
            }
        })
    }


    private var refreshUseCase: RefreshUseCase? = null

    /**
     * Reads the room id again on each call, so the list follows the room the view's context
     * currently holds.
     */
    fun reload() {
        val roomId = LiveRoomHelper.getRoomId(view?.getContext());
        if (roomId == 0) {
            showList(true, emptyList());
        } else {
            loadVehicleList(roomId)
        }
    }


    /**
     * 座驾
     * @param roomId
     */
    private fun loadVehicleList(roomId:Int) {

        // A loading indicator is shown only while a view is attached; the request itself runs
        // either way.
        if (isViewAttached()) {
            view?.showLoading(true);
        }
        vehicleListUseCase?.execute(RoomVehicleListReq(roomId), object : RoomVehicleListCallback() {
            override fun onSuccess(data: MutableList<RoomVehicleEntity>) {
                showList(true, data);
            }

            // A failure is printed and then passed to the base error display, so the view can
            // offer its error click, which reloads.
            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                showError(e, true)
            }
        })
    }

    /**
     * Does nothing if the view is detached or the room model has no isFromRoom value yet. The room
     * id passed is 0 when isFromRoom is true and otherwise the current room, sent as text, e.g.
     * isFromRoom false with room 123 gives "123".
     */
    fun showUserCard(uid:String,isHide:Boolean) {
        if (isViewAttached()) {
            val roomId = LiveRoomHelper.getRoomId(view?.getContext());
            val isRoomPage = roomViewModel?.getLiveData()?.getValue()?.isFromRoom;
            var theRoomId = 0
            if (isRoomPage != null) {
                theRoomId = if (isRoomPage) 0 else roomId;
                Router.showUserCard(view?.getContext(), "" + theRoomId, uid, isHide);
            }
        }

    }
}
