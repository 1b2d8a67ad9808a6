/*
 * Shows room rankings as a tabbed dialog. Tab titles come from a string array, each tab maps to a
 * RoomHeatRankFg page in a ViewPager2, and IndicatorBinder ties the MagicIndicator strip to the
 * pager. The window docks to the end edge in landscape and to the bottom in portrait, and this
 * layout is applied again on each onStart. Any configuration change closes the dialog instead of
 * laying it out again.
 */
package com.lz.module_live.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.lz.module_live.R
import com.lz.module_live.fragment.RoomHeatRankFg
import live.binding.RoomRankDialogBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class RoomRankDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView; initView and selectTab read it, so they must not run before the view is
     * inflated.
     */
    private lateinit var binding: RoomRankDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RoomRankDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        updateDialogLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismissing instead of recomputing the window means a rotation closes the dialog, and the
        // user reopens it to get the layout for the new orientation.
        dismiss()
    }

    private fun updateDialogLayout() {
        // In landscape the dialog is a full-height side panel 56% of the screen width (a 2400 px
        // wide screen gives 1344 px); in portrait it is a full-width bottom sheet sized by its
        // content.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWindowLayout(
                gravity = Gravity.END,
                width = (resources.displayMetrics.widthPixels * 0.56f).toInt(),
                height = ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            setWindowLayout(
                gravity = Gravity.BOTTOM,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun initView() {
        val commonNavigator = CommonNavigator(context)
        val tabItems = resources.getStringArray(R.array.module_live_room_rank_tab)
        val navigatorAdapter = TitleNavigatorAdapter(tabItems.toList()).apply {
            setOnItemClickListener { view, index ->
                selectTab(view, index)
            }
        }
        commonNavigator.adapter = navigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        // With the limit equal to the tab count, every ranking page stays alive once created
        // instead of being rebuilt on swipe.
        binding.viewPager.offscreenPageLimit = tabItems.size
        binding.viewPager.adapter = RankPagerAdapter(tabItems, this)
        IndicatorBinder.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun selectTab(view: View, index: Int) {
        // Clicking a tab switches the pager to the page at the same index.
        binding.viewPager.setCurrentItem(index)
    }

    /**
     * The page count follows the tab array, but each page's content is picked by position alone,
     * not by the title text.
     */
    class RankPagerAdapter(private val tabs: Array<String>, fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount() = tabs.size

        /**
         * Position 0 passes "liveonlines", 1 passes "liveheatvalue", and every later position
         * passes "quiz", so the order of titles in the array must match this order.
         */
        override fun createFragment(position: Int) = when (position) {
            0 -> RoomHeatRankFg.newInstance("liveonlines")
            1 -> RoomHeatRankFg.newInstance("liveheatvalue")
            else -> RoomHeatRankFg.newInstance("quiz")
        }
    }

}
