/*
 * Drives the host head view from three view models looked up per context. Each non-null room
 * update starts a yiZhan load. Each room info update is shown at once and remembered, and the
 * first one also subscribes to yiZhan data, so each yiZhan result is shown together with the
 * newest room info. onCreate uses the view models that initViewModel assigns, so initViewModel has
 * to run first.
 */
package com.selterel.livecore.live.host.head;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.domain.model.YiZhanModel;
import com.selterel.livecore.live.room.LiveRoomInfoViewModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livecore.live.yizhan.YiZhanViewModel;

public class HostHeadPresenter extends BasePresenter<IHostHeadView> {

    YiZhanViewModel yiZhanViewModel;

    RoomViewModel roomViewModel;

    LiveRoomInfoViewModel liveRoomInfoViewModel;

    /**
     * Read inside the yiZhan callback when it fires, so yiZhan data is shown with the newest room
     * info rather than the room info present when the subscription was made.
     */
    private LiveRoomInfoModel latestRoomInfo;

    /**
     * Set once and never cleared, so the yiZhan subscription is made on only one room info update.
     */
    private boolean yiZhanSubscribed;

    public HostHeadPresenter(LifecycleRegistry lifecycle, IHostHeadView view) {
        super(lifecycle, view);
    }

    @Override
    protected void initViewModel(Context context) {
        super.initViewModel(context);
        yiZhanViewModel = ViewModelProvider.get(context,YiZhanViewModel.class);
        roomViewModel = ViewModelProvider.get(context,RoomViewModel.class);
        liveRoomInfoViewModel = ViewModelProvider.get(context,LiveRoomInfoViewModel.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        roomViewModel.subscribe(getView().getContext(), new DataCallback<RoomModel>() {
            @Override
            public void run(RoomModel room) {
                if (room != null) {
                    // Null rooms start no load.
                    yiZhanViewModel.load("");
                }
            }
        });

        liveRoomInfoViewModel.subscribe(getView().getContext(), new DataCallback<LiveRoomInfoModel>() {
            @Override
            public void run(final LiveRoomInfoModel roomInfo) {
                getView().showRoomInfo(roomInfo);
                latestRoomInfo = roomInfo;
                if (yiZhanSubscribed) {
                    return;
                }
                // Set before subscribing, so every later room info update returns early above and
                // adds no second callback.
                yiZhanSubscribed = true;
                yiZhanViewModel.subscribe(getView().getContext(), new DataCallback<YiZhanModel>() {
                    @Override
                    public void run(YiZhanModel yiZhanModel) {
                        getView().showYiZhanInfo(yiZhanModel,latestRoomInfo);
                    }
                });
            }
        });

    }
}
