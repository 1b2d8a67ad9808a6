/*
 * Popup listing a room's interactive entries, each with an icon, a title, an optional cost and an
 * optional medal. The constructor sizes the window from the number of entries and then builds the
 * ListView content itself. The inner adapter reads the same mInteractives list as the outer class,
 * so that list must stay set for as long as the popup is shown.
 */
package com.selviren.liveroom.view.linked;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.record.UserInteractives;
import com.selviren.liveroom.room.Room;

public class LinkedListView extends PopupWindow {

    /**
     * 弹窗最多显示个数
     */
    private final int VISIBLE_MAX_COUNT = 4;
    /**
     * 弹窗宽度
     */
    private final int VISIBLE_WIDTH = 160;
    /**
     * 弹窗每项高度
     */
    private final int VISIBLE_ITEM_HEIGHT = 48;

    private Resources resource = Resources.getSystem();

    private UserInteractives.Interactives mInteractives;

    private LinkedListAdapter interactAdapter;

    private Room mAttchRoom;

    public LinkedListView(Room room, UserInteractives.Interactives interactives) {
        mAttchRoom = room;
        mInteractives = interactives;

        // With no entries the popup gets no size and no content view.
        if (mInteractives.datas == null || mInteractives.datas.size() <= 0) {
            return;
        }

        // dp values become pixels using the system density and +0.5 rounding; at density 2 the
        // width is 320 px.
        int width = (int) (VISIBLE_WIDTH * resource.getDisplayMetrics().density + 0.5f);

        int height = (int) (VISIBLE_ITEM_HEIGHT * resource.getDisplayMetrics().density + 0.5f);
        int bottomPadding = (int) (7 * resource.getDisplayMetrics().density + 0.5f);
        // With six entries at density 2, visibleCount is 4 and the height is 96 * 4 + 14 = 398 px.
        // The 14 comes from 7 * 2 + 0.5, truncated.
        int visibleCount = mInteractives.datas.size()

        > VISIBLE_MAX_COUNT ? VISIBLE_MAX_COUNT : mInteractives.datas.size();

        setWidth(width);
        setHeight(height * visibleCount + bottomPadding);

        // The argument is ignored; the override below always builds its own list.
        setContentView(null);
    }

    @Override
    public final void setContentView(View view) {
        // The null check lets a call made before mInteractives is assigned return without building
        // anything.
        if (mInteractives != null && mInteractives.datas.size() > 0) {

            ListView listView = new ListView(mAttchRoom.getContext());
            listView.setAdapter(interactAdapter = new LinkedListAdapter());
            listView.setBackground(mAttchRoom.getContext().getResources().getDrawable(R.drawable.bg_hudong));
            // This bottom padding uses the room context's density and truncates without +0.5, so
            // it can be one pixel smaller than the padding added to the window height.
            listView.setPadding(0, 0, 0, (int) (mAttchRoom.getContext().getResources().getDisplayMetrics().density * 7));
            //这个是取消一个滚动条
            listView.setScrollBarSize(0);
            listView.setDividerHeight(0);
            super.setContentView(listView);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (interactAdapter.getItem(position) != null) {
                    }
                }
            });
        }
    }

    private class LinkedListAdapter extends BaseAdapter {

        LayoutInflater mInflater;

        LinkedListAdapter() {
            mInflater = LayoutInflater.from(mAttchRoom.getContext());
        }

        @Override
        public int getCount() {
            return mInteractives.datas.size();
        }

        @Override
        public UserInteractives.Interactive getItem(int position) {
            return mInteractives.datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are inflated without a parent and reused through convertView, so each branch
            // below must set every view's visibility again to clear what a previous row left
            // behind.
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.item_linked_list, null);

            SimpleDraweeView icon = (SimpleDraweeView) convertView.findViewById(R.id.linked_icon);
            TextView title = (TextView) convertView.findViewById(R.id.linked_title);
            TextView money = (TextView) convertView.findViewById(R.id.linked_money);
            View bullLogo = convertView.findViewById(R.id.linked_been);
            ImageView medal = (ImageView) convertView.findViewById(R.id.linked_medal);

            final UserInteractives.Interactive mData = getItem(position);


            if (mData != null) {
                icon.setImageURI(mData.getIcon());
                title.setText(mData.title);

                // The cost and its logo are shown together, and only for a positive cost.
                if (mData.costValue > 0) {
                    money.setVisibility(View.VISIBLE);
                    bullLogo.setVisibility(View.VISIBLE);
                    money.setText(String.valueOf(mData.costValue));
                } else {
                    money.setVisibility(View.GONE);
                    bullLogo.setVisibility(View.GONE);
                }

                if (mData.medal != null) {
                    medal.setVisibility(View.VISIBLE);
                    medal.setImageDrawable(ParseHelper.getUserMedalIcon(mAttchRoom.getContext(), mData.medal.toMedal()));
                } else {
                    medal.setVisibility(View.GONE);
                }

                // When there is neither a cost nor a medal, the container holding the medal is
                // hidden as well, so the row shows no empty area.
                if (mData.costValue <= 0 && mData.medal == null) {
                    ((View)medal.getParent()).setVisibility(View.GONE);
                } else {
                    ((View)medal.getParent()).setVisibility(View.VISIBLE);
                }
            }
            return convertView;
        }
    }

}
