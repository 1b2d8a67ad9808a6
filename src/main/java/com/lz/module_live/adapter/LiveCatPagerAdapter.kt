/*
 * Creates one LiveCatPagerFragment per category, passing only the position, so cats must stay in
 * the order the fragments use to find their category.
 */
package com.lz.module_live.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selterel.tga.server.dto.Category
import com.lz.module_live.fragment.LiveCatPagerFragment

class LiveCatPagerAdapter(fragment: Fragment, val cats: List<Category>) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return LiveCatPagerFragment.newInstance(position)
    }

    override fun getItemCount(): Int {
        return cats.size
    }
}
