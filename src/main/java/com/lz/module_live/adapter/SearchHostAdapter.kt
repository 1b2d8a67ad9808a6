/*
 * Shows host search results with live badge, avatar, nickname, follow and fan counts and a follow
 * button. Clicks on the button and on the row reach the host through child clicks. The button is
 * hidden on the logged-in user's own entry, and its selected state and label come from two
 * separate fields.
 */
package com.lz.module_live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.SearchHostItemDto
import com.selterel.tga.service.Services
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R

class SearchHostAdapter :
    BaseQuickAdapter<SearchHostItemDto, BaseViewHolder>(R.layout.module_live_item_search_host) {

    init {
        addChildClickViewIds(R.id.textViewFollow)
        addChildClickViewIds(R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: SearchHostItemDto) {
        // setVisible toggles visibility on each bind, so a recycled row drops a badge left from a
        // previous host.
        holder.setVisible(R.id.imageViewLiving, item.isLiveNow)
        val view = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(
            context,
            item.avatar,
            view,
            R.drawable.module_base_icon_default_head
        )
        holder.setText(R.id.textViewNick, item.nickname)
        holder.setText(R.id.textViewFollowNo, context.getString(R.string.module_live_follow_holder, item.follows))
        holder.setText(R.id.textViewFansNo, context.getString(R.string.module_live_fans_holder, item.fans))
        val textViewFollow = holder.getView<TextView>(R.id.textViewFollow)
       val loginService = Services.getLoginService()
        // A null login service makes the comparison false, so the button stays visible.
        if (loginService?.isLoginUser(item.uid) == true) {
            textViewFollow.visibility = View.GONE
        } else {
            textViewFollow.visibility = View.VISIBLE
        }
        // Selection comes from isFollowByMe and the label from followStatus, so the host must keep
        // both fields current.
        textViewFollow.isSelected = item.isFollowByMe
        // Statuses "1", "2" and "3" pick followed, mutual and follow-back labels; any other value,
        // null included, shows the plain follow label.
        when (item.followStatus) {
            "1" -> textViewFollow.text = "已关注"
            "2" -> textViewFollow.text = "互相关注"
            "3" -> textViewFollow.text = "回关"
            else -> textViewFollow.text = "关注"
        }
    }
}
