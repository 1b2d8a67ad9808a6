package com.selterel.lzroom.chatlist.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selterel.lzroom.chatlist.model.ChatMsgItem

/**
 * The chat list's lines, each drawn by the binder the provider registered for its message name;
 * a line whose name has no binder is not added.
 */
class ChatListAdapter(private val provider: ChatItemProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ChatMsgItem<out Any>> = ArrayList()

    fun addItem(item: ChatMsgItem<out Any>) {
        if (provider.getBinderByName(item.type) == null) return
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(list: MutableList<ChatMsgItem<out Any>>) {
        val start = items.size
        list.filterTo(items) { provider.getBinderByName(it.type) != null }
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = provider.getBinderByName(items[position].type)!!.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            provider.getBinderByType(viewType)!!.onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        provider.getBinderByType(holder.itemViewType)!!.onBindViewHolder(holder, items[position] as ChatMsgItem<Any?>)
    }
}
