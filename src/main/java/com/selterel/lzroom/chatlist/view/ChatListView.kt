/*
 * A RecyclerView for chat that routes new messages through a ChatListPool rather than straight to
 * the adapter. The pool's callbacks push items into the ChatListAdapter held in this class's own
 * field and request a scroll to the last row. setChatItemProvider both sets that field and
 * attaches the adapter to the RecyclerView.
 */
package com.selterel.lzroom.chatlist.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.AttributeSet
import com.selterel.lzroom.chatlist.model.ChatMsgItem

class ChatListView : RecyclerView {

    private var adapter: ChatListAdapter? = null

    fun getChatAdapter(): ChatListAdapter? {
        return adapter
    }

    /**
     * Only stores the field; unlike setChatItemProvider, it does not attach the adapter to the
     * RecyclerView.
     */
    fun setAdapter(adapter: ChatListAdapter?) {
        this.adapter = adapter
    }

    /**
     * No item animations run, and rows stack vertically, the LinearLayoutManager default.
     */
    constructor(context: Context) : super(context) {
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        // Pool callbacks do nothing while no adapter is set, so items delivered then are not
        // shown.
        chatListPool = ChatListPool(object : ChatListPool.Callback<ChatMsgItem<out Any>> {
            override fun onItemAdded(item: ChatMsgItem<out Any>?) {
                getChatAdapter()?.addItem(item!!)
            }

            override fun onItemsAdded(list: MutableList<ChatMsgItem<out Any>>?) {
                getChatAdapter()?.addItems(list!!)
            }

            // Targets the last row: with 5 items it scrolls to position 4, animated only when
            // smooth is true.
            override fun onScroll(smooth: Boolean) {
                getChatAdapter()?.let {
                    if (smooth) smoothScrollToPosition(it.itemCount - 1) else scrollToPosition(it.itemCount - 1)
                }
            }
        })
    }

    fun setChatItemProvider(provider: ChatItemProvider) {
        adapter = ChatListAdapter(provider)
        // Cast so that RecyclerView's own setAdapter is called
        setAdapter(adapter as RecyclerView.Adapter<*>?)
    }


    /**
     * Same setup as the one-argument constructor; this is the form used when inflating from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        chatListPool = ChatListPool(object : ChatListPool.Callback<ChatMsgItem<out Any>> {
            override fun onItemAdded(item: ChatMsgItem<out Any>?) {
                getChatAdapter()?.addItem(item!!)
            }

            override fun onItemsAdded(list: MutableList<ChatMsgItem<out Any>>?) {
                getChatAdapter()?.addItems(list!!)
            }

            override fun onScroll(smooth: Boolean) {
                getChatAdapter()?.let {
                    if (smooth) smoothScrollToPosition(it.itemCount - 1) else scrollToPosition(it.itemCount - 1)
                }
            }
        })
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        itemAnimator = null
        layoutManager = LinearLayoutManager(context)
        chatListPool = ChatListPool(object : ChatListPool.Callback<ChatMsgItem<out Any>> {
            override fun onItemAdded(item: ChatMsgItem<out Any>?) {
                getChatAdapter()?.addItem(item!!)
            }

            override fun onItemsAdded(list: MutableList<ChatMsgItem<out Any>>?) {
                getChatAdapter()?.addItems(list!!)
            }

            override fun onScroll(smooth: Boolean) {
                getChatAdapter()?.let {
                    if (smooth) smoothScrollToPosition(it.itemCount - 1) else scrollToPosition(it.itemCount - 1)
                }
            }
        })
    }

    /**
     * Its null initializer runs before each constructor body, so the pool assigned there is kept.
     */
    var chatListPool: ChatListPool<ChatMsgItem<out Any>>? = null

    /**
     * The item reaches the adapter only through the pool's callbacks.
     */
    fun addMessage(item: ChatMsgItem<out Any>) {
        chatListPool?.add(item)
    }

    /**
     * Clears, then recycles the pool; the adapter's current items are not touched here.
     */
    fun clearMessages() {
        chatListPool?.clear()
        chatListPool?.recycle()
    }
}
