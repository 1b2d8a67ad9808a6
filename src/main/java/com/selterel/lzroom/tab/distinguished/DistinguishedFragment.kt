/*
 * Hosts the same three tab pages as the dialog inside an ordinary fragment. It wires the pager and
 * tab strip in initData and passes visibility changes on to whichever page is currently showing.
 * Unlike the dialog, it marks no page host-only.
 */
package com.selterel.lzroom.tab.distinguished

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.View
import cn.calvavel.customtablayout.SimplePagerTabLayout
import com.selterel.livearch.fragment.BaseFragment
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.distinguished.nobility.NobilityTabFragment
import com.selterel.lzroom.tab.distinguished.vehicle.VehicleTabFragment
import com.selterel.lzroom.tab.guard.GuardTabFragment

/**
 * DistinguishedFragment
 *
 * 高贵身份列表片段
 *
 */

class DistinguishedFragment : BaseFragment() {

    private var tabLayout: SimplePagerTabLayout? = null
    private var viewPager: ViewPager? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_distinguished_layout
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tabLayout = view?.let { it.findViewById<View>(R.id.tab_layout) as SimplePagerTabLayout }
        viewPager = view?.let { it.findViewById<View>(R.id.vp) as ViewPager }
        // The pages are children of this fragment. Keeping all three offscreen means each one
        // stays alive once it has been created.
        viewPager?.adapter = DistinguishedPagerAdapter(childFragmentManager, tabFragments)
        tabLayout?.setViewPager(viewPager)
        viewPager?.offscreenPageLimit = tabFragments.size
    }

    private val tabFragments: Array<BaseFragment> = arrayOf(
            NobilityTabFragment(),
            GuardTabFragment(),
            VehicleTabFragment()
    )

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Only the current page is told about the change. If the pager is null, page 0 is used,
        // and getOrNull skips any index that is out of range.
        tabFragments.getOrNull(viewPager?.currentItem ?: 0)?.onVisibleChanged(visible)
    }
}
