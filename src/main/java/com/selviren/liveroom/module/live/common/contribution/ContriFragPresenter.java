/*
 * Feeds the contribution fragment a map from rank label to contributor list. On load it fills the
 * day and week entries from RoomModel's cached lists, then listens for "room_rank_list" events.
 * Each event replaces the entry for that record's rank and pushes the whole map to the fragment
 * again.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.view.View;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;

import java.util.LinkedHashMap;
import java.util.List;

public class ContriFragPresenter extends BaseMvpFragPresenter<ContriFragment> {

    /**
     * Keys come from Rank.getRankString. Putting an existing key replaces its list but keeps the
     * key's first position, so groups stay in day-then-week order across updates.
     */
    protected LinkedHashMap<String, List<ContriListRecord.ContriRecord>> map = new LinkedHashMap<>();

    @Override
    protected void loadDatas() {
        super.loadDatas();

        // Seeding runs before the event is mapped, so cached lists show before any server update
        // replaces them.
        achiContriList();

        mapEvent("room_rank_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String type, Object data) {
                ContriListRecord record = (ContriListRecord) data;
                map.put(record.getRank().getRankString(), record.getContriList());
                mFragment.setContriAdapter(map);
                return true;
            }
        });
    }

    void achiContriList() {

        map.put(ContriListRecord.Rank.DAY.getRankString(), RoomModel.getInstance().getRankList(ContriListRecord.Rank.DAY.getRankString()));
        map.put(ContriListRecord.Rank.WEEK.getRankString(), RoomModel.getInstance().getRankList(ContriListRecord.Rank.WEEK.getRankString()));
        mFragment.setContriAdapter(map);

    }

    @Override
    protected void onClick(View v, String tag) {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }
}
