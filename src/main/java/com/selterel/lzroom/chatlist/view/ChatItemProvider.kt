/*
 * Subclasses supply binders via createBinders, called from the base init; each binder is given the
 * shared IconsHolder and CommonViewBinder, then indexed by each of its names and by its type.
 */
package com.selterel.lzroom.chatlist.view

import android.content.Context
import com.selterel.lzroom.chatlist.ChatItemViewBinder
import com.selterel.lzroom.chatlist.CommonViewBinder
import com.selterel.lzroom.chatlist.headicon.IconsHolder

/**
 * Registers the chat item view binders and looks them up by message name or by view type.
 */
abstract class ChatItemProvider(private val context: Context) {

    private var iconsHolder = IconsHolder(context)

    private var commonViewBinder = CommonViewBinder(context)

    private var viewBindersByName: MutableMap<String, ChatItemViewBinder<Any?>> = HashMap()

    private var viewBindersByType: MutableMap<Int, ChatItemViewBinder<Any?>> = HashMap()

    /**
     * Runs after the two shared fields above exist, since Kotlin runs initializers and init blocks
     * in declaration order.
     */
    init {
        val viewBinders = createBinders()
        viewBinders.forEach {
            it.setIconsHolder(iconsHolder)
            it.setCommonViewBinder(commonViewBinder)
            // If two binders share a name or type, the later one in the array wins, because put
            // overwrites.
            it.names.forEach { name ->
                viewBindersByName.put(name, it as ChatItemViewBinder<Any?>)
            }
            viewBindersByType.put(it.type, it as ChatItemViewBinder<Any?>)
        }
    }

    /**
     * Called from the base init before a subclass's own properties are set, so implementations
     * must not rely on them.
     */
    abstract fun createBinders(): Array<ChatItemViewBinder<*>>

    fun getBinderByType(type: Int): ChatItemViewBinder<Any?>? {
        return viewBindersByType.get(type)
    }

    fun getBinderByName(name: String?): ChatItemViewBinder<Any?>? {
        return viewBindersByName.get(name)
    }
}
