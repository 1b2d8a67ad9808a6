package com.selterel.lzroom.chatlist.view

import android.os.Handler
import android.os.Looper

/**
 * Gathers the chat lines that arrive close together and hands them to the list in one go, every
 * [FLUSH_MS] at most: a single line is added with a smooth scroll to it, several at once with a
 * jump to the last.
 */
class ChatListPool<T>(private var callback: Callback<T>?) {

    interface Callback<T> {
        fun onItemAdded(item: T?)
        fun onItemsAdded(list: MutableList<T>?)
        fun onScroll(smooth: Boolean)
    }

    companion object {
        const val FLUSH_MS = 200L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val pending: MutableList<T> = ArrayList()
    private val flush = Runnable { flush() }

    fun add(item: T) {
        pending.add(item)
        if (pending.size == 1) handler.postDelayed(flush, FLUSH_MS)
    }

    private fun flush() {
        val cb = callback ?: return
        if (pending.isEmpty()) return
        val list: MutableList<T> = ArrayList(pending)
        pending.clear()
        if (list.size == 1) {
            cb.onItemAdded(list[0])
            cb.onScroll(true)
        } else {
            cb.onItemsAdded(list)
            cb.onScroll(false)
        }
    }

    /** Drops the lines not handed on yet. */
    fun clear() {
        handler.removeCallbacks(flush)
        pending.clear()
    }

    /** The pool is done with: nothing is handed on any more. */
    fun recycle() {
        handler.removeCallbacksAndMessages(null)
        callback = null
    }
}
