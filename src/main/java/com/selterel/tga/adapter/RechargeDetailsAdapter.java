package com.selterel.tga.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.RechargeDetails;
import com.selterel.tga.R;
import com.selterel.utils.date.DateFormatUtils;

import java.util.Date;
import java.util.List;

/** The rows of the recharge records page: time, what for, amount. */
public class RechargeDetailsAdapter extends ItemAdapter<RechargeDetails> {

    public RechargeDetailsAdapter(Context context, List<RechargeDetails> items) {
        super(context, items, R.layout.item_account_detail);
    }

    @Override
    protected void bind(View row, RechargeDetails item) {
        ((TextView) row.findViewById(R.id.account_detail_time)).setText(DateFormatUtils.format(new Date(item.getCreateTime() * 1000), "yyyy-MM-dd HH:mm"));
        ((TextView) row.findViewById(R.id.account_detail_desc)).setText(item.getDesc());
        ((TextView) row.findViewById(R.id.account_detail_amount)).setText(item.getAmount());
    }
}
