package com.selterel.lzroom.tab.distinguished.nobility

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selterel.coreviews.recycler.adapter.BaseListAdapter
import com.selterel.coreviews.recycler.adapter.ViewHolder
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livenet.bean.NobilityEntity
import com.selterel.lzroom.R

/**
 * The nobles after the first three: avatar, name and rank badge.
 */
class NobilityAdapter(context: Context, layoutId: Int, layoutManager: RecyclerView.LayoutManager?) :
        BaseListAdapter<NobilityEntity>(context, layoutId, ArrayList(), layoutManager) {

    override fun convert(holder: ViewHolder, position: Int, value: NobilityEntity) {
        ImageLoader2.load(value.avatar, holder.getView<SimpleImageView>(R.id.img_head))
        holder.getTextView(R.id.tv_name).text = value.userName
        val icon = holder.getView<ImageView>(R.id.icon_nobility)
        val badge = GuardTypeResolver.getNobleIcon(context, value.nobleLevel)
        icon.visibility = if (badge != null) View.VISIBLE else View.GONE
        icon.setImageDrawable(badge)
    }
}
