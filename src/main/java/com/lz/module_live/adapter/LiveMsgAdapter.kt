/*
 * Displays live-room messages in one list, picking the provider for each item by its type value.
 * Each of the nine providers registered in init handles one kind of message, such as danmu, gifts,
 * room entries and pushed orders.
 */
package com.lz.module_live.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.lz.module_live.adapter.provider.BlockUserProvider
import com.lz.module_live.adapter.provider.DanMuProvider
import com.lz.module_live.adapter.provider.EnterRoomProvider
import com.lz.module_live.adapter.provider.FollowRoomProvider
import com.lz.module_live.adapter.provider.GiftProvider
import com.lz.module_live.adapter.provider.PushOrderMsgProvider
import com.lz.module_live.adapter.provider.RoomTipsMsgProvider
import com.lz.module_live.adapter.provider.ShareRoomMsgProvider
import com.lz.module_live.adapter.provider.TalkForbidProvider
import com.lz.module_live.socket.message.live.LiveMsgAttachment

class LiveMsgAdapter : BaseProviderMultiAdapter<LiveMsgAttachment>() {

    init {
        addItemProvider(DanMuProvider())
        addItemProvider(EnterRoomProvider())
        addItemProvider(RoomTipsMsgProvider())
        addItemProvider(GiftProvider())
        addItemProvider(PushOrderMsgProvider())
        addItemProvider(TalkForbidProvider())
        addItemProvider(BlockUserProvider())
        addItemProvider(FollowRoomProvider())
        addItemProvider(ShareRoomMsgProvider())
    }

    /**
     * The type read here must match the item type a registered provider declares, or the item has
     * no provider to render it.
     */
    override fun getItemType(
        data: List<LiveMsgAttachment>,
        position: Int
    ): Int {
        val type = data[position].type
        // A null type falls back to 0, so those messages go to whichever provider declares item
        // type 0.
        return type ?: 0
    }
}
