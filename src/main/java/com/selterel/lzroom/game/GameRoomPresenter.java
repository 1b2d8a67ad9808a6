/*
 * Chains three view models: loadRoomInfo asks LiveRoomInfoViewModel for a room, and each room info
 * that arrives is posted into RoomViewModel. Each room that RoomViewModel then delivers triggers a
 * default advert load for its id in RoomAdvertViewModel. Both observers are registered in onCreate
 * with the host activity as owner.
 */
package com.selterel.lzroom.game;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.advert.RoomAdvertViewModel;
import com.selterel.livecore.live.room.LiveRoomInfoViewModel;
import com.selterel.livecore.live.room.RoomViewModel;

public class GameRoomPresenter extends BasePresenter<GameRoomView> {

    /**
     * Fetched when the presenter is constructed, unlike roomViewModel, which is fetched in
     * onCreate.
     */
    LiveRoomInfoViewModel roomInfoViewModel = ViewModelProvider.get(getView().getContext(), LiveRoomInfoViewModel.class);
    RoomViewModel roomViewModel;
    public GameRoomPresenter(LifecycleRegistry lifecycle, GameRoomView gameRoomView) {
        super(lifecycle, gameRoomView);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        roomViewModel = ViewModelProvider.get(getView().getContext(), RoomViewModel.class);
        // Observing with the host activity ties this observer's lifetime to the activity rather
        // than to the fragment.
        roomInfoViewModel.observe(getView().getHostActivity(), new DataCallback(){

            @Override
            public void run(Object o) {
                onRoomInfo((LiveRoomInfoModel) o);
            }

            public void onRoomInfo(LiveRoomInfoModel liveRoomInfoModel) {
                // Null room info is dropped and never forwarded.
                if(liveRoomInfoModel != null){
                    roomViewModel.postData(liveRoomInfoModel);
                }
            }
        });

        roomViewModel.observe(getView().getHostActivity(), new DataCallback() {
            @Override
            public void run(Object o) {
                onRoom((RoomModel) o);
            }

            public void onRoom(RoomModel data) {
                if(data != null){
                    // The advert view model is looked up again on each room update, not cached.
                    ViewModelProvider.get(getView().getContext(), RoomAdvertViewModel.class).loadDefault(data.getRoomId());
                }
            }
        });
    }

    /**
     * Only starts the load; the result is handled by the observer registered in onCreate.
     */
    public void loadRoomInfo (int roomId) {
        roomInfoViewModel.loadRoomInfo(roomId);
    }

}
