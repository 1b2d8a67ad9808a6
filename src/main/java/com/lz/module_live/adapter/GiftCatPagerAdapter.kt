/*
 * Supplies one GiftCatFragment per entry in titles. Each fragment receives only its position, so
 * titles must stay in the order the fragments use to find their data.
 */
package com.lz.module_live.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lz.module_live.fragment.GiftCatFragment

class GiftCatPagerAdapter(fragment: Fragment, val titles: List<String>) :
    FragmentStateAdapter(
        fragment
    ) {

    override fun createFragment(position: Int): Fragment {
        return GiftCatFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        return titles.size
    }
}
