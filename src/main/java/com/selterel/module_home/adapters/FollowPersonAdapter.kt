/*
 * Binds followed room items into avatar cells that show a live badge and a selection background.
 * selectPosition updates every item's selected flag and rebinds all rows, so convert redraws each
 * background from that flag.
 */
package com.selterel.module_home.adapters

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_home.R
import com.selterel.tga.server.dto.HomeRoomItemDto
import com.lz.lib.glide.ImageLoader

class FollowPersonAdapter: BaseQuickAdapter<HomeRoomItemDto, BaseViewHolder>(R.layout.rv_item_follow_person) {

    override fun convert(holder: BaseViewHolder, item: HomeRoomItemDto) {
        ImageLoader.loadResized(context, item.avatar, holder.getView<ImageView>(R.id.ivAvatar))
        holder.getView<View>(R.id.ivLiveState).visibility =
            if (item.isLiveOn()) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.imageSelectBg).visibility =
            if (item.selected) View.VISIBLE else View.GONE
    }

    /**
     * Only the item at position ends up selected. A position outside the data, such as -1, clears
     * every selection because no index matches it.
     */
    fun selectPosition(position: Int) {
        data.forEachIndexed { index, homeRoomItemDto ->
            homeRoomItemDto.selected = index == position
        }
        notifyDataSetChanged()
    }

}
