/*
 * Pages one HomeRecFg per category, each built from that category's id, under the host fragment's
 * child fragment manager, where only the visible page is resumed.
 */
package com.selterel.module_home.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.selterel.module_home.fragment.HomeRecFg
import com.selterel.tga.server.dto.CategoryDto

class CategoryPagerAdapter(fragment: Fragment, cateList: MutableList<CategoryDto>) :
    FragmentPagerAdapter(fragment.childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    /**
     * Fragments are created once, in list order, so later changes to cateList do not change the
     * page count or the pages.
     */
    init {
        cateList.forEach {
            fragments.add(HomeRecFg.newInstance(it.categoryId))
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
