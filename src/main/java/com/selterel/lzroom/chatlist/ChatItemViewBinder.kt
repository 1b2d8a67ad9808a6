package com.selterel.lzroom.chatlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selterel.lzroom.chatlist.headicon.IconsHolder
import com.selterel.lzroom.chatlist.model.ChatMsgItem

/**
 * Draws the chat lines of the message names [names]; [type] is its view type in the list.
 * The provider hands every binder the shared head icons and colors.
 */
abstract class ChatItemViewBinder<T>(val type: Int, vararg val names: String) {

    protected var icons: IconsHolder? = null
        private set
    protected var common: CommonViewBinder? = null
        private set

    fun setIconsHolder(iconsHolder: IconsHolder) {
        icons = iconsHolder
    }

    fun setCommonViewBinder(commonViewBinder: CommonViewBinder) {
        common = commonViewBinder
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChatMsgItem<T>)
}
