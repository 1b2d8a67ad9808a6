package com.selterel.module_home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.module_home.R
import com.selterel.module_home.adapters.HomeTabPagerAdapter
import com.selterel.tga.service.Services

/**
 * The home tab of MainAc: the follow page (0) and the recommendations (1), switched by the two tab
 * buttons. It opens on the recommendations; the follow page sends the user there when they follow
 * nobody. Its search button opens the live module's search.
 */
@Route(path = "/module_home/Fragment/Main")
class HomeFg : Fragment() {

    private lateinit var pager: ViewPager
    private lateinit var tabs: RadioGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.module_home_fg_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.homePager)
        tabs = view.findViewById(R.id.homeTabs)
        pager.adapter = HomeTabPagerAdapter(this)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.check(tabs.getChildAt(position).id)
            }
        })
        tabs.setOnCheckedChangeListener { group, checkedId ->
            pager.currentItem = group.indexOfChild(group.findViewById(checkedId))
        }
        // the live module's search screen (ILiveService.startSearch)
        view.findViewById<View>(R.id.homeSearch).setOnClickListener {
            Services.getLiveService()?.startSearch(requireContext())
        }
        selectTab(1)
    }

    fun selectTab(index: Int) {
        pager.currentItem = index
        tabs.check(tabs.getChildAt(index).id)
    }
}
