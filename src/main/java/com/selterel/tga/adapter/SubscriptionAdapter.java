package com.selterel.tga.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.Subsctiption;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import java.util.List;

/** The followed (or recommended) rooms: avatar, room name, game, and a follow button that shows the state. */
public class SubscriptionAdapter extends BaseListAdapter<Subsctiption> {

    public interface OnSubscriptionClickListener {
        void onSubscribeClick(int position, Subsctiption subsctiption);

        void onItemClick(Subsctiption subsctiption);
    }

    private OnSubscriptionClickListener listener;

    public SubscriptionAdapter(List<Subsctiption> data, Context context) {
        super(data, context);
    }

    public void setListener(OnSubscriptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_subscription, parent, false);
        }
        final Subsctiption item = getItem(position);
        App.getImageLoader().displayImage(item.getAvatar(), (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getRoomName());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText(item.getGameName());
        TextView follow = convertView.findViewById(R.id.tv_subscribe);
        follow.setText(item.isSubscription() ? R.string.sub_followed : R.string.subscribe);
        follow.setSelected(item.isSubscription());
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onSubscribeClick(position, item);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(item);
            }
        });
        return convertView;
    }
}
