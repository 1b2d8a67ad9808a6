/*
 * Binds one row of the guard ranking list from a ContributionItemDto. It shows a padded rank from
 * the layout position, highlights the top three, and sets the avatar with a default head image,
 * the nickname, the gender icon, the level icon, and the contribution followed by "次". Unlike the
 * contribution adapter it has no rank type, hides no value and shows no live badge.
 */
package com.lz.module_live.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.ContributionItemDto
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.setTitleText
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class GuardRankAdapter() :
    BaseQuickAdapter<ContributionItemDto, BaseViewHolder>(R.layout.module_live_rank_item_guard) {

    override fun convert(holder: BaseViewHolder, item: ContributionItemDto) {
        val position = holder.layoutPosition
        // Position 0 becomes " 1" and position 9 becomes "10".
        val no = String.format("%2d", position + 1)
        val textViewNo = holder.getView<TextView>(R.id.textViewNo)
        textViewNo.setTitleText(no)

        // Rows 0 to 2 get the highlight color. Every other row is reset to white, because a
        // recycled holder keeps its previous color.
        if (position in 0..2) {
            val color = Color.parseColor("#FF1860")
            textViewNo.setTextColor(color)
        } else {
            val color = Color.parseColor("#FFFFFF")
            textViewNo.setTextColor(color)
        }

        val imageViewAvatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(context, item.userInfo?.avatar, imageViewAvatar, R.drawable.module_base_icon_default_head)

        holder.setText(R.id.textViewNick, item.userInfo?.nickname)
        // A null user or gender still enters let and falls to the else branch, which clears the
        // icon.
        item.userInfo?.gender.let {
            val ivSex = holder.getView<ImageView>(R.id.iv_sex)
            if (it.equals("1")) {
                ivSex.setBackgroundResource(0)
                ivSex.setImageResource(R.drawable.icon_man)
            } else if (it.equals("2")) {
                ivSex.setImageResource(R.drawable.icon_woman)
            } else {
                ivSex.setImageResource(0)
            }
        }
        // The level defaults to 1 when the user info or its level is missing.
        val level = item.userInfo?.level ?: 1
        val levelIcon = LevelIconUtil.getLevelIcon(level)
        holder.setImageResource(R.id.imageViewLevel, levelIcon)
        holder.setText(R.id.textViewValue, "${item.contribution}次")
    }
}
