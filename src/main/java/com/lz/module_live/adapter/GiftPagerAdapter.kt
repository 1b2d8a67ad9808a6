/*
 * Splits one tab's gifts into pages of eight, creating a GiftListFragment for each page with the
 * tab index and the page's starting offset.
 */
package com.lz.module_live.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selterel.tga.server.dto.GiftItem
import com.lz.module_live.fragment.GiftListFragment
import kotlin.math.ceil

class GiftPagerAdapter(
    fragment: Fragment,
    private val giftsInTab: List<GiftItem>,
    private val tabIndex: Int
) : FragmentStateAdapter(
    fragment
) {
    companion object {
        const val PAGE_SIZE = 8
    }

    override fun createFragment(position: Int): Fragment {
        return GiftListFragment.newInstance(tabIndex, position * PAGE_SIZE)
    }

    override fun getItemCount(): Int {
        // Example: 17 gifts give ceil(17 / 8.0) = 3 pages, starting at offsets 0, 8 and 16; the
        // literal 8 matches PAGE_SIZE.
        return ceil(giftsInTab.size / 8.0).toInt()
    }
}
