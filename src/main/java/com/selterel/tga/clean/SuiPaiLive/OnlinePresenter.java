package com.selterel.tga.clean.SuiPaiLive;

import com.google.gson.JsonObject;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.clean.base.presenter.BasePresenter;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;
import com.selterel.utils.android.Logger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * How many watch the camera room (a4 room/onlinecount when the room is joined); the screen moves
 * both counts by one as viewers come and go.
 */
public class OnlinePresenter extends BasePresenter implements RoomAware {

    public int totalCount;
    public int realCount;
    private final SuiPaiLiveView view;
    private Call call;

    public OnlinePresenter(SuiPaiLiveView view) {
        this.view = view;
    }

    @Override
    public void joinRoom(int roomId, LivingRoomInfo roomInfo) {
        reset();
        call = ApiClient.getInstance().getOnlineCount(roomId, new ApiCallback<String>() {
            @Override
            public void success(String body, Response response) throws Exception {
                totalCount = realCount = JsonParser.getInstance().getGson().fromJson(body, JsonObject.class).get("result").getAsInt();
                Logger.debug("camera room viewers: " + totalCount);
                view.setSubscribeCount("观看中 " + totalCount);
            }
        });
    }

    public double getDisplayCount() {
        return totalCount;
    }

    public void reset() {
        if (call != null) call.cancel();
        call = null;
        totalCount = 0;
        realCount = 0;
    }

    @Override
    public void release() {
        super.release();
        reset();
    }
}
