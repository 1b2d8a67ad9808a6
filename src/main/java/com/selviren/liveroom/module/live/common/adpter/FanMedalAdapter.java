/*
 * Shows a fixed four-row list of fan medals, with the current room's medal in row 0 and up to
 * three other rooms' medals below it. setData fills the backing list and pads it with nulls so a
 * short list still reaches four entries; getView binds each entry and hides the row's content when
 * the entry is null or out of range. For rows with a medal name, setFanMealLevel draws the medal
 * card through one shared CardMedalView, turns it into a bitmap and shows it with the level text.
 * The record's type picks the widgets: 0 shows the not-owned text, while 1 and 2 show progress and
 * level, with 2 using the other selector background.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.RoomMedalRecord;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

/**
 * type : 0 未拥有
 */
public class FanMedalAdapter extends BaseAdapter {
    private String status = "1";
    private Context context;
    private List<MedalRecord> roomMedalRecordList;
    /**
     * Record of the row currently being bound; getView overwrites it on every call, so it carries
     * nothing from one row to the next.
     */
    private MedalRecord medalRecord;
    /**
     * Single card view reused to render every medal bitmap; it is created on first use and then
     * re-filled with each medal's text and level.
     */
    private CardMedalView medalView;

    public FanMedalAdapter(Context context) {
        this.context = context;
        this.roomMedalRecordList = new ArrayList<>();
    }

