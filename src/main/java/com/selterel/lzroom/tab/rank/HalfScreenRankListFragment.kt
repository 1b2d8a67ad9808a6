/*
 * Half-screen rank panel that reads a room id from its arguments, builds two RankListFragment
 * pages for that room, and shows them in a ViewPager with tabs titled from R.array.rank_title.
 * Views are bound in initView and the pager is built in loadData, so loadData depends on initView
 * having run first. Selecting a page triggers that page's rank load, and the second page loads
 * only once per fragment instance.
 */
package com.selterel.lzroom.tab.rank

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.ImageView

import cn.calvavel.customtablayout.SimplePagerTabLayout

import com.selterel.livearch.fragment.BaseFragment
import com.selterel.lzroom.R
import com.selterel.lzroom.tab.rank.rank.RankListFragment

class HalfScreenRankListFragment : BaseFragment() {

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: SimplePagerTabLayout
    lateinit var pagerAdapter: RankPagerAdapter
    lateinit var ivTips: ImageView

    /**
     * Set after the second page's first load, so later selections of that page do not reload it.
     */
    var secondTabLoaded: Boolean = false

    /**
     * Fallback used when no arguments are set; initData overwrites it from the room_id argument.
     */
    private var roomId = "394550"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, and with it roomId and
        // secondTabLoaded.
        retainInstance = true
    }

    override fun getLayoutId(): Int = R.layout.fragment_halfscreen_ranklist

    override fun initView(view: View) {
        super.initView(view)
        viewPager = view.findViewById(R.id.vp) as ViewPager
        tabLayout = view.findViewById(R.id.tab_layout) as SimplePagerTabLayout
        ivTips = view.findViewById(R.id.iv_tips) as ImageView
    }

    override fun loadData() {
        super.loadData()
        setupViewPager()
        // Setting a listener makes the icon clickable, so taps on it are consumed but do nothing.
        ivTips.setOnClickListener(NoOpClickListener)
    }

    override fun initData(bundle: Bundle?) {
        arguments?.let {
            roomId = it.getString(getRoomIdArgKey())
        }
    }

    private fun setupViewPager() {
        var list = createFragments()
        var titles =  resources.getStringArray(R.array.rank_title)

        // A limit of 2 keeps up to two pages on each side of the current one alive, so with two
        // pages both stay alive.
        viewPager.offscreenPageLimit = getPageLimit()
        pagerAdapter = RankPagerAdapter(childFragmentManager, list, titles)
        viewPager.adapter = pagerAdapter
        tabLayout.setViewPager(viewPager)
        tabLayout.setOnPageChangedListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ivTips.visibility = if (position == 2) View.VISIBLE else View.GONE
                // Page 0 reloads its list on every selection, while page 1 loads only on its first
                // selection. The size checks keep the index inside the list, and the casts hold
                // because createFragments builds only RankListFragment pages.
                if (position == 0) {
                    if (list.size > 0) {
                        (list[position] as RankListFragment).loadRankList()
                    }
                } else if (position == 1) {
                    if (list.size > 1 && !secondTabLoaded) {
                        (list[position] as RankListFragment).loadRankList()
                        secondTabLoaded = true
                    }
                }
            }
        })
        viewPager.currentItem = 0
    }

    /**
     * Both pages use roomId, so initData must run before this. The two pages differ only in the
     * second argument, 0 versus 1.
     */
    fun createFragments(): List<Fragment> {
        var list: MutableList<Fragment> = mutableListOf()
        list.add(RankListFragment.newInstance(roomId, 0, false))
        list.add(RankListFragment.newInstance(roomId, 1, false))
        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private var pageLimit = 2
        private var roomIdArgKey = "room_id"

        fun getPageLimit(): Int {
            return pageLimit
        }

        fun getRoomIdArgKey(): String {
            return roomIdArgKey
        }

        /**
         * 用静态方法实例化
         */
        fun newInstance(roomId: String): HalfScreenRankListFragment {
            val fragment = HalfScreenRankListFragment()
            val bundle = Bundle()
            // Uses the same key that initData reads, so the room id round-trips through the
            // arguments.
            bundle.putString(getRoomIdArgKey(), roomId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
