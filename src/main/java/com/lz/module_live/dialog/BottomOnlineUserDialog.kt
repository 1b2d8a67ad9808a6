/*
 * Dialog listing the room audience in tabbed pages: online users, a rank list and guards. A title
 * indicator is kept in sync with a ViewPager2. Tab titles come from a string array, whose length
 * sets both the page count and the offscreen limit. The window sits on the right in landscape and
 * at the bottom in portrait, applied again in each onStart, and a rotation simply dismisses it.
 * The guard-open button writes to the activity-scoped LiveViewModel to request the gift panel,
 * then closes the dialog.
 */
package com.lz.module_live.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.selterel.tga.dialog.BaseDialogFragment
import com.selterel.widget.tab.IndicatorBinder
import com.selterel.widget.tab.TitleNavigatorAdapter
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.setClickableSpan
import com.lz.module_live.R
import com.lz.module_live.activity.GuardIntroAc
import com.lz.module_live.fragment.OnlineUserFg
import com.lz.module_live.fragment.RoomGuardFg
import com.lz.module_live.fragment.RoomUserRankFg
import com.lz.module_live.viewmodel.LiveViewModel
import live.binding.LiveBottomOnlineUsersDialogBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 在线用户
 */
class BottomOnlineUserDialog : BaseDialogFragment() {
    /**
     * Assigned in onCreateView; any read before that throws because the property is lateinit.
     */
    private lateinit var mBinding: LiveBottomOnlineUsersDialogBinding

    /**
     * Scoped to the host activity, so values written here reach every other user of the same
     * LiveViewModel in that activity.
     */
    private val viewModelLazy: LiveViewModel by activityViewModels()

    private fun updateDialogLayout() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setWindowLayout(
                gravity = Gravity.END,
                width = (resources.displayMetrics.widthPixels * 0.56f).toInt(),
                height = -1
            )
        } else {
            setWindowLayout(gravity = Gravity.BOTTOM, width = -1, height = -2)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout is not recomputed for the new orientation; the dialog closes and must be
        // reopened to get the other placement.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LiveBottomOnlineUsersDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the placement follows whatever orientation is current at that
        // moment.
        updateDialogLayout()
    }

    override fun initView() {
        val navigator = CommonNavigator(context)
        val stringArray = resources.getStringArray(R.array.module_live_online_user_tab)
        navigator.adapter = TitleNavigatorAdapter(stringArray.toList()).apply {
            setOnTabClickListener { _, position ->
                mBinding.viewPager.currentItem = position
            }
        }
        mBinding.magicIndicator.navigator = navigator
        // Keeps every page alive off screen, so switching tabs does not recreate the fragments;
        // with three titles, three fragments stay alive.
        mBinding.viewPager.offscreenPageLimit = stringArray.size
        mBinding.viewPager.adapter = OnlineUserPagerAdapter(stringArray, this)
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 2 is the first index that createFragment maps to RoomGuardFg. Only that
                // page shows the guard-open area.
                if (position == 2) {
                    mBinding.guardOpenArea.visibility = View.VISIBLE
                } else {
                    mBinding.guardOpenArea.visibility = View.GONE
                }
            }
        })
        IndicatorBinder.bind(mBinding.magicIndicator, mBinding.viewPager)
        // Turns the text 守护介绍 inside the tips into a pink clickable link that opens the guard
        // introduction screen.
        mBinding.textViewTips.setClickableSpan("守护介绍", false, R.color.module_live_pink_color) {
            GuardIntroAc.start(requireContext())
        }
        mBinding.btnGuardOpen.debounceClick {
            // The tab, the gift page and a null target are all set before showGift becomes true,
            // so anything reacting to showGift already sees the updated values.
            viewModelLazy.currentTab.value = 3
            viewModelLazy.giftPage.setValue(0)
            viewModelLazy.giftTarget.setValue(null)
            viewModelLazy.showGift.setValue(true)
            dismiss()
        }
    }

    /**
     * Uses the dialog as its FragmentStateAdapter owner, so the page fragments follow the dialog's
     * lifecycle. The tabs array only supplies the count.
     */
    class OnlineUserPagerAdapter(
        private val tabs: Array<String>,
        private val dialog: BottomOnlineUserDialog
    ) : FragmentStateAdapter(dialog) {
        override fun createFragment(position: Int): Fragment {
            // Every position from 2 upward yields RoomGuardFg, so any extra titles in the array
            // would all show guard pages.
            return when (position) {
                0 -> OnlineUserFg()
                1 -> RoomUserRankFg()
                else -> RoomGuardFg()
            }
        }

        override fun getItemCount(): Int {
            return tabs.size
        }
    }
}
