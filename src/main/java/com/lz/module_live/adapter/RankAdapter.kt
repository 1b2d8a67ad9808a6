/*
 * Renders ranking rows: a rank number taken from the row's position, then avatar, nickname, gender
 * icon and level icon. Items may be null, in which case text and avatar receive null and the level
 * falls back to 1.
 */
package com.lz.module_live.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.UserInfoDto
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.setTitleText
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class RankAdapter : BaseQuickAdapter<UserInfoDto?, BaseViewHolder>(R.layout.module_live_rank_item) {
    override fun convert(holder: BaseViewHolder, dto: UserInfoDto?) {
        val layoutPosition = holder.layoutPosition
        // %2d pads to two characters, so position 0 shows " 1" and position 9 shows "10".
        val i = String.format("%2d", layoutPosition + 1)

        holder.getView<TextView>(R.id.textViewNo).setTitleText(i)


        val imageViewAvatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(
            context,
            dto?.avatar,
            imageViewAvatar,
            R.drawable.module_base_icon_default_head
        )

        holder.setText(R.id.textViewNick, dto?.nickname)


        val iv_sex = holder.getView<ImageView>(R.id.iv_sex)
        // Gender "1" shows the man icon and "2" the woman icon; other values or a null item clear
        // it.
        if (dto?.gender == "1") {
            iv_sex.setBackgroundResource(0)
            iv_sex.setImageResource(R.drawable.icon_man)
        } else if (dto?.gender == "2") {
            iv_sex.setImageResource(R.drawable.icon_woman)
        } else {
            iv_sex.setImageResource(0)
        }

        val level = dto?.level ?: 1

        holder.setImageResource(R.id.imageViewLevel, LevelIconUtil.getLevelIcon(level))
    }
}
