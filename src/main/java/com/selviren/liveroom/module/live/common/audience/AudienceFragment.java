/*
 * Builds the live room's audience panel. A ListView has a header holding a horizontal car list, a
 * buy-car button and an empty view; five sofa seats with their rob views; and an audience count.
 * initView inflates and wires the views, creates the car adapter and fills the fixed-size sofa
 * arrays, and initEvents then attaches the click handlers, including one on that car adapter.
 * Audience and car clicks dispatch a "show_room_card" event with the user id. The sofa views, rob
 * views and sofa users are parallel five-slot arrays indexed 0–4, and setSofa is the path that
 * keeps the stored users and the displayed avatars in sync.
 */
package com.selviren.liveroom.module.live.common.audience;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.CarListAdapter;
import com.selviren.liveroom.module.live.common.full.UserItemClick;
import com.selviren.liveroom.record.RoomUserRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.SiteRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.utils.FormatUtil;

import java.util.List;

/**
 * 直播间观众界面
 */
public class AudienceFragment extends BaseMvpFragment<AudiencePresent> {

    private ListView mList;
    private AudienceFragAdapter adAdapter;
    private TextView mAudienceNumber;
    private TextView textBuyCar;

    /**
     * Read from the "fullScreen" argument in initArgs and passed to the adapter, where it turns
     * names white.
     */
    private boolean fullScreen = false;
    private boolean doRequest = false;

    private CarListAdapter carListAdapter;

