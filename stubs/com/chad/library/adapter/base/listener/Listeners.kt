// Stand-in for BaseRecyclerViewAdapterHelper 3.0.4 (com.github.CymChad:BaseRecyclerViewAdapterHelper, jitpack), not
// served on Maven Central: the members the app calls.
package com.chad.library.adapter.base.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

fun interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

fun interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}

fun interface OnItemLongClickListener {
    fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean
}
