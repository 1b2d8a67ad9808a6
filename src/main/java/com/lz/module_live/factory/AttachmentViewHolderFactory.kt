/*
 * Maps message attachment classes to view holder classes; register adds or replaces a pair, and
 * lookup uses the exact runtime class, so null input or unregistered subclasses give null.
 */
package com.lz.module_live.factory

import androidx.recyclerview.widget.RecyclerView
import com.lz.module_live.socket.message.live.MessageAttachment

object AttachmentViewHolderFactory {
    private val viewHolderMap = HashMap<Class<out MessageAttachment>, Class<out RecyclerView.ViewHolder>>()

    fun getViewHolderClass(attachment: MessageAttachment?): Class<out RecyclerView.ViewHolder>?{
        return attachment?.let { viewHolderMap[it::class.java] }
    }

    fun register(attach: Class<out MessageAttachment>, viewHolder: Class<out RecyclerView.ViewHolder> ){
        viewHolderMap[attach] = viewHolder
    }
}
