/*
 * Binds gift rows in a BaseQuickAdapter list. A row with a null expiry time shows the store group,
 * while one with an expiry time shows the asset group with its deadline formatted as
 * year-month-day. Every row fills in its icon, name, description, amount and unit the same way.
 */
package com.selterel.module_store.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_store.R
import com.selterel.tga.server.dto.Gift
import com.lz.lib.ext.formatTimestamp
import com.lz.lib.glide.ImageLoader

class GiftAdapter : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.module_store_gift_item) {

    init {
        // Clicks on the purchase text and on the row root go to the adapter's child click
        // listener, not its item click listener.
        addChildClickViewIds(R.id.textViewPurchase, R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: Gift) {
        if (item.expireTime == null) {
            holder.apply {
                setVisible(R.id.groupStore, true)
                setVisible(R.id.groupAsset, false)
            }
        } else {
            holder.apply {
                setVisible(R.id.groupStore, false)
                setVisible(R.id.groupAsset, true)
                val expiredTime = item.expireTime?.formatTimestamp("yyyy-MM-dd")
                setText(R.id.textViewExpiredTime, context.getString(R.string.module_store_deadline, expiredTime))
            }
        }
        val imageViewDes = holder.getView<ImageView>(R.id.imageViewDes)
        ImageLoader.loadResized(context, item.iconUrl, imageViewDes)
        holder.setText(R.id.textViewName, item.name)
        holder.getView<TextView>(R.id.textViewDes).apply {
            text = item.desc
            // A TextView marquee only scrolls while the view is selected, so this lets a long
            // description run if the layout uses a marquee.
            isSelected = true
        }
        holder.getView<TextView>(R.id.textViewPrice).text = item.amount
        holder.getView<TextView>(R.id.textViewPriceUnit).text = context.getString(R.string.module_store_price_unit_holder, item.unit)
    }
}
