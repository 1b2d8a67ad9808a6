/*
 * Lists noble users with a level icon and a name, capped at the first 100 records. setNobleInfo
 * replaces the list and refreshes; getView binds each row and attaches a click listener that
 * dispatches a show_room_card event with the user's id. Name colour follows the fullScreen flag,
 * and an empty name shows placeholder text.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.NobleRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.ShowCardRecord;

import java.util.ArrayList;
import java.util.List;

public class NobleListAdapter extends BaseAdapter {

    private Context context;
    private List<NobleRecord> nobleUserList;
    private boolean fullScreen;

    public NobleListAdapter(Context context, boolean fullScreen) {
        this.context = context;
        this.fullScreen = fullScreen;
        nobleUserList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Caps the rows at 100; e.g. 150 records show only the first 100.
        return nobleUserList.size() < 100 ? nobleUserList.size() : 100;
    }

    @Override
    public Object getItem(int position) {
        return nobleUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_noble, null);
            holder.mNobleIcon = (ImageView) convertView.findViewById(R.id.noble_icon);
            holder.mNobleName = (TextView) convertView.findViewById(R.id.noble_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NobleRecord noble = nobleUserList.get(position);
        if (noble != null) {
            setNobleLevel(holder.mNobleIcon, noble.getNobleLevel());
            setNobleName(holder.mNobleName, noble.getUserName());
        }

        // The listener reads the list again when clicked, so it uses whatever record sits at that
        // position then, and does nothing if it is null; the card is requested with
        // setSecret(false).
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NobleRecord noble = nobleUserList.get(position);
                if (noble != null) {
                    ShowCardRecord showCardRecord = new ShowCardRecord();
                    showCardRecord.setUserId(noble.getUserId());
                    showCardRecord.setSecret(false);
                    Event.dispatchCustomEvent("show_room_card", showCardRecord);
                }
            }
        });
        return convertView;
    }

    /**
     * A null list empties the adapter, and the view is refreshed either way.
     */
    public void setNobleInfo(List<NobleRecord> nobleUser) {
        nobleUserList.clear();
        if (nobleUser != null) {
            nobleUserList.addAll(nobleUser);
        }
        notifyDataSetChanged();
    }

    public void setNobleLevel(ImageView nobleIcon, int nobleLevel) {
        // Only levels 1 to 7 set an icon; other levels leave the background unchanged.
        if (0 < nobleLevel && nobleLevel < 8) {
            nobleIcon.setBackgroundResource(ConfigModel.getInstance().getNobleIconResIdForCard(nobleLevel));
        }
    }

    public void setNobleName(TextView nobleName, String userName) {
        // Colour is set on every bind: white in full screen, the fixed dark colour otherwise.
        nobleName.setTextColor(fullScreen ? Color.WHITE : Color.parseColor("#2D3C4E"));
        // An empty or null name shows the placeholder text instead.
        if (!TextUtils.isEmpty(userName)) {
            nobleName.setText(userName);
        } else {
            nobleName.setText("虚位以待");
        }
    }

    private class ViewHolder {
        private ImageView mNobleIcon;
        private TextView mNobleName;
    }
}
