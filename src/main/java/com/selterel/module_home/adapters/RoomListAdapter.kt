/*
 * Binds recommended play items into room cards showing a cover, title, heat value, host avatar and
 * nickname. Each cover URL gets resize and quality query parameters plus a timestamp in seconds.
 * getRefreshTime moves that timestamp forward at most once every 30 seconds, so rows bound within
 * one window share the same URL.
 */
package com.selterel.module_home.adapters

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.module_home.R
import com.selterel.tga.server.dto.RecPlayItemDto
import com.lz.lib.glide.ImageLoader

/**
 * 列表适配器
 */
class RoomListAdapter: BaseQuickAdapter<RecPlayItemDto, BaseViewHolder>(R.layout.rv_item_room_list) {

    /**
     * 拼接参数 timestamp 使用的时间（秒）
     */
    private var lastRefreshTime = System.currentTimeMillis() / 1000

    /**
     * Returns the stored time unless more than 30 seconds have passed. For example, with a stored
     * 1000, a current time of 1031 stores and returns 1031, while 1030 keeps 1000.
     */
    private fun getRefreshTime() : Long {
        val curTime = System.currentTimeMillis() / 1000
        if (curTime - lastRefreshTime > 30) {  // 30秒变更一次时间戳
            lastRefreshTime = curTime
        }
        return  lastRefreshTime
    }

    override fun convert(holder: BaseViewHolder, item: RecPlayItemDto) {
        val img = "${item?.item?.cover}?x-oss-process=image/resize,m_fill,w_510,h_369/quality,q_50&timestamp=${getRefreshTime()}"
        ImageLoader.loadResized(context, img, holder.getView<ImageView>(R.id.iv_img), R.drawable.module_base_item_holder)
        holder.setText(R.id.tv_content, item?.item?.title)
        holder.setText(R.id.tv_hot_value, item?.item?.heatValue)
        ImageLoader.loadResized(
            context,
            item?.user?.avatar,
            holder.getView<ImageView>(R.id.iv_head),
            R.drawable.module_base_icon_default_head
        )
        holder.setText(R.id.tv_name, item?.user?.nickname)
    }
}
