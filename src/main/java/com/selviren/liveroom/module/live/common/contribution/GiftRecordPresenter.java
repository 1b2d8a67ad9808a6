/*
 * Presenter for the gift-record fragment. It pages gift records from GiftApiServer and refreshes
 * the fragment when events arrive on the event bus. When the singer uid matches the logged-in
 * user's uid, it also fetches the song-gift list and controls the red point on the song-gift tab.
 * The isLoadingMore flag keeps at most one page request in flight; it is set here and cleared by
 * the matching event or server error. The owner-only "action_song_gift_list_update" mapping is
 * added in onResume and removed in onPause, so it is active only while resumed.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.util.Log;
import android.view.View;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragPresenter;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.record.SongGiftList;
import com.selviren.liveroom.serverapi.GiftApiServer;

public class GiftRecordPresenter extends BaseMvpFragPresenter<GiftRecordFragment> {
    private static final String TAG = "GiftRecordPresenter";
    /**
     * Used both as the requested page size and as the divisor that turns the loaded record count
     * into the next page index, so the two must stay equal.
     */
    private static final int DEFAULT_PAGE_SIZE = 30;
    /**
     * Set once a page request is sent and cleared by update_receive_gift_list or its server error.
     * Until then, further load-more calls are dropped, so at most one page request is
     * outstanding.
     */
    private boolean isLoadingMore = false;
    /**
     * Set on the owner's first entry to the song-gift tab, and nothing in this class clears it.
     * Later entries therefore skip the fetch and rely on the refetches triggered by events.
     */
    private boolean requestSong = false;

    @Override
    protected void onClick(View v, String tag) {

    }

    @Override
    protected void loadDatas() {
        super.loadDatas();

        // Each page result refreshes the fragment and reopens paging. It is the success half of
        // the isLoadingMore handshake.
        mapEvent("update_receive_gift_list", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                mFragment.setData();
                Log.e(TAG, "UPDATE_RECEIVE_GIFT_LIST : callback");
                isLoadingMore = false;
                return true;
            }
        });

        mapEvent("room_end_live", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                return true;
            }
        });

        // The list is stored in RoomModel only when the payload's data is non-null. The fragment
        // is redrawn either way, so a null payload leaves the previous song-gift items on screen.
        mapEvent("request_song_gift_list_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                SongGiftList songGiftList = (SongGiftList) data;
                if (songGiftList.getData() != null)
                    RoomModel.getInstance().setSongGiftItems(songGiftList.getData().getList());
                mFragment.setData();
                return true;
            }
        });

        // After a song gift is accepted, the list is fetched again. The fresh result comes back
        // through "request_song_gift_list_ok" above.
        mapEvent("accept_song_gift_ok", new Event.EventCallback() {
            @Override
            public boolean onEvent(String eventType, Object data) {
                GiftApiServer.getSongGiftList(RoomModel.getInstance().getRoomId());
                return true;
            }
        });

    }


    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only a failed gift-record page reopens paging. Any other server error is ignored here.
        if ("update_receive_gift_list".equals(event.getName())) {
            isLoadingMore = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ownership is checked on every resume, so the mapping exists only for the room owner and
        // only between onResume and onPause.
        if (isRoomOwner()) {
            mapEvent("action_song_gift_list_update", new Event.EventCallback() {
                @Override
                public boolean onEvent(String eventType, Object data) {
                    GiftApiServer.getSongGiftList(RoomModel.getInstance().getRoomId());
                    if (RoomModel.getInstance().isShowSongGiftRedPoint()) {
                        mFragment.setSongGiftTabRedPointVisible(true);
                    }
                    return true;
                }
            });
        }
    }

    private boolean isRoomOwner() {
        UserModel um = YoyoExt.getInstance().getUserModel();
        // Calls equals on the singer uid, so RoomModel must hold a non-null singer uid whenever
        // this runs.
        return RoomModel.getInstance().getSingerUid().equals(um.getUid());
    }

    /**
     * Entering the tab as owner clears the red point in two places: the
     * "clear_song_gift_red_point" event reaches the parent tab button, and the tab's own red point
     * is hidden directly. The empty view is updated for every user.
     */
    public void onEnterSongGiftTab() {
        if (isRoomOwner()) {
            Event.dispatchCustomEvent("clear_song_gift_red_point");
            mFragment.setSongGiftTabRedPointVisible(false);
            if (!requestSong){
                requestSong = true;
                GiftApiServer.getSongGiftList(RoomModel.getInstance().getRoomId());
            }
        }
        mFragment.updateEmptyViewVisible();
    }

    public void onEnterGiftTab() {
        mFragment.updateEmptyViewVisible();
    }

    public void requestToLoadMoreGiftRecord() {
        if (isLoadingMore) {
            return;
        }

        int roomId = RoomModel.getInstance().getRoomId();
        // Example: with 60 records loaded, 60 / 30 asks for page 2. With 45 loaded, integer
        // division gives 1, so a partial page is requested again.
        int nextPageIndex = estimateGiftRecordNextPageIndex();
        Log.e(TAG, "requestToLoadMoreGiftRecord next: " + nextPageIndex + " size: " + mFragment.getGiftRecord().size());

        GiftApiServer.getGiftRecord(String.valueOf(roomId),
                String.valueOf(nextPageIndex),
                String.valueOf(DEFAULT_PAGE_SIZE));
        // Set after the request is issued. Only the "update_receive_gift_list" event or its server
        // error clears it.
        isLoadingMore = true;

    }

    // Next page index is derived from the number of records already loaded.
    private int estimateGiftRecordNextPageIndex() {
        if (mFragment.getGiftRecord() == null || mFragment.getGiftRecord().size() == 0) {
            return 0;
        }
        return mFragment.getGiftRecord().size() / DEFAULT_PAGE_SIZE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unmapEvent("action_song_gift_list_update");
    }

    /**
     * Always asks for page 0 and leaves isLoadingMore untouched, so it can run while a load-more
     * request is pending.
     */
    public void requestRecord() {
        GiftApiServer.getGiftRecord(String.valueOf(RoomModel.getInstance().getRoomId()), String.valueOf(0), String.valueOf(DEFAULT_PAGE_SIZE));
    }
}
