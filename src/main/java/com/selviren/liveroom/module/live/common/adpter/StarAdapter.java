/*
 * Backs a ListView of weekly-star gift rows. setList refills the adapter's own list, either
 * copying every record or, for non-local data, keeping only records ranked "1", and then refreshes
 * the view. getView inflates or reuses a row through a tagged ViewHolder and themes it for
 * full-screen or normal mode. It then fills the icon, name and received count, plus a colored gap
 * line whose number comes from getTopCount.
 */
package com.selviren.liveroom.module.live.common.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.parse.ParseHelper;
import com.selviren.liveroom.record.WeekStarRecord;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends BaseAdapter {
    private Context context;
    private List<WeekStarRecord> list;
    /**
     * Fixed at construction: true gives white text and no dividers; false gives the row a
     * background color and shows dividers.
     */
    private boolean isFullScreen;
    private boolean isLocal = true;

    public StarAdapter(Context context, boolean isFullScreen) {
        this.context = context;
        this.isFullScreen = isFullScreen;
        list = new ArrayList<>();
    }

    /**
     * A null data argument leaves the current rows untouched, while an empty list clears them;
     * null entries are skipped only on the non-local path.
     */
    public void setList(List<WeekStarRecord> data, boolean isLocal) {
        if (data != null) {
            list.clear();
            if (isLocal) {
                list.addAll(data);
            } else {
                // Only first-ranked records are shown for non-local data
                for (WeekStarRecord record : data) {
                    if (record != null) {
                        if ("1".equals(record.rank)) {
                            list.add(record);
                        }
                    }
                }
            }
        }
        // Runs even when data is null, so such a call just redraws the existing rows.
        this.isLocal = isLocal;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public WeekStarRecord getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries its ViewHolder as a tag, which skips inflation and
            // the findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_weekstar, parent, false);
            holder = new ViewHolder();
            holder.imageViewGift = (SimpleDraweeView) convertView.findViewById(R.id.rankview);
            holder.textViewGiftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
            holder.textViewGet = (TextView) convertView.findViewById(R.id.tv_info);
            holder.textViewNeeded = (TextView) convertView.findViewById(R.id.tv_rank_info);
            holder.textViewIndex = (TextView) convertView.findViewById(R.id.tv_order);
            holder.topDivider = convertView.findViewById(R.id.top_divider);
            holder.bottomDivider = convertView.findViewById(R.id.divider);
            holder.textOne = (TextView) convertView.findViewById(R.id.tv_order_pre);
            holder.textTwo = (TextView) convertView.findViewById(R.id.tv_order_suf);
            convertView.setTag(holder);
        }
        // Only full-screen mode recolors text and only normal mode sets a background, so each mode
        // assumes the adapter never switches after construction.
        if (isFullScreen) {
            holder.textViewGiftName.setTextColor(context.getResources().getColor(R.color.mainWhiteColor));
            holder.textViewGet.setTextColor(context.getResources().getColor(R.color.mainWhiteColor));
            holder.textOne.setTextColor(context.getResources().getColor(R.color.mainWhiteColor));
            holder.textTwo.setTextColor(context.getResources().getColor(R.color.mainWhiteColor));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.new_bg));
        }
        WeekStarRecord data = getItem(position);
        holder.imageViewGift.setImageURI(data.icon);
        holder.textViewGiftName.setText(data.name);
        holder.textViewGet.setText("收到" + data.count + "个");
        // The top divider appears only above the first row in normal mode, while each normal-mode
        // row shows its own bottom divider.
        holder.topDivider.setVisibility(position == 0 && !isFullScreen ? View.VISIBLE : View.GONE);
        holder.topDivider.setBackgroundColor(isFullScreen ? context.getResources().getColor(R.color.live_room_tv_line_color) : context.getResources().getColor(R.color.tttttt));
        holder.bottomDivider.setBackgroundColor(isFullScreen ? context.getResources().getColor(R.color.live_room_tv_line_color) : context.getResources().getColor(R.color.tttttt));
        holder.bottomDivider.setVisibility(!isFullScreen ? View.VISIBLE : View.GONE);
        // An empty rank clears both texts so a recycled row does not keep the previous record's
        // rank.
        if (!TextUtils.isEmpty(data.rank)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The leader's row shows its lead over second place, while any other rank shows how
            // many more it needs for first; the number is drawn in a separate accent color.
            if ("1".equals(data.rank)) {
                builder.append(ParseHelper.getTextColorSpan("领先第2名", isFullScreen ? Color.WHITE : Color.parseColor("#2d3c4e")));
                builder.append(ParseHelper.getTextColorSpan(getTopCount(data) + "", Color.parseColor("#ff5b00")));
                builder.append(ParseHelper.getTextColorSpan("个", !isFullScreen ? Color.parseColor("#2d3c4e") : Color.WHITE));
            } else {
                builder.append(ParseHelper.getTextColorSpan("成为第1名还差", isFullScreen ? Color.WHITE : Color.parseColor("#2d3c4e")));
                builder.append(ParseHelper.getTextColorSpan(getTopCount(data) + "", Color.parseColor("#ff5b00")));
                builder.append(ParseHelper.getTextColorSpan("个", !isFullScreen ? Color.parseColor("#2d3c4e") : Color.WHITE));
            }
            holder.textViewNeeded.setText(builder);
            // Single-digit ranks get two spaces on each side and longer ones get one, which keeps
            // the order label roughly the same width.
            holder.textViewIndex.setText(Integer.parseInt(data.rank) < 10 ? "  " + data.rank + "  " : " " + data.rank + " ");
        } else {
            holder.textViewNeeded.setText("");
            holder.textViewIndex.setText("");
        }
        holder.textViewNeeded.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Returns 0 when the record, count or topCount is null, or when topCount is not all digits.
     * The leader gets the plain difference: count 50 with topCount 42 gives 8. Other ranks get the
     * difference plus 1, since a tie is not enough to take first: count 30 with topCount 42 gives
     * 13.
     */
    long getTopCount(WeekStarRecord record) {
        if (record == null || record.count == null || record.topCount == null || !record.topCount.matches("\\d+")) {
            return 0;
        }
        if ("1".equals(record.rank)) {
            return Math.abs(Integer.valueOf(record.count) - Integer.valueOf(record.topCount));
        } else {
            return Math.abs(Integer.valueOf(record.count) - Integer.valueOf(record.topCount)) + 1;
        }
    }

    /**
     * Caches the row's child views so that getView finds them only once per inflated row.
     */
    class ViewHolder {
        SimpleDraweeView imageViewGift;
        TextView textViewGiftName;
        TextView textViewGet;
        TextView textViewNeeded;
        TextView textViewIndex;
        TextView textOne;
        TextView textTwo;
        View topDivider;
        View bottomDivider;
    }
}
