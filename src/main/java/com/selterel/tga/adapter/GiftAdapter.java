package com.selterel.tga.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.tga.R;

import java.util.List;

/** The older gift panel's gifts over the panel's own list: a gift's name and price, the selected one marked. */
public class GiftAdapter extends BaseAdapter {

    private final Context context;
    private final List<Gifts> gifts;

    public GiftAdapter(Context context, List<Gifts> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Gifts getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gifts.get(position).getGiftId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Gifts gift = gifts.get(position);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setMinHeight(pad * 4);
        cell.setGravity(Gravity.CENTER);
        cell.setText((gift.getTitle() != null ? gift.getTitle() : gift.getName()) + "\n" + (int) gift.getCostValue());
        cell.setTextColor(context.getResources().getColor(gift.isSelect() ? R.color.tab_text_selected : R.color.number_normal));
        cell.setBackgroundResource(gift.isSelect() ? R.drawable.bg_live_full_number_focus : R.drawable.bg_input);
        return cell;
    }
}
