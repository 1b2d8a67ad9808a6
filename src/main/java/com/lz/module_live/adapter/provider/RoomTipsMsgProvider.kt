/*
 * Shows a room notification by writing the string form of its detail into the room-tip layout's
 * textView, under view type 1.
 */
package com.lz.module_live.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.socket.message.live.RoomTipsAttachment

/**
 * 直播间 房间通知
 */
class RoomTipsMsgProvider : BaseItemProvider<LiveMsgAttachment>() {
    override val layoutId: Int
        get() = R.layout.module_live_msg_room_tip

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        // Only RoomTipsAttachment items are bound; any other attachment routed here leaves the
        // view as it was.
        if (item is RoomTipsAttachment) {
            val detail = item.detail
            helper.setText(R.id.textView, detail.toString())
        }
    }

    override val itemViewType: Int
        get() = 1
}
