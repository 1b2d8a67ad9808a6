package com.selviren.liveroom.module.live.common.gift.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.module.live.common.gift.SelectedGiftRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.RoomGiftListRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the gift panel: the tab's gifts in pages of 2 rows x 4 (x 8 in landscape). Arguments:
 * "classic" the tab's index, "fullScreen", and "isInventory" for the bag tab (whose gifts may only
 * be sent up to the count owned). A tap selects the gift and hands it to the callback.
 */
public class GiftFragment extends BaseFragment {

    public interface IGiftFragCallback {
        void onCallback(SelectedGiftRecord info);
    }

    private IGiftFragCallback callback;
    private RoomGiftSubPagerAdapter.OnPolymerCallBack onPolymerCallBack;
    private RoomGiftListRecord.GiftTab tab;
    private List<GiftAbundantRecord> items = new ArrayList<>();
    private ViewPager pager;
    private RoomGiftSubPagerAdapter adapter;
    private int label;
    private boolean fullScreen;
    private boolean inventory;
    private SelectedGiftRecord current;

    public void setCallback(IGiftFragCallback callback) {
        this.callback = callback;
    }

    public void setOnPolymerCallBack(RoomGiftSubPagerAdapter.OnPolymerCallBack onPolymerCallBack) {
        this.onPolymerCallBack = onPolymerCallBack;
    }

    public void setGiftConfigs(RoomGiftListRecord.GiftTab tab) {
        this.tab = tab;
        updateList(tab != null ? tab.getItems() : null);
    }

    /**
     * Shows the given gifts (a null list empties the tab).
     */
    public void updateList(List<GiftAbundantRecord> list) {
        items = list != null ? list : new ArrayList<GiftAbundantRecord>();
        if (pager != null) {
            bindPages();
        }
    }

    /**
     * Hands the gift selected on this tab to the callback again (when the tab is shown anew).
     */
    public void setCurSelectGift() {
        if (current != null && callback != null) {
            callback.onCallback(current);
        }
    }

    public void updateSpecicalView(int pageIndex, int position, SendGiftResultInfo result) {
        if (adapter != null) {
            adapter.changeInVentory(pageIndex, position, result);
        }
        if (current != null && current.pageIndex == pageIndex && current.position == position && result != null) {
            current.maxNum = result.getInventory();
        }
    }

    public void updatePolymerProgress(PolymerProgressRecord record) {
        if (adapter != null && record != null) {
            adapter.changePolymerProgress(record);
        }
    }

    @Override
    protected void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            label = args.getInt("classic", 0);
            fullScreen = args.getBoolean("fullScreen", false);
            inventory = args.getBoolean("isInventory", false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pager = new ViewPager(inflater.getContext());
        bindPages();
        return pager;
    }

    private void bindPages() {
        adapter = new RoomGiftSubPagerAdapter(items, label, fullScreen, getContext());
        adapter.setOnPolymerCallBack(onPolymerCallBack);
        adapter.setOnItemClickListener(new RoomGiftSubPagerAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClickListener(GiftAbundantRecord giftData, int pageIndex, int position) {
                if (giftData == null) {
                    return true;
                }
                SelectedGiftRecord record = new SelectedGiftRecord();
                record.setGift(giftData);
                record.pageIndex = pageIndex;
                record.position = position;
                record.tabName = tab != null ? tab.getName() : null;
                record.maxNum = inventory ? giftData.getCount() : Integer.MAX_VALUE;
                current = record;
                if (callback != null) {
                    callback.onCallback(record);
                }
                return false;
            }
        });
        adapter.setGridViewNum(isLandscape() ? 8 : 4, 2);
        pager.setAdapter(adapter);
    }

    @Override
    protected void onClick(View v, String key) {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadDatas() {
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }
}
