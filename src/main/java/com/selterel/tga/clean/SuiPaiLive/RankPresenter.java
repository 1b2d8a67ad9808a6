package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.basedomain.entity.RankInfo;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.net.api.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/** The camera room's givers, best first (a4 live/rank), loaded when the room is joined. */
public class RankPresenter implements RoomAware {

    private final SuiPaiLiveView view;

    public RankPresenter(SuiPaiLiveView view) {
        this.view = view;
    }

    @Override
    public void joinRoom(final int roomId, LivingRoomInfo roomInfo) {
        ApiClient.getInstance().getRankList(roomId, new ApiCallback<String>() {
            @Override
            public void success(String body, Response response) throws Exception {
                List<RankInfo> rank = JsonParser.getInstance().parseRankList(body);
                if (rank == null || rank.isEmpty()) {
                    view.onRankEmpty();
                } else {
                    view.onRankList(new ArrayList<>(rank), roomId);
                }
            }
        });
    }
}
