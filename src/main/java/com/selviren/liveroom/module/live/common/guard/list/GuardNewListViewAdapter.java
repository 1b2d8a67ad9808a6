/*
 * Feeds an expandable list of guard records grouped under string titles: setData copies a
 * title-to-records map, getGroupView draws each title and getChildView draws one row per record.
 * Group order follows the key order of the map passed in. An empty or missing group still reports
 * one child, so a blank placeholder row appears under its title. The fullScreen flag picks the
 * title layout and recolours text and divider lines in both kinds of row.
 */
package com.selviren.liveroom.module.live.common.guard.list;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.record.GuardListRecord;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 守护列表的Adapter
 */

public class GuardNewListViewAdapter extends BaseExpandableListAdapter {

    /**
     * 环境
     */
    private Context mContext;

    /**
     * Records per title. The LinkedHashMap keeps the insertion order that setData copies from the
     * caller's map.
     */
    private Map<String,List<GuardListRecord.ItemsBean>> data = new LinkedHashMap<>();

    /**
     * Group titles by position. Each entry is a key of data, so the index lookups in the getters
     * resolve through it.
     */
    private List<String> title = new LinkedList<>();

    private LayoutInflater mInflater;

    /**
     * Chooses the title layout and the colour overrides in both view methods. It is set once from
     * the constructor argument.
     */
    private boolean fullScreen = false;

    public GuardNewListViewAdapter(Context context, boolean lowScreen) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.fullScreen = lowScreen;
    }

    /**
     * A null map is ignored and the current content stays. Otherwise both collections are cleared
     * and refilled from the same map, so title and the keys of data match, and then the list is
     * told to redraw.
     */
    public void setData(Map<String,List<GuardListRecord.ItemsBean>> data) {
        if (data != null) {
            title.clear();
            this.data.clear();
            title.addAll(data.keySet());
            this.data.putAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return title.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        List<GuardListRecord.ItemsBean> child = this.data.get(title.get(groupPosition));
        // Example: with {"A": [], "B": [x, y]}, group 0 reports 1 child (the placeholder) and
        // group 1 reports 2.
        return child == null || child.size() == 0 ? 1 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return title.get(groupPosition);
    }

    @Override
    public GuardListRecord.ItemsBean getChild(int groupPosition, int childPosition) {
        List<GuardListRecord.ItemsBean> child = this.data.get(title.get(groupPosition));
        // Returns null for the placeholder row of an empty group. getChildView checks for null
        // before reading any fields.
        return child == null || child.size() == 0 ? null : child.get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds below returns false.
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
        // A fresh title view is inflated on every call, so convertView is not reused here.
        if(fullScreen){
            convertView = mInflater.inflate(R.layout.layout_room_contri_title, null);
        }else{
            convertView = mInflater.inflate(R.layout.layout_room_contri_title_gray, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.item_title);
        if(fullScreen){
            tv.setTextColor(mContext.getResources().getColor(R.color.gray_a));
            convertView.findViewById(R.id.split_line1).setBackgroundColor(mContext.getResources().getColor(R.color.fullScreenSplitLineColor));
            convertView.findViewById(R.id.split_line2).setBackgroundColor(mContext.getResources().getColor(R.color.fullScreenSplitLineColor));
        }
        tv.setText(title.get(groupPosition));
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A TextView passed in for recycling is not the detail layout, so a new row is inflated in
        // that case too.
        if (convertView == null || convertView instanceof TextView) {
            convertView = mInflater.inflate(R.layout.item_guard_user_detail, null);
        }
        SimpleDraweeView iconView = (SimpleDraweeView) convertView.findViewById(R.id.item_icon);
        ImageView levelView = (ImageView) convertView.findViewById(R.id.audience_level);
        ImageView vipView = (ImageView) convertView.findViewById(R.id.audience_vip);
        TextView uidView = (TextView) convertView.findViewById(R.id.item_uid);
        SimpleDraweeView familyView = (SimpleDraweeView) convertView.findViewById(R.id.audience_family);
        TextView nameView = (TextView) convertView.findViewById(R.id.item_name);
        ImageView guardImg = (ImageView) convertView.findViewById(R.id.guard_img);
        TextView timeView = (TextView) convertView.findViewById(R.id.item_time);

        if(fullScreen){
            convertView.setBackgroundColor(Color.TRANSPARENT);
            nameView.setTextColor(mContext.getResources().getColor(R.color.mainWhiteColor));
            uidView.setTextColor(mContext.getResources().getColor(R.color.gray_a));
        }

        GuardListRecord.ItemsBean record = getChild(groupPosition,childPosition);
        // 空分组只显示一个占位行
        if (record == null) {
            // Clears the avatar and texts left by a recycled row, so the placeholder shows blank.
            iconView.setImageURI((Uri) null);
            nameView.setText("");
            timeView.setText("");
            return convertView;
        }
        iconView.setImageURI(record.getAvatar());

        nameView.setText(record.getUserName());

        // Shows the record's remaining days as a countdown label.
        timeView.setText("还剩"+record.getRemainingDays()+"天");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
