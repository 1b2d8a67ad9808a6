package com.selviren.liveroom.module.live.common.gift.gift;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;

import java.util.List;

/**
 * One page of a gift tab: the gifts [pageIndex * pageSize, +pageSize) of the tab, each shown with
 * its icon, name and price (or the count owned, for the bag). The selected gift is highlighted;
 * polymer gifts ask for their progress through the polymer callback when first shown.
 */
public class RoomGiftListAdapter extends BaseAdapter {

    private final List<GiftAbundantRecord> records;
    private final int label;
    private final int pageIndex;
    private final int pageSize;
    private final boolean fullScreen;
    private final Context context;
    private int selected = -1;
    private RoomGiftSubPagerAdapter.OnPolymerCallBack onPolymerCallBack;

    public RoomGiftListAdapter(List<GiftAbundantRecord> records, int label, int pageIndex, int pageSize,
                               boolean fullScreen, Context context) {
        this.records = records;
        this.label = label;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.fullScreen = fullScreen;
        this.context = context;
    }

    public void setOnPolymerCallBack(RoomGiftSubPagerAdapter.OnPolymerCallBack onPolymerCallBack) {
        this.onPolymerCallBack = onPolymerCallBack;
    }

    public void setSelectedItem(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * After a bag gift was sent: the cell shows the count left.
     */
    public void changeInventory(int position, SendGiftResultInfo result) {
        GiftAbundantRecord record = getItem(position);
        if (record != null && result != null) {
            record.setCount(result.getInventory());
            notifyDataSetChanged();
        }
    }

    public void changePolymerProgress(int position, PolymerProgressRecord progress) {
        GiftAbundantRecord record = getItem(position);
        if (record != null) {
            record.setPolymerProgressRecord(progress);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (records == null) {
            return 0;
        }
        int start = pageIndex * pageSize;
        return Math.max(0, Math.min(pageSize, records.size() - start));
    }

    @Override
    public GiftAbundantRecord getItem(int position) {
        int i = pageIndex * pageSize + position;
        return records != null && position >= 0 && i < records.size() ? records.get(i) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;
        if (convertView != null && convertView.getTag() instanceof Cell) {
            cell = (Cell) convertView.getTag();
        } else {
            cell = new Cell(context);
        }
        GiftAbundantRecord record = getItem(position);
        GiftConfigRecord config = record != null ? record.getGiftConfigRecord() : null;
        if (config != null) {
            String url = ConfigModel.getGiftImgUrl(config);
            cell.icon.setImageURI(url != null ? Uri.parse(url) : null);
            cell.name.setText(config.getTitle());
            if (record.getType() == 1021) {
                cell.price.setText("x" + record.getCount());
            } else if (record.getPolymerProgressRecord() != null) {
                PolymerProgressRecord p = record.getPolymerProgressRecord();
                cell.price.setText(p.getActualCount() + "/" + p.getPolymerCount());
            } else {
                cell.price.setText(Math.round(config.getCostValue() * 100) + "");
            }
            if (config.getPolymer() == 1 && record.getPolymerProgressRecord() == null && onPolymerCallBack != null) {
                onPolymerCallBack.onPolymerCallBack(label, pageIndex, position, config.getName());
            }
        }
        cell.root.setBackgroundColor(position == selected ? 0x33FFD700 : Color.TRANSPARENT);
        int textColor = fullScreen ? Color.WHITE : Color.DKGRAY;
        cell.name.setTextColor(textColor);
        cell.price.setTextColor(textColor);
        return cell.root;
    }

    private static final class Cell {
        final LinearLayout root;
        final ImageView icon;
        final TextView name;
        final TextView price;

        Cell(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = Util.dp2px(context, 4);
            root.setPadding(pad, pad, pad, pad);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            int size = Util.dp2px(context, 40);
            root.addView(icon, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(11);
            name.setSingleLine(true);
            root.addView(name);
            price = new TextView(context);
            price.setTextSize(10);
            root.addView(price);
            root.setTag(this);
        }
    }
}
