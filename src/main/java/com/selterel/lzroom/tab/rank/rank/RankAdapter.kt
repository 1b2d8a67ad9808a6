package com.selterel.lzroom.tab.rank.rank

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livenet.bean.RankBean
import com.selterel.lzroom.R

/**
 * The rows of a rank list: place, avatar, name and amount; white text on the full-screen (dark) list.
 */
class RankAdapter(private val context: Context, private val fullScreen: Boolean) : RecyclerView.Adapter<RankAdapter.Holder>() {

    val items: MutableList<RankBean> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val rank: TextView = view.findViewById(R.id.tv_rank)
        val head: SimpleImageView = view.findViewById(R.id.img_head)
        val name: TextView = view.findViewById(R.id.tv_name)
        val count: TextView = view.findViewById(R.id.tv_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_room_rank, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.rank.text = (position + 1).toString()
        ImageLoader2.load(bean.avatar, holder.head)
        holder.name.text = bean.userName
        holder.count.text = bean.count.toString()
        if (fullScreen) {
            holder.name.setTextColor(Color.WHITE)
        }
    }
}