    /**
     * 当前房间 1个,其他房间 3个
     */
    @Override
    public int getCount() {
        // Fixed at four rows whatever the list size: setData pads shorter lists with nulls, and if
        // more than three other-room medals are added only the first four entries are displayed.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return roomMedalRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Child views are looked up once per new row and cached in the tag, so recycled rows only
        // rebind data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fanmedal, null);
            holder.mImgSelect = (ImageView) convertView.findViewById(R.id.img_select);
            holder.mTvRoomName = (TextView) convertView.findViewById(R.id.tv_room_name);
            holder.mImgFanmedalName = (ImageView) convertView.findViewById(R.id.img_fanmedal_name);
            holder.mTvNotOwned = (TextView) convertView.findViewById(R.id.tv_not_owned);
            holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.mTvMedalLevel = (TextView) convertView.findViewById(R.id.tv_medal_level);
            holder.mlevelContainer = (LinearLayout) convertView.findViewById(R.id.ll_level_container);
            holder.mCurrenValue = (TextView) convertView.findViewById(R.id.tv_currentValue);
            holder.mMaxValue = (TextView) convertView.findViewById(R.id.tv_maxValue);
            holder.mFanmedalInfo = (LinearLayout) convertView.findViewById(R.id.fanmedal_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list lands in the catch and is treated as an empty row,
        // which hides the selector and medal info.
        try {
            medalRecord = roomMedalRecordList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            medalRecord = null;
        }

        if (medalRecord != null) {
            holder.mImgSelect.setVisibility(View.VISIBLE);
            holder.mFanmedalInfo.setVisibility(View.VISIBLE);
            String roomName = medalRecord.getRoomName();
            String name = medalRecord.getName();
            String level = medalRecord.getLevel();
            int type = medalRecord.getType();
            int currentFan = medalRecord.getCurrentFan();
            int nextFan = medalRecord.getNextFan();

            /**
             * 房间名
             */
            if (!TextUtils.isEmpty(roomName))
                // 要显示当前房间 position == 0
                if (position == 0) {
                    // Row 0 is where setData puts the current room, so it shows a fixed label
                    // instead of the room name; an empty room name hides the label on any row.
                    holder.mTvRoomName.setVisibility(View.VISIBLE);
                    holder.mTvRoomName.setText("当前房间");
                } else {
                    holder.mTvRoomName.setVisibility(View.VISIBLE);
                    holder.mTvRoomName.setText(roomName);
                }
            else
                holder.mTvRoomName.setVisibility(View.GONE);
            // Type 0 shows the not-owned text and hides progress and level; 1 and 2 show progress
            // and level; only 2 uses the choose_h background. Any other type skips all of these
            // settings and draws no medal.
            switch (type) {
                case 0:
                    holder.mTvNotOwned.setText("未拥有");
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.mlevelContainer.setVisibility(View.GONE);
                    holder.mTvNotOwned.setVisibility(View.VISIBLE);
                    holder.mImgSelect.setBackgroundResource(R.mipmap.btn_room_fans_choose_n);
                    setFanMealLevel(holder, name, level, type);
                    break;
                case 1:
                    holder.mTvNotOwned.setVisibility(View.GONE);
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mlevelContainer.setVisibility(View.VISIBLE);
                    holder.mImgSelect.setBackgroundResource(R.mipmap.btn_room_fans_choose_n);
                    setFanMealLevel(holder, name, level, type);
                    break;
                case 2:
                    holder.mTvNotOwned.setVisibility(View.GONE);
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    holder.mlevelContainer.setVisibility(View.VISIBLE);
                    holder.mImgSelect.setBackgroundResource(R.mipmap.btn_room_fans_choose_h);
                    setFanMealLevel(holder, name, level, type);
                    break;
            }
            // Progress is set for every type, even type 0 where the bar is hidden; e.g. currentFan
            // 30 and nextFan 120 fill a quarter of the bar and show 30 and 120.
            holder.mProgressBar.setMax(nextFan);
            holder.mProgressBar.setProgress(currentFan);
            holder.mCurrenValue.setText("" + currentFan);
            holder.mMaxValue.setText("" + nextFan);
        } else {
            holder.mImgSelect.setVisibility(View.GONE);
            holder.mFanmedalInfo.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView mImgSelect;
        private TextView mTvRoomName;
        private ImageView mImgFanmedalName;
        private TextView mTvNotOwned;
        private ProgressBar mProgressBar;
        private TextView mTvMedalLevel;
        private LinearLayout mlevelContainer;
        private TextView mCurrenValue;
        private TextView mMaxValue;
        private LinearLayout mFanmedalInfo;
    }

    public List<MedalRecord> getRoomMedalRecordList() {
        return roomMedalRecordList;
    }

    /**
     * A null argument leaves the list untouched. Otherwise the current room goes to index 0 and
     * the others follow, padded to four: one other medal gives [current, m0, null, null], two give
     * [current, m0, m1, null], none or a null list gives [current, null, null, null]. Three or
     * more are all added.
     */
    public void setData(RoomMedalRecord roomMedalRecord) {
        if (roomMedalRecord != null) {
            roomMedalRecordList.clear();
            roomMedalRecordList.add(0, roomMedalRecord.getMedalCurrentRoom());
            if (roomMedalRecord.getMedalMore() != null
                    && roomMedalRecord.getMedalMore().size() > 0) {
                int sizeFanmedal = roomMedalRecord.getMedalMore().size();
                if (sizeFanmedal == 1) {
                    roomMedalRecordList.add(roomMedalRecord.getMedalMore().get(0));
                    fillData(2);
                } else if (sizeFanmedal == 2) {
                    roomMedalRecordList.add(roomMedalRecord.getMedalMore().get(0));
                    roomMedalRecordList.add(roomMedalRecord.getMedalMore().get(1));
                    fillData(1);
                } else {
                    roomMedalRecordList.addAll(roomMedalRecord.getMedalMore());
                }
            } else {
                fillData(3);
            }
        }
    }

    /**
     * 填充为null的数据
     */
    public void fillData(int count) {
        // Appends count null entries, each of which getView renders as a hidden row.
        for (int i = 0; i < count; i++) {
            roomMedalRecordList.add(null);
        }
    }


    /**
     * 默认显示粉牌/灰牌
     */
    private Bitmap getFanMedalBitMap(int resource, String medalText) {
        // The card view is shared, so its text and resource are set again before each capture;
        // unowned medals pass -1 and the others pass their parsed level.
        int level = resource;
        if (medalView == null) {
            medalView = new CardMedalView(context);
        }
        medalView.setMedalText(medalText);
        medalView.setMedalResource(level);
        Bitmap bitmap = ViewUtil.getViewBitmap(medalView);
        // A missing or recycled bitmap gives null, which makes the caller hide the medal image.
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 房间粉牌/灰牌名
     */
    public void setFanMealLevel(ViewHolder holder,
                                String fanmedalName,
                                String fanMedalLevel,
                                int type) {
        // An empty medal name hides the image and returns without setting the level text.
        if (TextUtils.isEmpty(fanmedalName)) {
            holder.mImgFanmedalName.setVisibility(View.GONE);
            return;
        }
        Bitmap fanMedalBitMap = null;
        // Types 1 and 2 need the level as a decimal integer for Integer.parseInt; e.g. "5" gives
        // resource 5 and label "Lv.5". Any other type renders with -1, whatever the level.
        if (type == 2 || type == 1) {
            fanMedalBitMap = getFanMedalBitMap(Integer.parseInt(fanMedalLevel), fanmedalName);
        } else {
            fanMedalBitMap = getFanMedalBitMap(-1, fanmedalName);
        }

        if (fanMedalBitMap != null) {
            holder.mImgFanmedalName.setVisibility(View.VISIBLE);
            holder.mImgFanmedalName.setImageBitmap(fanMedalBitMap);
            holder.mTvMedalLevel.setText("Lv." + fanMedalLevel);
        } else {
            holder.mImgFanmedalName.setVisibility(View.GONE);
        }
    }
}
