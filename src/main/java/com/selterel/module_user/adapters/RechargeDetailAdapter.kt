/*
 * Fills a recharge history row with the amount placed into a currency string resource, the
 * description, and the creation time formatted as a date and time.
 */
package com.selterel.module_user.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import com.selterel.tga.server.dto.WalletDetailDto
import com.lz.lib.ext.formatTimestamp

class RechargeDetailAdapter : BaseQuickAdapter<WalletDetailDto, BaseViewHolder>(R.layout.rv_item_charge_detail) {
    override fun convert(holder: BaseViewHolder, item: WalletDetailDto) {
        holder.setText(R.id.textViewPriceValue, context.getString(R.string.module_user_rmb_holder, item.amount))
        holder.setText(R.id.textViewDesc, item.desc)
        // The formatting runs only when createTime is present; otherwise the stamp text is set to
        // null.
        holder.setText(R.id.textViewStamp, item.createTime?.toLong()?.formatTimestamp("yyyy年MM月dd日 HH:mm:ss"))
    }
}
