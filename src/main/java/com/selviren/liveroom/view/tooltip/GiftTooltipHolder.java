/*
 * Fills a tooltip view with a gift's name, cost, experience and optional description, and gives a
 * height estimate based on the screen orientation and on whether the last bound gift had a
 * description. The description flag is written only by bind and read by getEstimatedHeight, so
 * call bind first for the estimate to match the current gift. Before any bind, the estimate
 * assumes no description.
 */
package com.selviren.liveroom.view.tooltip;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.record.GiftConfigRecord;

public class GiftTooltipHolder extends TooltipViewHolder {
    private TextView mNameView;
    private TextView mCostView;
    private TextView mDescView;
    private TextView mExpView;

    /**
     * Shared between bind and getEstimatedHeight; each bind overwrites it, so it reflects only the
     * last bound gift.
     */
    private boolean hasDesc = false;

    public GiftTooltipHolder(Context context, int layoutId) {
        super(context, layoutId);
        initView();
    }

    public GiftTooltipHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Reads mView, which both superclass constructors set, so it must run after super, as both
     * constructors here do.
     */
    private void initView() {
        mNameView = (TextView) mView.findViewById(R.id.itemName);
        mCostView = (TextView) mView.findViewById(R.id.cost);
        mDescView = (TextView) mView.findViewById(R.id.desc);
        mExpView = (TextView) mView.findViewById(R.id.exp);
    }

    @Override
    public void bind(Object data) {
        String cost;

        // The cast is unchecked, so data must be a GiftAbundantRecord or a ClassCastException is
        // thrown; null data fails on the next line.
        GiftAbundantRecord abundantRcord = (GiftAbundantRecord) data;
        GiftConfigRecord giftConfigRecord = abundantRcord.getGiftConfigRecord();
        switch (giftConfigRecord.getCostType()) {
            // Cost type 1 shows the cost times 100, rounded: 0.5 shows as 50 and 0.257 as 26.
            case 1:
                cost = String.format(mContext.getString(R.string.format_gift_desc_long_bi),
                        String.valueOf(Math.round(giftConfigRecord.getCostValue() * 100)));
                break;
            // Cost type 2 truncates toward zero, so 12.9 shows as 12; any other type, 0 included,
            // shows the free text.
            case 2:
                cost = String.format(mContext.getString(R.string.format_gift_desc_long_dou),
                        String.valueOf((int) giftConfigRecord.getCostValue()));
                break;
            default:
                cost = mContext.getString(R.string.gift_desc_free);
                break;
        }

        String exp = String.format(mContext.getString(R.string.format_gift_desc_exp),
                giftConfigRecord.getExperience());

        // Set Data
        mCostView.setText(cost);
        mNameView.setText(giftConfigRecord.getTitle());
        mExpView.setText(exp);
        // A null or empty description clears the text so a reused holder never shows the previous
        // gift's text, and GONE removes the view from layout.
        if(TextUtils.isEmpty(giftConfigRecord.getDescription())) {
            mDescView.setText(null);
            mDescView.setVisibility(View.GONE);
            hasDesc = false;
        } else {
            mDescView.setText(giftConfigRecord.getDescription());
            mDescView.setVisibility(View.VISIBLE);
            hasDesc = true;
        }
    }

    @Override
    public int getEstimatedHeight() {
        int estimatedHeight;
        // Only landscape picks the landscape size; portrait and any undefined orientation use the
        // portrait size.
        switch (mContext.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                estimatedHeight = mContext.getResources().getDimensionPixelSize(R.dimen.gift_tooltip_estimated_height_landscape);
                break;
            default:
                estimatedHeight = mContext.getResources().getDimensionPixelSize(R.dimen.gift_tooltip_estimated_height_portrait);
                break;
        }

        int offset = mContext.getResources().getDimensionPixelSize(R.dimen.gift_tooltip_desc_offset);
        // The estimate assumes a description line; without one the offset is removed, so a 120 px
        // estimate with a 30 px offset becomes 90.
        if(!hasDesc) {
            estimatedHeight -= offset;
        }

        return estimatedHeight;
    }
}
