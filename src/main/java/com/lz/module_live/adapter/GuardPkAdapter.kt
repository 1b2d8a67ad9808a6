/*
 * Renders one side's guard seats in a PK, red or blue by the constructor flag. Each seat shows
 * that side's seat background, the avatar and a rank badge. Seats with a blank avatar hide their
 * background and badge, except the seat at layout position 2, whose background always stays
 * visible.
 */
package com.lz.module_live.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.UserInfoDto
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class GuardPkAdapter(val red: Boolean) :
    BaseQuickAdapter<UserInfoDto, BaseViewHolder>(R.layout.module_live_item_guard_pk) {

    /**
     * Badges are picked by layout position, so position 0 gets red3, position 1 gets red2 and
     * position 2 gets red1; only positions 0 to 2 have an entry.
     */
    private val redIcons = intArrayOf(
        R.drawable.module_live_icon_red3,
        R.drawable.module_live_icon_red2,
        R.drawable.module_live_icon_red1
    )

    private val blueIcons = intArrayOf(
        R.drawable.module_live_icon_blue3,
        R.drawable.module_live_icon_blue2,
        R.drawable.module_live_icon_blue1
    )

    override fun convert(holder: BaseViewHolder, item: UserInfoDto) {
        val flAvatarBg = holder.getView<View>(R.id.flAvatarBg)
        if (red) {
            flAvatarBg.setBackgroundResource(R.drawable.module_live_bg_seat_red)
        } else {
            flAvatarBg.setBackgroundResource(R.drawable.module_live_bg_seat_blue)
        }

        val avatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        if (item.avatar.isNullOrBlank()) {
            // Resource 0 clears an avatar left on a recycled holder.
            avatar.setImageResource(0)
        } else {
            ImageLoader.loadResized(
                context,
                item.avatar,
                avatar,
                R.drawable.module_base_icon_default_head
            )
        }

        // layoutPosition drives both the visibility rule below and the index into the badge
        // arrays.
        val position = holder.layoutPosition
        if (position == 2) {
            flAvatarBg.visibility = View.VISIBLE
        } else {
            if (item.avatar.isNullOrBlank()) {
                flAvatarBg.visibility = View.INVISIBLE
            } else {
                flAvatarBg.visibility = View.VISIBLE
            }
        }

        val imageViewPosition = holder.getView<ImageView>(R.id.imageViewPosition)
        if (red) {
           // A blank avatar clears the badge, so an empty seat shows no rank icon.
           if (item.avatar.isNullOrBlank()) {
                imageViewPosition.setImageResource(0)
            } else {
                imageViewPosition.setImageResource(redIcons[position])
            }
        } else {
           if (item.avatar.isNullOrBlank()) {
                imageViewPosition.setImageResource(0)
            } else{
                imageViewPosition.setImageResource(blueIcons[position])
            }
        }
    }
}
