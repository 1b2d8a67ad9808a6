/*
 * Shows one page of at most eight gifts taken from a shared list, with the selected gift
 * highlighted. getItem and getDefItemCount both shift positions by startIndex, so the adapter sees
 * only its page's slice of data, while selectGift walks the whole list.
 */
package com.lz.module_live.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.GiftItem
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import kotlin.math.min

/**
 * getItem and getDefItemCount read startIndex on every call, so changing it moves the page without
 * replacing data.
 */
class GiftAdapter(var startIndex: Int) :
    BaseQuickAdapter<GiftItem, BaseViewHolder>(R.layout.module_live_item_gift) {

    init {
        addChildClickViewIds(R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: GiftItem) {
        holder.setText(R.id.textViewName, item.name)
        holder.setText(R.id.textAmount, item.amount)
        val view = holder.getView<ImageView>(R.id.imageViewGift)
        ImageLoader.loadResized(context, item.iconUrl, view)
        holder.getView<View>(R.id.root).isSelected = item.selected
    }

    // Positions are relative to the page that starts at startIndex
    override fun getItem(position: Int): GiftItem {
        return data[position + startIndex]
    }

    fun selectGift(gift: GiftItem?) {
        for (item in data) {
            // Rewrites the flag on every gift, including gifts outside this page, so a highlight
            // moved to another page is cleared here too.
            item.selected = item.id == gift?.id
        }
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        // Example: 19 gifts with startIndex 16 give min(3, 8) = 3 items on the last page.
        return min(data.size - startIndex, 8)
    }
}
