/*
 * Feeds the given fragments to a ViewPager and pairs each position with a fixed title. The page
 * count comes from the three titles, so callers pass three fragments in the same order.
 */
package com.selterel.lzroom.tab.distinguished

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selterel.livearch.fragment.BaseFragment

class DistinguishedPagerAdapter(fragmentManager: FragmentManager,
                                private val fragmentList: Array<BaseFragment>) :
        FragmentPagerAdapter(fragmentManager) {
    private val titles = arrayOf("贵族区", "守护区", "座驾区")

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
