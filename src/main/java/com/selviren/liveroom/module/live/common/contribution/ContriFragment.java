/*
 * Shows contribution ranks in an expandable list, one group per rank label, with every group kept
 * open. A tapped contributor becomes a "show_room_card" event. The "fullScreen" argument is read
 * before the view is built. It configures the adapter and decides whether onResume applies the
 * light background and thin divider. Rows arrive only through setContriAdapter, which the
 * presenter calls.
 */
package com.selviren.liveroom.module.live.common.contribution;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.ContriAdapter;
import com.selviren.liveroom.record.ShowCardRecord;

import java.util.LinkedHashMap;
import java.util.List;

public class ContriFragment extends BaseMvpFragment<ContriFragPresenter> {

    private ExpandableListView mListView;
    /**
     * Stays false when no arguments are given, which selects the styled half-screen look in
     * onResume.
     */
    private boolean fullScreen = false;
    private ContriAdapter mAdapter;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            fullScreen = getArguments().getBoolean("fullScreen", false);
        }
        mAdapter = new ContriAdapter(getActivity(), fullScreen);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_contri, null);
        mListView = (ExpandableListView) root.findViewById(R.id.contri_list);
        mListView.setAdapter(mAdapter);
        // Consuming every group click stops groups from collapsing, so the fully expanded state
        // set in setContriAdapter holds.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        return root;
    }

    /**
     * Clears the list by handing the adapter an empty map.
     */
    public void reLoadView() {  //  reset
        setContriAdapter(new LinkedHashMap<String, List<ContriListRecord.ContriRecord>>());
    }

    @Override
    protected void initEvents() {
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ContriListRecord.ContriRecord record = mAdapter.getChild(groupPosition, childPosition);

                if (record != null) {
                    // A stealthy entry opens a card only for a super manager; for anyone else the
                    // tap does nothing. isStealthy already returns false for the room info
                    // record's own user.
                    if (record.isStealthy()
                            && !RoomModel.getInstance().isSuperManager(YoyoExt.getInstance().getUserModel().getUid())) {
                        return false;
                    }
                    ShowCardRecord cardRecord = new ShowCardRecord();
                    // The record keeps userId as a string, and it is parsed to an int for the
                    // card.
                    cardRecord.setUserId(Integer.parseInt(record.userId));
                    // The secret flag mirrors stealth, so a super manager's card for a hidden
                    // entry is marked secret.
                    cardRecord.setSecret(record.isStealthy());

                    Event.dispatchCustomEvent("show_room_card", cardRecord);

                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!fullScreen) {
            mListView.setBackgroundColor(Color.parseColor("#f3f4f6"));
            mListView.setDivider(new ColorDrawable(Color.parseColor("#eeeeee")));
            // Half a density-independent pixel, rounded. At density 3.0, 3.0 × 0.5 + 0.5 = 2.0
            // gives 2 px. At density 1.0, 1.0 gives 1 px.
            mListView.setDividerHeight((int) (getResources().getDisplayMetrics().density * 0.5 + 0.5));
        }
    }

    public void setContriAdapter(LinkedHashMap<String, List<ContriListRecord.ContriRecord>> list) {
        // mAdapter is created in initArgs, and a call before that is ignored.
        if (mAdapter != null) {
            mAdapter.configData(list);
            // Groups are expanded again after each update, so rank groups added by a later event
            // open too.
            for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                mListView.expandGroup(i);
            }
        }
    }

}
