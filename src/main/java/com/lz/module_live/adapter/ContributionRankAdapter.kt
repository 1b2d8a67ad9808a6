/*
 * Binds one row of a contribution ranking list. Each ContributionItemDto becomes a rank number, an
 * avatar, a nickname, a gender icon, a level icon, an optional value text and a live badge. The
 * rank comes from the holder's layout position, so the order of the list is the order of the
 * ranking. The value text depends on isUserRank, which is fixed at construction, and on rankType,
 * which updateRankType can change between binds.
 */
package com.lz.module_live.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.ContributionItemDto
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.setTitleText
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class ContributionRankAdapter(private val isUserRank: Boolean) :
    BaseQuickAdapter<ContributionItemDto, BaseViewHolder>(R.layout.module_live_rank_item) {

    /**
     * Only used when isUserRank is false. Only "liveheatvalue" and "quiz" show a value, so the
     * default "liveonlines", null or any other string hides the value text.
     */
    var rankType: String? = "liveonlines"

    override fun convert(holder: BaseViewHolder, item: ContributionItemDto) {
        val position = holder.layoutPosition
        // The rank is the position plus one, padded to width two: position 0 gives " 1" and
        // position 11 gives "12".
        val no = String.format("%2d", position + 1)
        val textViewNo = holder.getView<TextView>(R.id.textViewNo)
        textViewNo.setTitleText(no)

        // The first three rows get the highlight color. The else branch sets white on every other
        // row, because a recycled holder keeps the color from its last bind.
        if (position in 0..2) {
            val color = Color.parseColor("#FF1860")
            textViewNo.setTextColor(color)
        } else {
            val color = Color.parseColor("#FFFFFF")
            textViewNo.setTextColor(color)
        }

        val imageViewAvatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(
            context,
            item.userInfo?.avatar,
            imageViewAvatar,
            R.drawable.module_base_icon_default_head
        )

        holder.setText(R.id.textViewNick, item.userInfo?.nickname)
        // The let block runs even when userInfo or gender is null. In that case neither equality
        // check matches, so the else branch clears the icon.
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
        // Missing user info or a missing level falls back to level 1 for the icon lookup.
        val level = item.userInfo?.level ?: 1
        val levelIcon = LevelIconUtil.getLevelIcon(level)
        holder.setImageResource(R.id.imageViewLevel, levelIcon)
        // User ranks always show the contribution with the "龙币" suffix and ignore rankType.
        if (isUserRank) {
            holder.setText(R.id.textViewValue, "${item.contribution}龙币")
        } else {
            if (rankType == "liveheatvalue") {
                holder.setVisible(R.id.textViewValue, true)
                holder.setText(R.id.textViewValue, item.contribution)
            } else if (rankType == "quiz") {
                holder.setVisible(R.id.textViewValue, true)
                holder.setText(R.id.textViewValue, "${item.contribution}单")
            } else {
                holder.setVisible(R.id.textViewValue, false)
            }
        }
        // 直播中图标
        val imageViewLiving = holder.getView<ImageView>(R.id.imageViewLiving)
        ImageLoader.loadResized(
            context,
            R.drawable.module_live_open_living,
            imageViewLiving
        )
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not the
        // user is live.
        imageViewLiving.visibility = if (item.isLive()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Only stores the value. Rows already on screen keep their old value text until they are bound
     * again.
     */
    fun updateRankType(rankType: String?) {
        this.rankType = rankType
    }
}
