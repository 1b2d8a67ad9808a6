/*
 * Supplies the two top-level home tabs in a fixed order: the follow page at position 0 and the
 * recommendation container at position 1. Both live under the host fragment's child fragment
 * manager.
 */
package com.selterel.module_home.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.selterel.module_home.fragment.HomeFollowFg
import com.selterel.module_home.fragment.HomeRecContainerFg

class HomeTabPagerAdapter(fragment: Fragment) : FragmentPagerAdapter(
    fragment.childFragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    init {
        fragments.clear()
        fragments.add(HomeFollowFg())
        fragments.add(HomeRecContainerFg())
    }

    /**
     * The count is fixed at 2 to match the two fragments added in init.
     */
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
