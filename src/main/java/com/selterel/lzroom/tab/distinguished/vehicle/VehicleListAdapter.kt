package com.selterel.lzroom.tab.distinguished.vehicle

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.selterel.coreviews.recycler.adapter.ListAdapter2
import com.selterel.coreviews.recycler.adapter.ViewHolder
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livenet.bean.RoomVehicleEntity
import com.selterel.lzroom.R

/**
 * One vehicle of the room: its picture and its owner's name.
 */
class VehicleListAdapter(context: Context?, layoutId: Int, layoutManager: RecyclerView.LayoutManager?) :
        ListAdapter2<RoomVehicleEntity>(context, layoutId, ArrayList(), layoutManager) {

    override fun convert(holder: ViewHolder, position: Int, value: RoomVehicleEntity) {
        ImageLoader2.load(value.vehicleUrl, holder.getView<SimpleImageView>(R.id.img_vehicle))
        holder.getTextView(R.id.tv_name).text = value.userName
    }
}
