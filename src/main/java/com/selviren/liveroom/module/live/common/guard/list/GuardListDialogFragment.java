/*
 * Shows the room's guards in two grids, online and offline, with counts, an empty state and an
 * open-or-renew button. initView builds both GuardAdapter instances, applies the optional
 * full-screen styling, sets four columns and requests the viewer's guard info. The presenter then
 * delivers the list to setGuardList, which drops expired entries, splits the rest by online state
 * and pushes both lists through updateGuardView. showLand resizes the dialog window and switches
 * between two and four columns, and one SpaceItemDecoration is shared by both grids.
 */
package com.selviren.liveroom.module.live.common.guard.list;

import android.graphics.Color;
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
import com.selviren.liveroom.module.live.common.full.UserItemClick;
import com.selviren.liveroom.module.live.common.guard.FullyGirdLayoutManager;
import com.selviren.liveroom.record.GuardListRecord;
import com.selviren.liveroom.record.ShowCardRecord;
import com.selviren.liveroom.record.UserGuardInfoRecord;
import com.selviren.liveroom.serverapi.UserApiServer;
import com.selviren.liveroom.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GuardListDialogFragment extends BaseLandDialogFrag<GuardListDialogFragPresenter> {
    private View mRootView;
    private TextView mTitleText;
    private TextView mEmptyTip1Text;
    private RecyclerView guardRecycler;
    private View mEmptyView;
    private View mListContainer;
    private View mUserContainer;
    private TextView mOpenText;
    private View limitLine;
    private View leftLine;
    private View rightLine;
    private TextView limitText;
    private RecyclerView offLineRecycler;
    private GuardAdapter adapter;
    private GuardAdapter offLineAdapter;
    private TextView onLineNum;
    private TextView allNum;
    private TextView guardDesc;

    @Override
    protected void initArgs() {
        super.initArgs();
        // needChange is inherited and is read in showLand to decide the landscape side padding.
        needChange = false;
        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing bundle or key leaves the full-screen styling off.
            fullScreen = bundle.getBoolean("fullScreen",false);
        }
    }

    private boolean fullScreen = false;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_frag_guard_list, null);
        mRootView = view.findViewById(R.id.rootview);
        mTitleText = (TextView) view.findViewById(R.id.guard_list_title);
        mListContainer = view.findViewById(R.id.guard_list_container);
        mUserContainer = view.findViewById(R.id.guard_list_user_layout);
        mEmptyTip1Text = (TextView) view.findViewById(R.id.empty_tip1);

        mEmptyView = view.findViewById(R.id.guard_list_empty);

        mOpenText = (TextView) view.findViewById(R.id.guard_open);
        guardRecycler = (RecyclerView) view.findViewById(R.id.guard_recycler);
        offLineRecycler = (RecyclerView) view.findViewById(R.id.out_line_guard_recycler);
        guardDesc = (TextView) view.findViewById(R.id.guard_open_desc);
        onLineNum = (TextView) view.findViewById(R.id.online_count);
        allNum = (TextView) view.findViewById(R.id.all_count);
        limitLine = view.findViewById(R.id.limit_line);
        limitText = (TextView) view.findViewById(R.id.out_text);
        leftLine = view.findViewById(R.id.limit_left_line);
        rightLine = view.findViewById(R.id.limit_right_line);
        adapter = new GuardAdapter(getActivity());
        offLineAdapter = new GuardAdapter(getActivity());
        // The flag fixes which adapter paints online backgrounds; the offline grid keeps the plain
        // cell background.
        adapter.setOnLine(true);
        offLineAdapter.setOnLine(false);
        guardRecycler.setAdapter(adapter);
        // Both grids have nested scrolling turned off and are sized to their content by
        // FullyGirdLayoutManager.
        guardRecycler.setNestedScrollingEnabled(false);
        offLineRecycler.setAdapter(offLineAdapter);
        offLineRecycler.setNestedScrollingEnabled(false);
        // setFullScreen must follow the view lookups above because it restyles those views, and
        // recyclerSetting needs both RecyclerViews already found.
        setFullScreen(fullScreen);
        recyclerSetting(4);
        requestGuard();
        hideView();
        return view;
    }

    private void hideView() {
        // Missing room info or a missing user model leaves the open/renew area visible.
        if (RoomModel.getInstance().getRoomInfoRecord() == null) {
            return;
        }
        if (YoyoExt.getInstance().getUserModel() == null) {
            return;
        }
        // The room's user id is turned into a string to compare with the uid; a match means the
        // viewer owns the room, so the open/renew area is hidden.
        if (("" + RoomModel.getInstance().getRoomInfoRecord().getUserId()).
                equals(YoyoExt.getInstance().getUserModel().getUid())) {
            mUserContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Last received entries; onLineList and offLineList are rebuilt from it on every setGuardList
     * call.
     */
    private List<GuardListRecord.ItemsBean> guardList = new ArrayList<>();
    List<GuardListRecord.ItemsBean> onLineList = new ArrayList<>();
    List<GuardListRecord.ItemsBean> offLineList = new ArrayList<>();

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Only true applies styling, and false leaves the layout's own colors. The stored flag
        // also lets showLand restore the rounded background in portrait.
        if (fullScreen) {
            mRootView.setBackground(getResources().getDrawable(R.drawable.shape_guard_bg));
            mTitleText.setTextColor(getResources().getColor(R.color.mainWhiteColor));
            mListContainer.setBackgroundColor(Color.TRANSPARENT);
            mUserContainer.setBackgroundColor(Color.BLACK);
            mEmptyTip1Text.setTextColor(getResources().getColor(R.color.mainWhiteColor));
            guardDesc.setTextColor(getResources().getColor(R.color.mainWhiteColor));
            guardDesc .setTextSize(12);
            allNum.setTextColor(getResources().getColor(R.color.mainWhiteColor));
            leftLine.setBackgroundColor(getResources().getColor(R.color.guard_list_limit));
            rightLine.setBackgroundColor(getResources().getColor(R.color.guard_list_limit));
            limitText.setTextColor(getResources().getColor(R.color.guard_list_limit));
        }
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mOpenText, "open");
        // Both adapters forward a tapped user as a show_room_card event, with the secret flag
        // taken from the callback's second argument.
        adapter.setUserItemClick(new UserItemClick() {
            @Override
            public void userNum(int userId, boolean team) {
                ShowCardRecord cardRecord = new ShowCardRecord();
                cardRecord.setUserId(userId);
                cardRecord.setSecret(team);
                Event.dispatchCustomEvent("show_room_card", cardRecord);
            }
        });
        offLineAdapter.setUserItemClick(new UserItemClick() {
            @Override
            public void userNum(int userId, boolean team) {
                ShowCardRecord cardRecord = new ShowCardRecord();
                cardRecord.setUserId(userId);
                cardRecord.setSecret(team);
                Event.dispatchCustomEvent("show_room_card", cardRecord);
            }
        });
    }

    protected void showOpenGuardDialog() {
        // Only the login check is done here: a failed check closes the dialog, and a passed one
        // does nothing further.
        if (!ViewUtil.isLogin(getActivity(), "登录后才可以开通守护")) {
            dismiss();
            return;
        }

    }

    @Override
    public void showLand(boolean isLand) {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Portrait gives a full-width bottom sheet whose height is the screen height minus the
            // status bar and the default video height, e.g. 1920 − 60 − 600 = 1260px.
            if (!isLand) {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.height = Util.getScreenHeight(YoyoExt.getInstance().getApplicationContext())
                        - Util.getStatusBarHeight(YoyoExt.getInstance().getApplicationContext())
                        - YoyoExt.getInstance().getVideoDefaultHeight();
                getView().setPadding(0, 0, 0, 0);
            } else {
                // Landscape gives a 200dp panel on the right edge spanning the full height; the
                // 30dp side padding is added only when needChange is set.
                layoutParams.width = Util.dp2px(getActivity(), 200);
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.RIGHT;
                if (needChange) {
                    getView().setPadding(Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 30),
                            0, Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 30), 0);
                }
            }
            // Dims what lies behind the dialog by 30% and makes the window background transparent,
            // so the root view's own background shows.
            layoutParams.dimAmount = (float) 0.3;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Landscape switches to the solid full-screen color and two columns; portrait returns to
        // four columns and restores the rounded background only in full-screen mode.
        if (isLand) {
            mRootView.setBackgroundColor(getResources().getColor(R.color.fullScreenBgColor));
            recyclerSetting(2);
        } else {
            if (fullScreen) {
                mRootView.setBackground(getResources().getDrawable(R.drawable.shape_guard_bg));
            }
            recyclerSetting(4);
        }
        // Re-pushes the current lists so the new layout managers lay them out.
        updateGuardView();
    }

    public void requestGuard() {
        // The answer comes back as get_user_guard_info, which the presenter passes to changeText;
        // without room info nothing is requested.
        if (RoomModel.getInstance().getRoomInfoRecord() != null) {
            UserApiServer.getUserGuardInfo(RoomModel.getInstance().getRoomInfoRecord().getRoomId());
        }
    }

    private void recyclerSetting(int num) {
        // A new layout manager is built for each grid on every call, since a layout manager can be
        // attached to only one RecyclerView at a time.
        FullyGirdLayoutManager mLayoutmanager = new FullyGirdLayoutManager(getActivity(), num);
        guardRecycler.setLayoutManager(mLayoutmanager);
        // Removing before adding keeps one copy of the shared decoration per grid when the column
        // count changes; setNum on the single instance updates the spacing for both grids.
        guardRecycler.removeItemDecoration(itemDecoration);
        itemDecoration.setNum(num);
        guardRecycler.addItemDecoration(itemDecoration);

        FullyGirdLayoutManager mLayoutmanager2 = new FullyGirdLayoutManager(getActivity(), num);
        offLineRecycler.setLayoutManager(mLayoutmanager2);
        offLineRecycler.removeItemDecoration(itemDecoration);
        offLineRecycler.addItemDecoration(itemDecoration);
    }

    public void setGuardList(List<GuardListRecord.ItemsBean> items) {
        // A null list keeps the previous entries, which are then split again.
        if (items != null) {
            guardList.clear();
            guardList.addAll(items);
        }
        // Fresh lists on each call keep entries from earlier results from being added twice.
        onLineList = new ArrayList<>();
        offLineList = new ArrayList<>();
        judgeInRoom();
        updateGuardView();
    }

    /**
     * Both adapters always get updateGuard, so an empty list clears the items they had. The
     * counts below always reflect the new lists.
     */
    protected void updateGuardView() {
        adapter.updateGuard(onLineList);
        offLineAdapter.updateGuard(offLineList);
        // The divider line and its label appear only when there is at least one offline guard.
        // Example: 3 online and 5 offline give 3 and /8, and expired guards count in neither.
        if (offLineList.size() > 0) {
            limitLine.setVisibility(View.VISIBLE);
        } else {
            limitLine.setVisibility(View.GONE);
        }
        onLineNum.setText("" + onLineList.size());
        allNum.setText("/" + (onLineList.size() + offLineList.size()));
    }

    private void judgeInRoom() {
        // With no entries, the empty view shows and both lists stay empty, so the counts read 0
        // and /0.
        if (guardList == null || guardList.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        for (int i = 0; i < guardList.size(); i++) {
            // Expired guards are dropped; the rest keep server order within each list.
            if (guardList.get(i).isIsExpired()) {
                continue;
            }
            if (guardList.get(i).isOnline()) {
                onLineList.add(guardList.get(i));
            } else {
                offLineList.add(guardList.get(i));
            }
        }

    }

    /**
     * Shared by both grids; recyclerSetting sets its num.
     */
    SpaceItemDecoration itemDecoration = new SpaceItemDecoration();

    private List<GuardListRecord.ItemsBean> sortInGuard(List<GuardListRecord.ItemsBean> guard) {
        // Sorts the given list in place by getNewGrade, highest first, and returns that same list.
        Collections.sort(guard, new Comparator<GuardListRecord.ItemsBean>() {
            @Override
            public int compare(GuardListRecord.ItemsBean lhs, GuardListRecord.ItemsBean rhs) {
                return lhs.getNewGrade() > rhs.getNewGrade() ? -1 : 1;
            }
        });
        return guard;
    }

    public void changeText(UserGuardInfoRecord userGuardInfoRecord) {
        // Expired info shows the open-guard text; otherwise the renew text.
        if (userGuardInfoRecord.isIsExpired()) {
            mOpenText.setText("开通守护");
        } else {
            mOpenText.setText("续费");
        }
    }

    /**
     * Spacing between grid cells; num must match the grid's column count for the side gaps to
     * apply.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every cell gets a 5px bottom gap whatever the column count.
            outRect.bottom = 5;
            if (num == 4) {
                // Splits the screen width left over after 4 cells of 86dp into equal left and
                // right gaps per cell. Example at density 3 on a 1080px screen: (1080 − 4 × 258) /
                // 8 = 6px, which is used directly as the offset.
                outRect.right = outRect.left = (Util.getScreenWidth(YoyoExt.getInstance().getApplicationContext()) - Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 86) * num) / (2 * num);
            } else if (num == 2) {
                // Two columns use a fixed 7px on each side; any count other than 2 or 4 gets no
                // side gap.
                outRect.left = outRect.right = 7;
            }
        }
    }
}