    private RecyclerView carRecycler;
    private View dataEmpty;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            fullScreen = getArguments().getBoolean("fullScreen");
        }
    }

    private FrameLayout.LayoutParams getFullScreen() {
        return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent, so MATCH_PARENT params are set on it explicitly.
        View rootView = inflater.inflate(R.layout.frag_audience, null);
        rootView.setLayoutParams(getFullScreen());

        mList = (ListView) rootView.findViewById(R.id.audience_list);
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView after an adapter is set.
        View headerView = inflater.inflate(R.layout.layout_header_audience, null);
        carRecycler = headerView.findViewById(R.id.audience_car_container);
        textBuyCar = headerView.findViewById(R.id.audience_buy_car);
        dataEmpty = headerView.findViewById(R.id.linear_empty);
        mList.addHeaderView(headerView);

        mList.setAdapter(adAdapter = new AudienceFragAdapter(getActivity(), fullScreen));
        mAudienceNumber = (TextView) rootView.findViewById(R.id.audience_number);

        //尊享沙发
        sofaGroups[0] = (SofaGroup) rootView.findViewById(R.id.sofa_1);
        sofaGroups[1] = (SofaGroup) rootView.findViewById(R.id.sofa_2);
        sofaGroups[2] = (SofaGroup) rootView.findViewById(R.id.sofa_3);
        sofaGroups[3] = (SofaGroup) rootView.findViewById(R.id.sofa_4);
        sofaGroups[4] = (SofaGroup) rootView.findViewById(R.id.sofa_5);
        //抢沙发
        rob[0] = rootView.findViewById(R.id.rob_1);
        rob[1] = rootView.findViewById(R.id.rob_2);
        rob[2] = rootView.findViewById(R.id.rob_3);
        rob[3] = rootView.findViewById(R.id.rob_4);
        rob[4] = rootView.findViewById(R.id.rob_5);

        // This creates carListAdapter, which initEvents dereferences, so initView has to run
        // before initEvents.
        setRecycler();

        return rootView;

    }

    /**
     * Refreshes the audience list and empties all five sofa slots, clearing both stored users and
     * avatars.
     */
    public void reloadView() {
        updateAudienceList();
        setSofa(0, null);
        setSofa(1, null);
        setSofa(2, null);
        setSofa(3, null);
        setSofa(4, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvents() {
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, added with no data, so getItemAtPosition returns null
                // there and the null check skips header clicks.
                RoomUserRecord userRecord = (RoomUserRecord) mList.getItemAtPosition(position);
                if (userRecord != null) {
                    ShowCardRecord showCardRecord = new ShowCardRecord();
                    showCardRecord.setUserId(userRecord.getUserId());
                    showCardRecord.setSecret(false);
                    Event.dispatchCustomEvent("show_room_card", showCardRecord);
                    //用户头像
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.user_icon,"{\"label\":\"user_icon\"}");
                }

            }
        });


        // Each sofa seat gets the click tag "rob_" followed by its index, so seat 0 reports
        // "rob_0". The rob views receive no listener here.
        for (int i = 0; i < sofaGroups.length; i++) {
            if (sofaGroups[i] != null) {
                addOnClickListener(sofaGroups[i], "rob_" + i);
            }
        }
        addOnClickListener(textBuyCar, "buyCar");

        // Car clicks open the same user card as list clicks, but pass the secret flag from the car
        // item instead of false.
        carListAdapter.setOnItemClick(new UserItemClick() {
            @Override
            public void userNum(int userId, boolean secret) {
                ShowCardRecord showCardRecord = new ShowCardRecord();
                showCardRecord.setUserId(userId);
                showCardRecord.setSecret(secret);
                Event.dispatchCustomEvent("show_room_card", showCardRecord);
            }
        });
    }

    /**
     * 更新观众列表
     */
    public void updateAudienceList() {
        // Nothing changes while the room's user list is null. The count comes from getRealLineNum,
        // not from the list size, and is shown as "(共…人)".
        if (RoomModel.getInstance().getUserList() != null) {
            mAudienceNumber.setText("(共"+
                    FormatUtil.formatUserNum(RoomModel.getInstance().getRealLineNum())+
                    "人"+")");
            adAdapter.setData(RoomModel.getInstance().getUserList());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 沙发
     */
    private SofaGroup[] sofaGroups = new SofaGroup[5];
    private View[] rob = new View[5];
    private SiteRecord.SofaUserRecord[] users = new SiteRecord.SofaUserRecord[5];


    /**
     * Indexes outside 0–4 are ignored. A null record clears the seat image, and a stealthy user
     * shows the mystery avatar instead of the real URL.
     */
    protected void setSofa(int index, SiteRecord.SofaUserRecord record) {
        if (0 <= index && index < 5) {
            users[index] = record;
            if (record != null) {
                if (record.isStealthy()) {
                    sofaGroups[index].setDrawable(getResources().getDrawable(R.mipmap.img_mystery_man_touxiang));
                } else {
                    sofaGroups[index].setUrl(record.avatar);
                }
            } else {
                sofaGroups[index].setDrawable(null);
            }
        }
    }

    /**
     * This has no range check, so an index outside 0–4 throws ArrayIndexOutOfBoundsException.
     */
    protected SiteRecord.SofaUserRecord getSofaUser(int index) {
        return users[index];
    }


    /**
     * 座驾
     */

    private void setRecycler() {
        // The application context is used for both the layout manager and the adapter, not the
        // fragment's activity.
        LinearLayoutManager manager = new LinearLayoutManager(YoyoExt.getInstance().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        HalfCarItemDecoration decoration = new HalfCarItemDecoration();
        carListAdapter = new CarListAdapter(YoyoExt.getInstance().getApplicationContext(), true);
        carRecycler.setAdapter(carListAdapter);
        carRecycler.addItemDecoration(decoration);
        carRecycler.setLayoutManager(manager);
    }

    /**
     * Null or empty input hides the car row and shows the empty view. Otherwise the adapter gets
     * the list and the row is shown.
     */
    protected void setCarList(List<UserCarRecord> list) {
        if (list != null && list.size() > 0) {
            carListAdapter.setCarList(list);
            carRecycler.setVisibility(View.VISIBLE);
            dataEmpty.setVisibility(View.GONE);
        } else {
            carRecycler.setVisibility(View.GONE);
            dataEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds an 11-pixel left gap before every car item; the value is raw pixels, not scaled by
     * density.
     */
    class HalfCarItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = 11;
        }
    }


}
