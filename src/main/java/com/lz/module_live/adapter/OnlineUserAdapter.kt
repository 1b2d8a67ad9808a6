/*
 * Shows the avatars of users in the room, with avatar clicks passed to the host through the
 * child-click listener.
 */
package com.lz.module_live.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.UserInfoDto
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import kotlin.math.min

class OnlineUserAdapter :
    BaseQuickAdapter<UserInfoDto, BaseViewHolder>(R.layout.module_live_online_user_item) {

    init {
        addChildClickViewIds(R.id.imageViewAvatar)
    }

    override fun convert(holder: BaseViewHolder, item: UserInfoDto) {
        val avatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        ImageLoader.loadResized(context, item.avatar, avatar, R.drawable.module_base_icon_default_head)
    }

    override fun getDefItemCount(): Int {
        // Caps the row at three avatars however many users data holds; an empty list shows none.
        return min(data.size, 3)
    }
}
