package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The contribution list: one group per ranking (its title), a row per contributor with avatar,
 * name (the stealth nickname for a hidden contributor) and contributed amount.
 */
public class ContriAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final boolean fullScreen;
    private final LinkedHashMap<String, List<ContriListRecord.ContriRecord>> data = new LinkedHashMap<>();
    private final List<String> titles = new ArrayList<>();

    public ContriAdapter(Context context, boolean fullScreen) {
        this.mContext = context;
        this.fullScreen = fullScreen;
    }

    public void configData(LinkedHashMap<String, List<ContriListRecord.ContriRecord>> list) {
        data.clear();
        titles.clear();
        if (list != null) {
            data.putAll(list);
            titles.addAll(list.keySet());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ContriListRecord.ContriRecord> rows = data.get(titles.get(groupPosition));
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public ContriListRecord.ContriRecord getChild(int groupPosition, int childPosition) {
        return data.get(titles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(fullScreen ? R.layout.layout_room_contri_title : R.layout.layout_room_contri_title_gray, null);
        ((TextView) view.findViewById(R.id.item_title)).setText(titles.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_guard_user_detail, null);
        }
        ContriListRecord.ContriRecord record = getChild(groupPosition, childPosition);
        boolean hidden = record.isStealthy();
        ((SimpleDraweeView) convertView.findViewById(R.id.item_icon)).setImageURI(hidden ? record.stealthy.avatar : record.avatar);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(hidden ? record.stealthy.nickname : record.userName);
        ((TextView) convertView.findViewById(R.id.item_time)).setText(record.count);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
