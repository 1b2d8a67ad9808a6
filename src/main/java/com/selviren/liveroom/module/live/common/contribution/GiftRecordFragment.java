/*
 * Shows the room's gift records and, for the singer, a second tab of song gifts. Both lists are
 * read straight from RoomModel rather than held here. The adapter pulls everything through the
 * IGiftRecordBinder overrides at the bottom, so a tab switch only needs notifyDataSetChanged. Tab
 * changes notify the presenter and update the red-point flag stored in RoomModel. A downward
 * scroll that comes to rest on the last gift row asks the presenter for more. The first time the
 * fragment is shown it requests records once, and every resume refreshes tab visibility, the empty
 * view and the rows.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.model.UserModel;
import com.selviren.liveroom.module.live.common.adpter.GiftRecordAdapter;
import com.selviren.liveroom.module.live.common.adpter.binder.IGiftRecordBinder;
import com.selviren.liveroom.record.RoomGiftRecord;
import com.selviren.liveroom.record.SongGiftItem;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.view.decorator.LinearLayoutColorDivider;
import com.selviren.liveroom.view.redpointview.RedPointRadioButton;

import java.util.List;

public class GiftRecordFragment extends BaseMvpFragment<GiftRecordPresenter> implements IGiftRecordBinder {

    private static final String TAG = "GiftRecordFragment";
    private GiftRecordAdapter mAdapter;
    private View mNoneView;

    /**
     * Chooses the layout, the divider color and the string returned by getScreen.
     */
    private boolean fullScreen = false;
    /**
     * Read from arguments and used only for the song tab's initial red point.
     */
    private boolean hasNewSongGift = false;
    private RecyclerView rvRecordList;
    private RadioGroup rgSubTabs;
    private RedPointRadioButton songGiftTab;
    private LinearLayout llSongGiftHeader;
    /**
     * Guards onHiddenChanged so requestRecord runs at most once per fragment instance.
     */
    private boolean doSomeRequest = false;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            fullScreen = getArguments().getBoolean("fullScreen", false);
            hasNewSongGift = getArguments().getBoolean("newSongGift", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;

        if (fullScreen) {
            root = inflater.inflate(R.layout.frag_gift_record, null);
        } else {
            root = inflater.inflate(R.layout.frag_gift_record_for_half_screen, null);
        }

        rgSubTabs = (RadioGroup) root.findViewById(R.id.rgSubTabs);
        llSongGiftHeader = (LinearLayout) root.findViewById(R.id.llSongGiftHeader);

        mNoneView = root.findViewById(R.id.record_null);
        // The adapter gets this fragment as its binder and reads data through the overrides below.
        mAdapter = new GiftRecordAdapter(this);

        rvRecordList = (RecyclerView) root.findViewById(R.id.rvRecordList);

        // Both setups need the views and adapter found above. The tab listener calls mAdapter, so
        // the adapter must exist first.
        setupListView();
        setupTabsView();

        return root;
    }

    private void setupTabsView() {

        rgSubTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Notifying first lets the adapter re-read isSongTab and switch between the gift
                // and song lists.
                mAdapter.notifyDataSetChanged();
                if (checkedId == R.id.rbSongTab) {
                    //点唱tab
                    llSongGiftHeader.setVisibility(View.VISIBLE);
                    ((GiftRecordPresenter) mPresenter).onEnterSongGiftTab();
                    // This only changes the flag in RoomModel. The tab's own red point is changed
                    // through setSongGiftTabRedPointVisible. Leaving the tab, or pausing the
                    // fragment, sets the flag back to true.
                    setShowSongGiftRedPoint(false);
                } else {
                    //礼物tab
                    ((GiftRecordPresenter) mPresenter).onEnterGiftTab();
                    llSongGiftHeader.setVisibility(View.GONE);
                    setShowSongGiftRedPoint(true);
                }
                // Runs after the switch so the check uses the newly selected tab's list.
                updateEmptyViewVisible();
            }
        });

        songGiftTab = (RedPointRadioButton) rgSubTabs.findViewById(R.id.rbSongTab);
        songGiftTab.setRedPointVisible(hasNewSongGift);
        songGiftTab.setPositionInDp(-30, 5);

    }

    private void setupListView() {

        LinearLayoutColorDivider recyclerViewItemDecoration;

        // Full and half screen share the divider size and differ only in its color.
        if (fullScreen) {
            recyclerViewItemDecoration = new LinearLayoutColorDivider(getActivity().getResources(), R.dimen.gift_record_divider_size, R.color.gift_record_divider, LinearLayoutManager.VERTICAL);
        } else {
            recyclerViewItemDecoration = new LinearLayoutColorDivider(getActivity().getResources(), R.dimen.gift_record_divider_size, R.color.gift_record_half_screen_divider, LinearLayoutManager.VERTICAL);
        }

        rvRecordList.addItemDecoration(recyclerViewItemDecoration);
        rvRecordList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecordList.setAdapter(mAdapter);
        rvRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Set by the latest onScrolled call: true only when that delta was downward (dy > 0).
            // It starts true so a load can fire before any scroll.
            private boolean dirToEnd = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Log.e(TAG, "onScrollStateChanged: " + mAdapter.getItemCount() + " " + isSongTab() + " " + dirToEnd + " " + newState + " " + linearLayoutManager.findLastVisibleItemPosition() + " ");
                // More gift records are requested only when every check passes: there are rows,
                // the gift tab is showing, the last movement was downward, scrolling has gone
                // idle, and the last visible position is the final row. With 20 rows, a downward
                // fling that settles with position 19 visible triggers the request.
                if (mAdapter.getItemCount() > 0) {
                    if (!isSongTab()) {
                        if (dirToEnd) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (linearLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                                    ((GiftRecordPresenter) mPresenter).requestToLoadMoreGiftRecord();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                dirToEnd = dy > 0;
            }
        });
    }

    private void setShowSongGiftRedPoint(boolean show) {
        RoomModel.getInstance().setShowSongGiftRedPoint(show);
    }

    public int getCurrentTab() {
        // Returns -1 when no tab is checked.
        return rgSubTabs.getCheckedRadioButtonId();
    }

    public void setSongGiftTabRedPointVisible(boolean visible) {
        songGiftTab.setRedPointVisible(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes from RoomModel, picking up records added while paused.
        setData();
        if (!fullScreen) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setShowSongGiftRedPoint(true);
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Empties RoomModel's shared gift list in place, so other readers of that list see it empty
     * too. Song gift items are left as they are.
     */
    public void reLoadView() {
        List<RoomGiftRecord> gifts = RoomModel.getInstance().getGifts();
        if (gifts != null) {
            gifts.clear();
        }
        setData();
    }

    protected void setData() {
        // Tab visibility is settled first, then the empty view, then the rows are redrawn.
        updateSubTabVisible();
        updateEmptyViewVisible();
        mAdapter.notifyDataSetChanged();
    }

    private void updateSubTabVisible() {
        UserModel userModel = YoyoExt.getInstance().getUserModel();
        // The sub-tabs appear only when the singer's uid equals the current user's uid. Everyone
        // else sees just the list.
        if (RoomModel.getInstance().getSingerUid().equals(userModel.getUid())) {
            rgSubTabs.setVisibility(View.VISIBLE);
        } else {
            rgSubTabs.setVisibility(View.GONE);
        }
    }

    public void updateEmptyViewVisible() {
        // Any id other than the two tabs, including -1 when nothing is checked, shows the empty
        // view.
        int checkedRadioButtonId = rgSubTabs.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rbSongTab) {
            if (getSongGiftRecord() == null || getSongGiftRecord().size() <= 0) {
                setEmptyViewVisible(true);
            } else {
                setEmptyViewVisible(false);
            }
        } else if (checkedRadioButtonId == R.id.rbGiftTab) {
            if (getGiftRecord() == null || getGiftRecord().size() <= 0) {
                setEmptyViewVisible(true);
            } else {
                setEmptyViewVisible(false);
            }
        } else {
            setEmptyViewVisible(true);
        }
    }

    @Override
    public List<RoomGiftRecord> getGiftRecord() {
        return RoomModel.getInstance().getGifts();
    }

    @Override
    public List<SongGiftItem> getSongGiftRecord() {
        return RoomModel.getInstance().getSongGiftItems();
    }

    @Override
    public boolean isSongTab() {
        return rgSubTabs.getCheckedRadioButtonId() == R.id.rbSongTab;
    }

    @Override
    public String getScreen() {
        return fullScreen ? "forFullScreen" : "forHalfScreen";
    }

    @Override
    public View.OnClickListener getItemOnClickListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSongGiftRecord() != null && getSongGiftRecord().size() > position) {
                    GiftApiServer.acceptSong(String.valueOf(getSongGiftRecord().get(position).getId()));
                }
            }
        };
    }

    @Override
    public void setEmptyViewVisible(boolean visible) {
        if (visible) {
            rvRecordList.setVisibility(View.GONE);
            mNoneView.setVisibility(View.VISIBLE);
        } else {
            rvRecordList.setVisibility(View.VISIBLE);
            mNoneView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires on the first change to visible and never again, because the flag is set before the
        // request.
        if (!doSomeRequest && !hidden) {
            doSomeRequest = true;
            presenter().requestRecord();
        }
    }
}
