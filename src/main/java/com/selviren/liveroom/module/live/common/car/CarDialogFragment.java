/*
 * Lists cars in a grid, as a bottom sheet in portrait and a right-hand panel in landscape.
 * initView builds the RecyclerView and adapter, shows any list already cached in RoomModel, then
 * requests a fresh list for the current room. The presenter's event handlers later call
 * fillCarList with the result. Tapping a user in the list dispatches a show_room_card event, and
 * showLand resizes the window and switches between one column and three.
 */
package com.selviren.liveroom.module.live.common.car;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.BaseLandDialogFrag;
import com.selviren.liveroom.module.live.common.adpter.CarListAdapter;
import com.selviren.liveroom.module.live.common.full.UserItemClick;
import com.selviren.liveroom.module.live.common.guard.FullyGirdLayoutManager;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.UserCarRecord;
import com.selviren.liveroom.serverapi.UserApiServer;

import java.util.List;

/**
 * 座驾列表
 */
public class CarDialogFragment extends BaseLandDialogFrag<CarDialogFragPresenter> {
    private RecyclerView carRecycler;
    private CarListAdapter carListAdapter;
    private View emptyView;
    private TextView textBuyCar;
    /**
     * Kept so showLand can change its background.
     */
    private View rootView;
    @Override
    protected void initArgs() {
        super.initArgs();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_car_view, container, false);
        carRecycler = (RecyclerView) rootView.findViewById(R.id.car_list);
        textBuyCar = (TextView) rootView.findViewById(R.id.car_buy);
        emptyView = rootView.findViewById(R.id.linear_empty);
        // Must run before fillCarList, which uses the adapter and layout that setRecycler
        // installs.
        setRecycler();
        if (RoomModel.getInstance().getCarList() != null){
            fillCarList(RoomModel.getInstance().getCarList());
        }
        // Requested even when a cached list was shown, so the reply can replace it.
        UserApiServer.getCarList(RoomModel.getInstance().getRoomId());
        return rootView;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        addOnClickListener(textBuyCar, "buycar");
        // carListAdapter exists only after initView has run setRecycler.
        carListAdapter.setOnItemClick(new UserItemClick() {
            @Override
            public void userNum(int userId,boolean secret) {
                //显示常规名片
                        ShowCardRecord showCardRecord = new ShowCardRecord();
                        showCardRecord.setUserId(userId);
                        showCardRecord.setSecret(secret);
                        Event.dispatchCustomEvent("show_room_card",showCardRecord);
            }
        });
    }


    /**
     * A non-empty list replaces the adapter's data and shows the grid. Null or empty hides the
     * grid and shows the empty view, and the adapter keeps its old data.
     */
    protected void fillCarList(List<UserCarRecord> newData){
        if (newData != null && newData.size()>0){
            carListAdapter.setCarList(newData);
            carRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else {
            carRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    public void setRecycler() {
        carListAdapter = new CarListAdapter(YoyoExt.getInstance().getApplicationContext(),false);
        CarItemDecoration itemDecoration = new CarItemDecoration();
        // Starts with three columns; showLand later sets one or three.
        setColumn(3);
        carRecycler.setAdapter(carListAdapter);
        carRecycler.addItemDecoration(itemDecoration);
    }

    public void setColumn(int column) {
        // A new layout manager is created on each call, which is how a change of orientation
        // changes the column count.
        FullyGirdLayoutManager myLayoutManager = new FullyGirdLayoutManager(getContext(), column);
        carRecycler.setLayoutManager(myLayoutManager);
    }

    @Override
    public void showLand(boolean isLand) {
        if(isLand){
            // Landscape also makes the dialog window fullscreen; the portrait branch leaves this
            // flag as it is.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            if (isLand){
                // 200 dp wide, full height, pinned to the right, with a solid background color.
                params.width = Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 200);
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.RIGHT ;
                rootView.setBackgroundColor(getResources().getColor(R.color.fullScreenBgColor));
            }else {
                // Height fills the space below the video, e.g. a 2340 px screen minus an 80 px
                // status bar minus a 720 px video gives 1540 px.
                params.height = Util.getScreenHeight(YoyoExt.getInstance().getApplicationContext())-Util.getStatusBarHeight(YoyoExt.getInstance().getApplicationContext())-YoyoExt.getInstance().getVideoDefaultHeight();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
                rootView.setBackground(getResources().getDrawable(R.drawable.shape_guard_bg));
            }

            params.dimAmount = 0.3f;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        // One column fits the 200 dp landscape panel; portrait uses three.
        if(isLand){
            setColumn(1);
        }else{
            setColumn(3);
        }
    }

    class CarItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds a 21 px gap above every item; the value is in raw pixels, not dp, so the gap
            // looks smaller on denser screens.
            outRect.top = 21;
        }
    }
}
