/*
 * Renders rows of a follow relation list: nickname, a follow button whose label comes from the
 * follow status, and a live marker. Taps on the button and on the whole row are only registered
 * here, so the owning screen must set the child click listener to handle them.
 */
package com.selterel.module_user.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_user.R
import com.selterel.tga.server.dto.RelationItemDto
import com.selterel.tga.service.Services
import com.lz.lib.glide.ImageLoader

class RelationAdapter : BaseQuickAdapter<RelationItemDto, BaseViewHolder>(R.layout.layout_item_relation_detail) {
    init {
        // Registering these ids routes taps on the button and the row to the adapter's child click
        // listener instead of the plain item click.
        addChildClickViewIds(R.id.textViewFollow)
        addChildClickViewIds(R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: RelationItemDto) {
        val avatar = holder.getView<ImageView>(R.id.imageViewAvatar)
        // The avatar always shows the default head drawable; the item holds no image for it here.
        ImageLoader.loadResized(context, R.drawable.module_base_icon_default_head, avatar)
        holder.setText(R.id.textViewNick, item.nickname)

        val textView = holder.getView<TextView>(R.id.textViewFollow)
        //文字展示，自己不能关注自己
        val service = Services.getLoginService()
        // With no login service, the button stays visible; it is hidden only when the service
        // reports the row's uid as the logged-in user.
        if (service == null || !service.isLoginUser(item.uid)) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        //0 未关注 1 已关注 2 相互关注 3 可回关
        when (item.followStatus) {
            "1" -> textView.text = "已关注"
            "2" -> textView.text = "互相关注"
            "3" -> textView.text = "回关"
            else -> {
                // Status "0", null and any unlisted value all fall through to the plain follow
                // label.
                textView.text = "关注"
            }
        }
        // The live marker is shown only while isLiveOn is true.
        holder.setVisible(R.id.textViewDes,item.isLiveOn)
    }
}
