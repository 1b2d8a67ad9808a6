/*
 * Fills a withdrawal history row with description, amount and time, and turns the status code into
 * a coloured label.
 */
package com.selterel.module_user.adapters

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import com.selterel.tga.server.dto.WalletDetailDto
import com.lz.lib.ext.formatTimestamp

class WithdrawDetailAdapter :
    BaseQuickAdapter<WalletDetailDto, BaseViewHolder>(R.layout.rv_item_withdraw_detail) {
    override fun convert(holder: BaseViewHolder, item: WalletDetailDto) {
        holder.setText(R.id.textViewDesc, item.desc)
        holder.setText(R.id.textViewAmount, item.amount)
        holder.setText(R.id.textViewStamp, item.createTime?.toLong()?.formatTimestamp("yyyy年MM月dd日 HH:mm:ss"))
        val textView = holder.getView<TextView>(R.id.textViewBalanceValue)
        // The status is matched as a string, so only the exact texts "-1", "1" and "2" select a
        // label and colour; anything else, null included, reaches the empty-text branch.
        when (item.status) {
            "-1" -> {
                textView.text = "正在审核"
                textView.setTextColor(Color.parseColor("#999999"))
            }
            "1" -> {
                textView.text = "提现失败"
                textView.setTextColor(Color.parseColor("#ea0d2b"))
            }
            "2" -> {
                textView.text = "提现成功"
                textView.setTextColor(Color.parseColor("#0fe98d"))
            }
            else -> {
                // Only the text is set here, so the text colour is whatever the view held before.
                textView.text = ""
            }
        }
    }
}
