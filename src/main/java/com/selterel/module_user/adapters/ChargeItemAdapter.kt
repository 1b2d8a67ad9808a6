/*
 * Binds recharge options into list rows, where each item's checked flag drives the selected look
 * of the row and its label and whether the corner image shows.
 */
package com.selterel.module_user.adapters

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import recharge.ChargeItem

class ChargeItemAdapter : BaseQuickAdapter<ChargeItem, BaseViewHolder>(R.layout.module_user_item_charge) {
    override fun convert(holder: BaseViewHolder, item: ChargeItem) {
        holder.getView<View>(R.id.root).isSelected = item.checked
        val textView = holder.getView<TextView>(R.id.textViewItem)
        textView.isSelected = item.checked
        // The coin value and money value fill the placeholders of the string resource in that
        // order, so the resource's format arguments must keep the same order.
        val s = context.getString(R.string.module_user_charge_item_holder, item.coinValue, item.moneyValue)
        textView.text = s
        holder.setVisible(R.id.imageViewCorner, item.checked)
    }
}
