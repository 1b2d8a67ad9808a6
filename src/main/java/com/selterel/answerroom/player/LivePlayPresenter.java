/*
 * Fetches a playable live-stream URL for the current room and hands the result to a PlayerView.
 * The constructor learns the room id from the room view model and follows live-status updates,
 * which keep the live flag current and can start a fetch or end playback. requestLiveStream only
 * runs with a non-zero room id while the stream counts as live. It cancels any earlier request
 * before starting a new one, and the shared callback passes the player config to the view before
 * the first definition.
 */
package com.selterel.answerroom.player;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.entity.LiveStreamData;
import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.domain.usecase.GetLivePlayUrlUseCase;
import com.selterel.livecore.enume.LiveStatus;
import com.selterel.livecore.live.room.LiveStatusViewModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

public class LivePlayPresenter extends BasePresenter<PlayerView> {

    /**
     * Every execute goes through this one instance and is preceded by cancel(), so only the newest
     * request can reach urlCallback.
     */
    private GetLivePlayUrlUseCase playUrlUseCase;
    /**
     * 0 means no room is known yet, and requestLiveStream then does nothing; the value is set
     * either by the room subscription or by setRoomId.
     */
    private int roomId;
    /**
     * Starts true so a fetch can go out before any status arrives.
     */
    private boolean isLive = true;//是否正在直播

    public LivePlayPresenter(LifecycleRegistry lifecycle, PlayerView view) {
        super(lifecycle, view);
        playUrlUseCase = createUseCase(GetLivePlayUrlUseCase.class);

        // If no RoomViewModel is found, setRoomId is the only way the room id gets set.
        RoomViewModel roomViewModel = ViewModelProvider.get(view.getContext(), RoomViewModel.class);
        if (roomViewModel != null) {
            roomViewModel.subscribe(view.getContext(), new DataCallback<RoomModel>() {
                @Override
                public void run(RoomModel data) {
                    // Overwrites any id from setRoomId but does not start a fetch by itself.
                    roomId = data.getRoomId();
                }
            });
        }

        LiveStatusViewModel.subscribeStatus(getView().getContext(), new DataCallback<LiveStatus>() {
            @Override
            public void run(LiveStatus data) {
                // Updates that arrive after the view detaches are ignored, so the flag keeps its
                // last value.
                if(isViewAttached()){
                    // Only the WS events act on the view: the start event also fetches a URL and
                    // the end event stops playback. The ROOM_STATUS events change only the flag.
                    if(data == LiveStatus.WS_LIVE_STARTED){
                        isLive = true;
                        requestLiveStream();
                    } else if(data == LiveStatus.WS_LIVE_END){
                        isLive = false;
                        getView().onLiveEnded();
                    } else if(data == LiveStatus.ROOM_STATUS_LIVE_STARTED){
                        isLive = true;
                    } else if(data == LiveStatus.ROOM_STATUS_LIVE_END){
                        isLive = false;
                    }
                }
            }
        });
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void requestLiveStream() {
        // Example: with roomId 0, or after WS_LIVE_END set isLive false, the call only logs and no
        // loading indicator is shown.
        if (roomId != 0 && isLive) {
            if(isViewAttached()){
                getView().setLoading(true);
            }

            // Cancelling the request still in flight keeps an older response from arriving after,
            // and replacing, the newest one.
            playUrlUseCase.cancel();
            GetLivePlayUrlUseCase.PlayParams playParams = new GetLivePlayUrlUseCase.PlayParams(4);
            playParams.setRoomId(roomId);
            playUrlUseCase.execute(playParams, urlCallback);
        } else {
            LogUtil2.debug("getLiveStream----roomid=" + roomId + "|isLive=" + isLive);
        }
    }



    public void cancelRequest() {
        if (playUrlUseCase != null) {
            playUrlUseCase.cancel();
        }
    }

    /**
     * One callback is shared by every request; each method checks that the view is still attached
     * before touching it.
     */
    GetLivePlayUrlUseCase.PlayCallback urlCallback = new GetLivePlayUrlUseCase.PlayCallback() {
        @Override
        public void onSuccess(LiveStreamData liveStreamData) {
            if (!isViewAttached()) {
                return;
            }
            if (liveStreamData == null) {
                return;
            }
            List<DefinitionList.Definition> definitionList = liveStreamData.getDefinitionList();
            PlayerConfig.LzPlayerConfig playerConfig = liveStreamData.getLzPlayerConfig();
            // The config is pushed before the definition so that playDefinition in the view reads
            // it when it builds the player options.
            if (playerConfig != null) {
                getView().onPlayerConfigReady(playerConfig);
            }
            // An empty list only clears loading. Otherwise only the first definition is played,
            // and loading is cleared later, when the player reports the video prepared.
            if (definitionList.size() == 0) {
                LogUtil2.debug("无播放地址----");
                getView().setLoading(false);
            } else {
                getView().onDefinitionReady(definitionList.get(0));
            }
        }

        @Override
        public void onError(Throwable e) {
            if(isViewAttached()){
                // A PlayException is logged and clears loading. Any other error goes to init(), which clears
                // loading and asks the listener to retry.
                if (e instanceof GetLivePlayUrlUseCase.PlayException) {
                    LogUtil2.debug("无播放地址----");
                    getView().setLoading(false);
                } else {
                    getView().init();
                }
            }
        }
    };
}
