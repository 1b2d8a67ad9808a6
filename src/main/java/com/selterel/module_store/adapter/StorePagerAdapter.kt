/*
 * Gives the pager one page per category; each page is a list fragment built from that category's
 * item, and the page count is the list size.
 */
package com.selterel.module_store.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selterel.module_store.fragment.StoreItemListPagerFg
import com.selterel.tga.server.dto.StoreItemDto

class StorePagerAdapter(ac: FragmentActivity, private val list: List<StoreItemDto>) :
    FragmentStateAdapter(ac) {
    override fun getItemCount() = list.size

    override fun createFragment(position: Int): Fragment = StoreItemListPagerFg.newInstance(list[position])
}
