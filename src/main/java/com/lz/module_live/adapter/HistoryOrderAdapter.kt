/*
 * Lists pushed orders with title, stage icon, price, publish time and a button labelled by whether
 * the order is paid. Clicks on the button and on the whole row are registered for the host to
 * handle.
 */
package com.lz.module_live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.PushOrderItemDto
import com.lz.lib.ext.formatTimestamp
import com.lz.module_live.R

class HistoryOrderAdapter :
    BaseQuickAdapter<PushOrderItemDto, BaseViewHolder>(R.layout.module_live_history_order_item) {

    init {
        addChildClickViewIds(R.id.btnBuy, R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: PushOrderItemDto) {
        holder.setText(R.id.textViewTitle, item.title)
        // Only stage "2" shows the in-progress icon; any other value, null included, shows the
        // before-play icon.
        if (item.stage == "2") {
            holder.setImageResource(R.id.imageViewStage, R.drawable.module_live_play_ing)
        } else {
            holder.setImageResource(R.id.imageViewStage, R.drawable.module_live_play_before)
        }
        holder.setText(R.id.textViewAmount, context.getString(R.string.app_coin_unit, item.amount))
        holder.setText(R.id.textViewStamp, item.publishTime?.formatTimestamp())
        // The label reads "view plan" once paid and "buy plan" otherwise.
        if (item.isPaid()) {
            holder.setText(R.id.btnBuy, "查看方案")
        } else {
            holder.setText(R.id.btnBuy, "购买方案")
        }
    }
}
