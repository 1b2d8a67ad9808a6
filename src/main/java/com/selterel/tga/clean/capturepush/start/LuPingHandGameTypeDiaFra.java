/*
 * Shows game types in a right-side dialog as two two-column grids, hot and other. The injected
 * presenter fetches the types and calls back showHandGameTypes, which filters and splits them into
 * hotTypes and otherTypes and builds one adapter per grid. A tap in either grid unchecks the
 * earlier pick in both grids, checks the new one, tells the OnTypeSelectedListener and dismisses
 * the dialog. The lists and picks live in the fragment, so a later initData redraws the held lists
 * instead of fetching again.
 */
package com.selterel.tga.clean.capturepush.start;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.selterel.basedomain.entity.HandGameType;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LuPingHandGameTypeDiaFra extends MvpDialogFragment implements HandGameTypeView {
    @BindView(R.id.rv_hot_type)
    RecyclerView rvHotType;
    @BindView(R.id.rv_other_type)
    RecyclerView rvOtherType;

    private HandGameTypeAdapter otherAdapter;
    private HandGameTypeAdapter hotAdapter;
    /**
     * Package-visible so the injection in initComponent can set it; while it is null, initData
     * skips the fetch.
     */
    LuPingHandGameTypePresenter presenter;
    private OnTypeSelectedListener listener;
    private boolean dataLoaded;
    private List<HandGameType> hotTypes;
    private List<HandGameType> otherTypes;

    /**
     * An index of -1 with a null item means nothing has been picked yet in that grid; the pair is
     * updated together on each tap.
     */
    private int hotIndex = -1;
    private HandGameType hotType = null;

    private int otherIndex = -1;
    private HandGameType otherType = null;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected LuPingHandGameTypePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is 70% of the screen, for example 756 px on a 1080 px screen, and the window
            // sits on the right edge at full height.
            params.width = (int) (ScreenUtil.getInstance().getScreenWidth() * 0.7);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.RIGHT;
            window.setAttributes(params);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // dataLoaded is set only by a successful non-empty reply, so a failed fetch is tried again
        // the next time initData runs.
        if (presenter != null && !dataLoaded) {
            presenter.getHandGameTypes();
        }

        if (hotTypes != null && hotTypes.size() > 0) {
            showHotTypes(hotTypes);
        }

        if (otherTypes != null && otherTypes.size() > 0) {
            showOtherTypes(otherTypes);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luping_handgame_type;
    }

    @Override
    public void showHandGameTypes(boolean success, List<HandGameType> datas) {
        // A failed, null or empty reply leaves dataLoaded false and the grids as they are.
        if (!success || datas == null || datas.size() == 0) {
            return;
        }

        dataLoaded = true;
        if (hotTypes == null) {
            hotTypes = new ArrayList<>();
        }

        if (otherTypes == null) {
            otherTypes = new ArrayList<>();
        }

        for (HandGameType handGameType : datas) {
            // Drops types whose status is 0 or whose broadcast type is 1. Of the rest, an isHot
            // value of 1 goes to the hot grid and any other value to the other grid. New items are
            // appended to any lists already held.
            if (!"0".equals(handGameType.getStatus()) && !"1".equals(handGameType.getBroadcastType())) {
                if ("1".equals(handGameType.getIsHot())) {
                    hotTypes.add(handGameType);
                } else {
                    otherTypes.add(handGameType);
                }
            }
        }

        if (hotTypes != null && hotTypes.size() > 0) {
            showHotTypes(hotTypes);
        }

        if (otherTypes != null && otherTypes.size() > 0) {
            showOtherTypes(otherTypes);
        }
    }

    private void showHotTypes(List<HandGameType> datas) {
        if (rvHotType != null) {
            // Each call makes a fresh adapter and layout manager. The adapter is given the same
            // manager the grid uses.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            hotAdapter = new HandGameTypeAdapter(activity, datas, gridLayoutManager);
            rvHotType.setLayoutManager(gridLayoutManager);
            rvHotType.setAdapter(hotAdapter);
            hotAdapter.setOnItemClickListener(new ItemClickListener<HandGameType>() {
                @Override
                public void onItemClick(int position, HandGameType handGameType) {
                    // Because the previous pick is unchecked first, tapping the same item again
                    // turns it off and straight back on, so the listener fires again. An item that
                    // was already checked but not recorded here does not fire it.
                    if (hotIndex != -1 && hotType != null) {
                        hotType.isChecked = false;
                        hotAdapter.updateItem(hotIndex, hotType);
                    }

                    if (!handGameType.isChecked) {
                        handGameType.isChecked = true;
                        hotAdapter.updateItem(position, handGameType);
                        if (listener != null) {
                            listener.onSelected(handGameType);
                        }
                    }

                    hotIndex = position;
                    hotType = handGameType;

                    // Clearing the other grid's pick keeps at most one item checked across both
                    // grids.
                    if (otherAdapter != null && otherIndex != -1 && otherType != null) {
                        otherType.isChecked = false;
                        otherAdapter.updateItem(otherIndex, otherType);
                    }

                    // Allows state loss, so the dialog closes even if the host has already saved
                    // its state instead of throwing.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    private void showOtherTypes(List<HandGameType> datas) {
        if (rvOtherType != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            otherAdapter = new HandGameTypeAdapter(activity, datas, gridLayoutManager);
            rvOtherType.setLayoutManager(gridLayoutManager);
            rvOtherType.setAdapter(otherAdapter);
            otherAdapter.setOnItemClickListener(new ItemClickListener<HandGameType>() {
                @Override
                public void onItemClick(int position, HandGameType handGameType) {
                    // Mirrors the hot-grid handler with the roles of the two grids swapped.
                    if (otherIndex != -1 && otherType != null) {
                        otherType.isChecked = false;
                        otherAdapter.updateItem(otherIndex, otherType);
                    }

                    if (!handGameType.isChecked) {
                        handGameType.isChecked = true;
                        otherAdapter.updateItem(position, handGameType);
                        if (listener != null) {
                            listener.onSelected(handGameType);
                        }
                    }

                    otherIndex = position;
                    otherType = handGameType;

                    if (hotAdapter != null && hotIndex != -1 && hotType != null) {
                        hotType.isChecked = false;
                        hotAdapter.updateItem(hotIndex, hotType);
                    }

                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen type only when the tapped item was unchecked at the moment of the check.
     */
    public interface OnTypeSelectedListener {

        void onSelected(HandGameType HandGameType);
    }
}
