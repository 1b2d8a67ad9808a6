package com.selviren.liveroom.view.pushfunction.gallery;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.record.WishListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a host can wish for: picture and name of each, the selected one at full opacity.
 */
public class GalleryWishAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<WishListRecord.WishItemRecord> list = new ArrayList<>();
    private int selected;

    public GalleryWishAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<WishListRecord.WishItemRecord> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void updateSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WishListRecord.WishItemRecord getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            int size = Util.dp2px(mContext, 56);
            item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setLayoutParams(new Gallery.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(new SimpleDraweeView(mContext), new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(mContext);
            name.setTextSize(11);
            item.addView(name);
        }
        WishListRecord.WishItemRecord gift = list.get(position);
        ((SimpleDraweeView) item.getChildAt(0)).setImageURI(ConfigModel.getWishGiftUrl(gift.getName(), gift.getKey()));
        ((TextView) item.getChildAt(1)).setText(gift.getTitle());
        item.setAlpha(position == selected ? 1f : 0.5f);
        return item;
    }
}
