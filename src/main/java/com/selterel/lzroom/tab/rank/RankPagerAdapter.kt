/*
 * Pager adapter that serves a fixed fragment list and title array by position. The title array
 * must have at least as many entries as there are fragments.
 */
package com.selterel.lzroom.tab.rank

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.selterel.livecore.utils.ExFragmentPagerAdapter

class RankPagerAdapter(fragmentManager: FragmentManager, private val fragmentList: List<Fragment>, private val titleList: Array<String>) : ExFragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getPageTitle(position: Int): CharSequence = titleList[position]
}
