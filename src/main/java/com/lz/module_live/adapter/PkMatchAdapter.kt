/*
 * Lists hosts that can be matched for a PK, showing each one's avatar, nickname, level icon,
 * gender icon and online count. The start button and the row are registered for child clicks.
 */
package com.lz.module_live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.PkMatchItemDto
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class PkMatchAdapter :
    BaseQuickAdapter<PkMatchItemDto, BaseViewHolder>(R.layout.module_live_pk_select_item) {

    init {
        addChildClickViewIds(R.id.btnStartPk, R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: PkMatchItemDto) {
        val userInfo = item.userInfo
        val avatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(
            context,
            userInfo?.avatar,
            avatar,
            R.drawable.module_base_icon_default_head
        )
        holder.setText(R.id.textViewNick, userInfo?.nickname)
        // A missing user or level falls back to level 1 for the icon.
        val i = userInfo?.level ?: 1
        holder.setImageResource(R.id.imageViewLevel, LevelIconUtil.getLevelIcon(i))

        val gender2 = userInfo?.gender

        val iv_sex = holder.getView<ImageView>(R.id.iv_sex)
        // Gender "1" shows the man icon and "2" the woman icon; any other value, null included,
        // clears the icon so a recycled row shows none.
        if (gender2 == "1") {
            iv_sex.setBackgroundResource(0)
            iv_sex.setImageResource(R.drawable.icon_man)
        } else if (gender2 == "2") {
            iv_sex.setImageResource(R.drawable.icon_woman)
        } else {
            iv_sex.setImageResource(0)
        }


        val online = item.online
        // online is formatted into the audience count string resource.
        holder.setText(
            R.id.textViewAudienceNo,
            context.getString(R.string.module_live_audience_holder, online)
        )
    }
}
