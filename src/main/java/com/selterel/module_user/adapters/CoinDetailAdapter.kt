/*
 * Fills a coin ledger row with amount, description and formatted time, and colours the amount by
 * its sign.
 */
package com.selterel.module_user.adapters

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import com.selterel.tga.server.dto.WalletDetailDto
import com.lz.lib.ext.formatTimestamp

class CoinDetailAdapter : BaseQuickAdapter<WalletDetailDto, BaseViewHolder>(R.layout.rv_item_coin_detail) {
    override fun convert(holder: BaseViewHolder, item: WalletDetailDto) {
        val am = item.amount
        holder.setText(R.id.textViewAmount, am)
        // The amount is compared as text, so "-5" and a null amount take the first colour, while
        // "5" or "+5" take the second.
        if (am == null || am.startsWith("-")) {
            holder.setTextColor(R.id.textViewAmount, Color.parseColor("#0fe98d"))
        } else {
            holder.setTextColor(R.id.textViewAmount, Color.parseColor("#FFC000"))
        }
        holder.setText(R.id.textViewDesc, item.desc)
        // A null createTime skips the conversion and formatting, so the stamp view is given null
        // text.
        holder.setText(R.id.textViewStamp, item.createTime?.toLong()?.formatTimestamp("yyyy年MM月dd日 HH:mm:ss"))
    }
}
