package com.selterel.lzroom.tab.guard

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selterel.coreviews.recycler.adapter.ListAdapter2
import com.selterel.coreviews.recycler.adapter.ViewHolder
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livenet.bean.RoomAllGuardBean
import com.selterel.lzroom.R

/**
 * One guard of the room: avatar and name; the divider entry before the offline guards shows "离线".
 */
class GuardListAdapter(context: Context?, layoutManager: RecyclerView.LayoutManager?) :
        ListAdapter2<RoomAllGuardBean.GuardUserInfo>(context, R.layout.item_room_guard, ArrayList(), layoutManager) {

    override fun convert(holder: ViewHolder, position: Int, value: RoomAllGuardBean.GuardUserInfo) {
        val head = holder.getView<SimpleImageView>(R.id.img_head)
        if (value.isOfflineDivider) {
            head.visibility = View.GONE
            holder.getTextView(R.id.tv_name).text = "离线"
            return
        }
        head.visibility = View.VISIBLE
        ImageLoader2.load(value.avatar, head)
        holder.getTextView(R.id.tv_name).text = value.userName
    }
}
